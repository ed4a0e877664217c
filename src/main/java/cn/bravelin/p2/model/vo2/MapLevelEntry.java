/*
 * Map list row for one level: ids, type, state and star flags.
 */
package cn.bravelin.p2.model.vo2;

public class MapLevelEntry {

	public int bossToyId;
	public int star;
	public int levelType;
	public int state;

	public int levelId;

	public boolean hasStar;
	public boolean isCurrent;
}
