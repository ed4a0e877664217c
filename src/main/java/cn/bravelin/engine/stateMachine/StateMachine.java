package cn.bravelin.engine.stateMachine;

/**
 * In DefaultStateMachine, changing to an unregistered id still exits the current state and leaves
 * none active.
 */
public interface StateMachine extends Updatable {

    /**
     * Register a state with the state machine.
     * 
     * @param state
     *            the state to register.
     */
    void registerState(State state);

    /**
     * Change to a registered state. Will call {@link State#onExit()} on the
     * previous state and {@link State#onEnter()} on the new state.
     * 
     * @param id
     *            the id of the state to change to.
     */
    void changeState(int id);

}
