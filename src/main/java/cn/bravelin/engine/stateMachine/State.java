package cn.bravelin.engine.stateMachine;

/**
 * The interface that defines a state.
 */
public interface State extends Updatable {

    /**
     * Gets run when the state is changed to.
     */
     void onEnter();

    /**
     * Gets run when a new state is changed to.
     */
    void onExit();

    /**
     * Returns the id of the state.
     * 
     * @return the id of the state.
     */
    int getId();
}
