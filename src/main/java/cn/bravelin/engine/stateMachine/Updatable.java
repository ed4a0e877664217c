package cn.bravelin.engine.stateMachine;

/**
 * DefaultStateMachine passes dt unchanged to its current state, if there is one.
 */
public interface Updatable {

    /**
     * Advances this object by the elapsed time.
     * 
     * @param dt
     *            delta time.
     */
    void update(float dt);
}
