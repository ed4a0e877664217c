/*
 * Gathers numeric, string and point constants in one class made only of static final fields with
 * no methods, so other code reads fixed counts, sizes, angles and durations from a single place.
 */
package cn.bravelin.clawmachine.config;

import cn.bravelin.engine.math.Point2;

public class GameConstants {
    /**
     * Paired with MIN_SLOT_COUNT below, giving the two ends of a slot count, 2 and 6.
     */
    public static final int MAX_SLOT_COUNT = 6;
    public static final int MIN_SLOT_COUNT = 2;
    public static final int TOY_TYPE_COUNT = 11;
    /**
     * TYPE_NONE through TYPE_FIVE are consecutive ints 0 to 5, so they can index a six-entry
     * array; TOY_TYPE_COUNT (11) is a separate count not tied to them.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int MAX_PERCENT = 100;
    /**
     * HALF_PERCENT is exactly MAX_PERCENT / 2.
     */
    public static final int HALF_PERCENT = 50;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int DEFAULT_CAPACITY_A = 20;
    public static final int DEFAULT_CAPACITY_B = 20;
    public static final int DEFAULT_CAPACITY_C = 20;
    /**
     * 960 by 540 is a 16:9 size, and BASE_POSITION's x of 480 is half of DESIGN_WIDTH.
     */
    public static final int DESIGN_WIDTH = 960;
    public static final int DESIGN_HEIGHT = 540;
    public static final float DEFAULT_GAUGE_VALUE = 80.0f;
    public static final String MUSIC_PACKAGE = "cn.bravelin.p2.music";
    public static final String SOUND_PACKAGE = "cn.bravelin.p2.sound";
    public static final String EFFECT_PACKAGE = "cn.bravelin.p2.effect";
    public static final int DEFAULT_SIZE_A = 40;
    public static final int DEFAULT_SIZE_B = 1000;
    public static final int DEFAULT_SIZE_C = 400;
    public static final int DEFAULT_SIZE_D = 200;
    public static final float DEFAULT_ANGLE = 45.0f;
    public static final float RIGHT_ANGLE = 90.0f;
    public static final float SMALL_DELTA = 10.0f;
    public static final float DEFAULT_DISTANCE = 250.0f;
    /**
     * ZERO_VALUE_A and ZERO_VALUE_B hold the same 0.0f, as UNIT_VALUE and UNIT_SCALE both hold
     * 1.0f, so changing one of a pair leaves the other as it was.
     */
    public static final float ZERO_VALUE_A = 0.0f;
    public static final float ZERO_VALUE_B = 0.0f;
    public static final float UNIT_VALUE = 1.0f;
    public static final float SCALE_FACTOR = 4.0f;
    public static final float DEFAULT_DURATION = 60.0f;
    public static final float LONG_DURATION = 120.0f;
    public static final float SHORT_DISTANCE = 5.0f;
    public static final float DEFAULT_RATIO = 0.2f;
    public static final float UNIT_SCALE = 1.0f;
    public static final float MEDIUM_VALUE = 5.0f;
    public static final float DOUBLE_VALUE = 2.0f;
    public static final Point2 BASE_POSITION = new Point2(480.0f, 50.0f);
}
