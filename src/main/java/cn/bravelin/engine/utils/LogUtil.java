/*
 * Routes log text through one method, log, which passes the message unchanged to a.g.
 */
package cn.bravelin.engine.utils;

/**
 * <p>日志输出工具</p>
 */
public class LogUtil {

	/**
	 * <p>输出日志信息</p>
	 * 
	 * @param info 日志信息
	 */
	public static void log(String info){
		org.andengine.util.debug.a.g(info);
	}
	
	public static void logInfo(String info){
	}
	
	public static void logWarning(String info){
	}
	
}
