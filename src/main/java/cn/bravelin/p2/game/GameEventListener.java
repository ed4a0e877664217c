/*
 * Routes dispatched event codes to GameScene's view-switching methods. GameScene registers one
 * instance for the five SHOW_ codes. args is cast to LevelInfo for SHOW_LEVEL and to GameResult
 * for SHOW_RESULT and SHOW_START, and is ignored for SHOW_COLLECT and SHOW_MAP. Any other code
 * does nothing, and an args object of the wrong type throws ClassCastException.
 */
package cn.bravelin.p2.game;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.constant.EventCodes;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.LevelInfo;

class GameEventListener implements EventListener {

    final GameScene owner;

    GameEventListener(GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int eventCode, Object args) {
        switch (eventCode) {
            case EventCodes.SHOW_COLLECT:
                owner.showCollect();
                break;
            case EventCodes.SHOW_MAP:
                owner.showMap();
                break;
            case EventCodes.SHOW_LEVEL:
                owner.showLevel((LevelInfo) args);
                break;
            case EventCodes.SHOW_RESULT:
                owner.showResult((GameResult) args);
                break;
            case EventCodes.SHOW_START:
                owner.showStart((GameResult) args);
                break;
        }
    }

}
