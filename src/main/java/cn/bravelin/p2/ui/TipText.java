/*
 * Shows a tip label that changes to a random tip from the chosen groups every interval seconds.
 * start must run before the first update, because the pool it builds is read on every change.
 */
package cn.bravelin.p2.ui;

import java.util.ArrayList;

/**
 * 提示信息组件
 */
public class TipText extends GameWidget {

	/** 通用 */
	public static final int GROUP_GENERAL = 0;
	/** 魔法 */
	public static final int GROUP_MAGIC = 1;
	/** 失败 */
	public static final int GROUP_FAIL = 2;
	
	public static final String[][] TIPS = new String[][] { 
			{ "听说贝克汉姆只能玩到20关", "玩过此游戏的人都会变的又美又有钱" },
			{ "“时间暂停”魔法可使轨道暂停一会", "“轨道回流”魔法可使轨道回流一段", "组装指定颜色玩偶可得到更多分数哦", "连击次数越多，分数越高",
					"每日登录都有奖励，一般人我不告诉他" },
			{"这么快就挂了，好不甘心啊！", "这明显不是我的水平嘛！"}
		};

	private float interval;
	private ArrayList<String> tipQueue;
	private float elapsed;

	/**
	 * group must be 0, 1 or 2. For a group of two tips, the index is 0 or 1 with equal chance.
	 */
	public static final String randomTip(int group) {
		String[] tips = TIPS[group];
		return tips[(int) (Math.random() * tips.length)];
	}

	public TipText() {
		super();
	}

	public void start(float interval, int[] types) {
		this.interval = interval;
		tipQueue = new ArrayList<String>();

		String[] tips;
		// Every tip of each listed group is copied in order; types {0, 2} give a pool of four
		// tips. A group listed twice adds its tips twice.
		for (int t : types) {
			tips = TIPS[t];
			for (int i = 0; i < tips.length; i++) {
				tipQueue.add(tips[i]);
			}
		}
		pickTip();
	}

	@Override
	protected void onUpdate(float dt) {
		super.onUpdate(dt);

		elapsed += dt;
		// Reaching the interval resets elapsed to zero, so any time past the interval is dropped
		// rather than carried over.
		if (elapsed >= this.interval) {
			pickTip();
		}
	}

	private void pickTip() {
		this.elapsed = 0;
		// The pick is uniform and can repeat the tip already shown. An empty pool makes get(0)
		// throw.
		int idx = (int) (Math.random() * tipQueue.size());
		this.setSelfLabel("txtTip", tipQueue.get(idx));
	}
}
