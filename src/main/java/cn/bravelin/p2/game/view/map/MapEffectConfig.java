/*
 * Settings for one map effect: a mode from the MODE_ constants, the two interval values
 * MapEffectItem uses to time replays, and a flat points array. Each points entry holds 2, 3, 4 or
 * 5 values depending on the mode.
 */
package cn.bravelin.p2.game.view.map;

class MapEffectConfig {
    public static final int MODE_POINT = 1;
    public static final int MODE_RADIAL = 2;
    public static final int MODE_BOX = 3;
    public static final int MODE_PATH = 4;
    public int mode;
    public float baseInterval;
    public float intervalJitter;
    public float[] points;

    public MapEffectConfig(MapEffectLayer mapEffectLayer) {
    }

    public MapEffectConfig(MapEffectLayer mapEffectLayer, float baseInterval, float intervalJitter, float[] points, int mode) {
        this.baseInterval = baseInterval;
        this.intervalJitter = intervalJitter;
        this.points = points;
        this.mode = mode;
    }


}
