/*
 * Keeps states keyed by id and forwards each update to whichever state is current, if any.
 */
package cn.bravelin.engine.stateMachine;

import java.util.HashMap;

import cn.bravelin.engine.utils.LogUtil;

public class DefaultStateMachine implements StateMachine {
	private HashMap<Integer, State> states = new HashMap<Integer, State>();
	protected State currentState;

	@Override
	public void update(float dt) {
		if (currentState != null) {
			currentState.update(dt);
		}
	}

	@Override
	public void registerState(State s) {
		// A second state with an id already in use is only logged; the first one stays registered.
		if (!states.containsKey(s.getId())) {
			states.put(s.getId(), s);
		} else {
			LogUtil.log("StateMachine::registerState>>" + s.getId());
		}
	}

	@Override
	public void changeState(int id) {
		// The old state exits and is cleared first, so changing to an unknown id leaves no current
		// state and later updates do nothing.
		if (currentState != null) {
			currentState.onExit();
			currentState = null;
		}

		if (true == states.containsKey(id)) {
			currentState = states.get(id);
			currentState.onEnter();
		}
	}

}
