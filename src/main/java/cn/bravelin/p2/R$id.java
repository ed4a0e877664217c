/*
 * Integer IDs of views declared in layouts: text views, an input field, send and return buttons
 * and a list view.
 */
package cn.bravelin.p2;

public final class R$id {
		public static final int textView3=0x7f080000;
		public static final int textView=0x7f080001;
		public static final int input=0x7f080002;
		public static final int btnSend=0x7f080003;
		public static final int listView=0x7f080004;
		public static final int textView2=0x7f080005;
		public static final int btnReturn=0x7f080006;
		public static final int textQuestion=0x7f080007;
		public static final int textAnswer=0x7f080008;
	}
