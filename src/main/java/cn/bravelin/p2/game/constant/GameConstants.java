/*
 * Three state constants, each named after its value: 0, 1 and 2.
 */
package cn.bravelin.p2.game.constant;

public class GameConstants {
    public final static int STATE_ZERO = 0;
    public final static int STATE_ONE = 1;
    public final static int STATE_TWO = 2;


}
