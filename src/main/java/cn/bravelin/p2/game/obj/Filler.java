package cn.bravelin.p2.game.obj;

public class Filler extends PathPoint {
    public float offset;	// distance of the filler along the path, modulo the total length.

    public Filler() {
    }

    /**
     * LevelPath passes the start distance modulo the path length, keeping offset below
     * totalLength.
     */
    public Filler(float pX, float pY, float offset) {
        super(pX, pY);
        this.offset = offset;
    }
}
