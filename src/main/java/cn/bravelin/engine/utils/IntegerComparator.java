/*
 * Compares Integer values by subtraction, so a negative result orders lhs first; compare casts
 * both arguments to Integer first.
 */
package cn.bravelin.engine.utils;

import java.util.Comparator;

final class IntegerComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareIntegers((Integer) lhs, (Integer) rhs);
	}

	public int compareIntegers(Integer lhs, Integer rhs) {
		return lhs - rhs;
	}

}
