/*
 * Resource IDs of two layouts: a screen and its item row.
 */
package cn.bravelin.p2;

public final class R$layout {
		public static final int customer_services=0x7f030000;
		public static final int customer_services_item=0x7f030001;
	}
