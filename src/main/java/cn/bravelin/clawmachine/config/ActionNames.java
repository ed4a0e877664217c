/*
 * Gives the nine action names one shared spelling as string constants; each value is its constant
 * name before _ACTION in camel case, e.g. CLICK_ME_ACTION is "ClickMe".
 */
package cn.bravelin.clawmachine.config;

public class ActionNames {
    public static final String BUBBLE_ACTION = "Bubble";
    public static final String ROCK_ACTION = "Rock";
    public static final String SWING_ACTION = "Swing";
    public static final String CLICK_ME_ACTION = "ClickMe";
    public static final String CHECKED_ACTION = "Checked";
    public static final String FOOTER_ACTION = "Footer";
    public static final String BUTTON_ACTION = "Button";
    public static final String JUMP_ACTION = "Jump";
    public static final String DELAY_ACTION = "Delay";
}
