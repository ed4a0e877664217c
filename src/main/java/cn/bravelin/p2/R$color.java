/*
 * Integer IDs of six color resources. The 0x7f prefix marks them as app resources, not platform
 * ones.
 */
package cn.bravelin.p2;

public final class R$color {
		public static final int transparent_background=0x7f050000;
		public static final int gc_green=0x7f050001;
		public static final int gc_light_green=0x7f050002;
		public static final int gc_white=0x7f050003;
		public static final int gc_gray=0x7f050004;
		public static final int gc_black=0x7f050005;
	}
