/*
 * Holds a style string and its text value as one entry of TextConfig's style table.
 */
package cn.bravelin.engine.utils;

class StyleEntry {

	String style;
	String value;
	
	StyleEntry(String style, String value){
		this.style = style;
		this.value = value;
	}
}
