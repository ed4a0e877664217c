package cn.bravelin.engine.stateMachine;

/**
 * A state that does nothing.
 */
public class NullState implements State {

    @Override
    public void onEnter() {
        // do nothing
    }

    @Override
    public void update(float dt) {
        // do nothing
    }

    @Override
    public void onExit() {
        // do nothing
    }

    @Override
    public int getId() {
        // Registering this state claims id 0, so a later state with id 0 is ignored.
        return 0;
    }
}
