/*
 * Small list helpers: pick a random element, build a list of consecutive integers, and sort
 * integers ascending in place.
 */
package cn.bravelin.engine.utils;

import java.util.ArrayList;
import java.util.Collections;

public class CollectionUtil {

	/**
	 * 从数集中选出随机一个
	 */
	public static <T> T pickRandom(ArrayList<T> items){
		if(items == null || items.size() == 0) return null;
		
		// Math.random() is below 1, so the index stays in [0, size); with size 3 it is 0, 1 or 2.
		return items.get((int)(Math.random() * items.size()));
	}
	
	/**
	 * 创建一个[0,count)的范围
	 */
	public static ArrayList<Integer> createRange(int count){
		ArrayList<Integer> ranges = new ArrayList<Integer>();
		for(int i = 0; i < count; i++){
			ranges.add(i);
		}
		return ranges;
	}
	
	public static void sortAscending(ArrayList<Integer> datas){
		Collections.sort(datas, new IntegerComparator());
	}
	
}
