package cn.bravelin.p2.game.obj;

/**
 * Gem in the kits list.
 */
public class Gem extends Item {
public Gem() {
	// Kind 2: the magnet and spread skills act only on kind 1, so they skip gems.
	this.kind = 2;
}

}
