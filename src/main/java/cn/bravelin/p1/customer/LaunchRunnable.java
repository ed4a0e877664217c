/*
 * Starts CustomerServices from AssetCache.activity with an explicit intent.
 */
package cn.bravelin.p1.customer;

import android.content.Intent;

import cn.bravelin.engine.asset.AssetCache;

final class LaunchRunnable implements Runnable{
	@Override
	public void run() {
		AssetCache.activity.startActivity(new Intent(AssetCache.activity, CustomerServices.class));
	}
}
