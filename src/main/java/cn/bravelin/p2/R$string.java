/*
 * Resource IDs of two string resources, including the app name.
 */
package cn.bravelin.p2;

public final class R$string {
		public static final int g_class_name=0x7f070000;
		public static final int app_name=0x7f070001;
	}
