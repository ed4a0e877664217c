package cn.bravelin.engine.ui;

/**
 * 新手引导的遮罩: width x height 的半透明暗层, 在每个(x, y, r)处留出圆形的空洞, 标出玩家要点的地方。
 * 空洞以 x, y, r 三元组保存在遮罩的 data 中 (float[]), 遮罩本身没有触摸逻辑。
 */
public class MaskFactory {

	public static UIElement createMask(int width, int height, int x, int y, int radius) {
		// Convenience form for a single hole.
		return createMask(width, height, new float[] { x, y, radius });
	}

	public static UIElement createMask(int width, int height, float[] ptAndRadius) {
		UIElement mask = new UIElement();
		mask.name = "mask";
		mask.bounds.set(0, 0, width, height);
		// The array is stored by reference, so later changes to it change the holes.
		mask.data = ptAndRadius;
		return mask;
	}
}
