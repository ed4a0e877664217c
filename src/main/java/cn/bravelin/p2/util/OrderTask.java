/*
 * A Runnable that asks the CeltAgent singleton to place the stored order id, passing zero as the
 * second argument.
 */
package cn.bravelin.p2.util;

import com.celtgame.sdk.CeltAgent;

final class OrderTask implements Runnable {

	final int orderId;

	OrderTask(int oid) {
		this.orderId = oid;
	}

	@Override
	public void run() {
		CeltAgent agent = CeltAgent.getInstance();
		agent.order(orderId, 0);
	}
}
