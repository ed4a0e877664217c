/*
 * Event ids for EventDispatcher; steps send the open id with the view and the close id with no
 * data.
 */
package cn.bravelin.p2.guide.core;

public class GuideEvent {
    public static final int EVENT_START = 20150401;
    public static final int EVENT_NEXT = 20150402;
    public static final int EVENT_OPEN_VIEW = 20150403;
    public static final int EVENT_CLOSE_VIEW = 20150404;
}
