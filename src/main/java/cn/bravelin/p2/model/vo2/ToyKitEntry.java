/*
 * Toy kit entry that stores a zero-based index for its kit.
 */
package cn.bravelin.p2.model.vo2;

public class ToyKitEntry {

	// 从0开始
	public int index;
	public String name;
	public int id;
	public int toyId;
	public int toyModel;

	public ToyKitEntry(int id, int kitId, int toyId, int toyModel, String name) {
		this.id = id;
		// kitId counts from 1, so kit 1 gets index 0.
		this.index = kitId - 1;
		this.toyId = toyId;
		this.toyModel = toyModel;
		this.name = name;
	}
}
