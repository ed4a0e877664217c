package cn.bravelin.p2.model.vo2;

public class LevelInfo2 {

	// 从0开始
	public int index;
	public String label;
	public int id;
	public int price;
	public int quantity;

	public LevelInfo2(int levelId, int level, int price, int quantity, String badge) {
		this.id = levelId;
		this.index = level - 1;
		this.price = price;
		this.quantity = quantity;
		this.label = badge;
	}
}
