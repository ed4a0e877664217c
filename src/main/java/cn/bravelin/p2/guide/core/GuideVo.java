package cn.bravelin.p2.guide.core;

import cn.bravelin.engine.core.BaseVo;

/**
 * Tutorial item data.
 */
public class GuideVo extends BaseVo {
    public int type = 0;
    public int step = -1;
    public int arrowType = 0; // arrow to point to target
    public String btnName;
    public String comments;
    public String tip;
    public int level;
    /**
     * Three floats per point: x, y, then 50 from TargetsStep.
     */
    public float[] ptAndRadius;

    public GuideVo() {
    }
}
