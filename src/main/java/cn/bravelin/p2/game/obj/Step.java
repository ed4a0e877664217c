/*
 * Plain pair of an integer index and a float value.
 */
package cn.bravelin.p2.game.obj;

public class Step {
    public int index;
    public float value;

    public Step() {
    }

    public Step(int index, float value) {
        super();
        this.index = index;
        this.value = value;
    }
}
