/*
 * Base state for the level's state machine: it keeps its id and a GameLevelState reference and
 * logs that id on enter and exit. Its update is empty, so any per-frame behaviour must come from a
 * subclass override, which can use the protected game field.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.stateMachine.State;
import cn.bravelin.engine.utils.LogUtil;

class GameState implements State {

    private int stateId;
    protected GameLevelState game;

    public GameState(int sId, GameLevelState gameRef) {
        this.stateId = sId;
        this.game = gameRef;
    }

    @Override
    public int getId() {
        return stateId;
    }

    @Override
    public void onEnter() {
        LogUtil.log("GameState::enter>>" + this.stateId);
    }

    @Override
    public void onExit() {
        LogUtil.log("GameState::exit>>" + this.stateId);
    }

    @Override
    public void update(float dt) {

    }
}
