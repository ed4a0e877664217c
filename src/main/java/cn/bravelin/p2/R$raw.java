/*
 * Resource ID of one raw sound resource, opening_sound.
 */
package cn.bravelin.p2;

public final class R$raw {
		public static final int opening_sound=0x7f040000;
	}
