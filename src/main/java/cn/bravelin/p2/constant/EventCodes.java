/*
 * Integer event codes passed to EventDispatcher. The five SHOW_ codes, 20011 to 20015, are the
 * ones GameScene registers and GameEventListener turns into view switches. Every other constant is
 * named after its own value, so all codes stay distinct.
 */
package cn.bravelin.p2.constant;

/**
 * 事件 code
 *
 */
public class EventCodes {

    // 场景切换
    public static final int SHOW_COLLECT = 20011;
    public static final int SHOW_MAP = 20012;
    public static final int SHOW_LEVEL = 20013;
    public static final int SHOW_RESULT = 20014;
    public static final int SHOW_START = 20015;

    public static final int EVENT_20101 = 20101;
    public static final int EVENT_20102 = 20102;
    public static final int EVENT_20103 = 20103;
    public static final int EVENT_20104 = 20104;
    public static final int EVENT_20105 = 20105;
    public static final int EVENT_20106 = 20106;

    public static final int EVENT_20111 = 20111;
    public static final int EVENT_20112 = 20112;
    public static final int EVENT_20113 = 20113;
    public static final int EVENT_20114 = 20114;

    public static final int EVENT_20121 = 20121;

    public static final int EVENT_20131 = 20131;
    public static final int EVENT_20132 = 20132;

    public static final int EVENT_20201 = 20201;


}
