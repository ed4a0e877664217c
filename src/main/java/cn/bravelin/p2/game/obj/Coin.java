package cn.bravelin.p2.game.obj;

/**
 * Coin in the kits list.
 */
public class Coin extends Item {
    public boolean collected;

    /**
     * Kind 3 marks a coin; skills test for it before casting to Coin.
     */
    public Coin() {
        this.kind = 3;
    }
}
