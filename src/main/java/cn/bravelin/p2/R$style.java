/*
 * Resource IDs of four styles and themes used for activity windows.
 */
package cn.bravelin.p2;

public final class R$style {
		public static final int translucent=0x7f060000;
		public static final int AppBaseTheme=0x7f060001;
		public static final int AppTheme=0x7f060002;
		public static final int WindowIsTranslucent = 0x7f060003;
	}
