package cn.bravelin.p2.model.vo2;

public class PlayerStatus {

	public int attack;
	public int defense;
	public int speed;
	public int gold;

	public int health;

	// shield
	public boolean shielded;
	public boolean stunned;
}
