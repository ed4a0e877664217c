/*
 * Integer message codes grouped by range: result codes from 5001 to 7004, app-level codes in the
 * low hundreds, and level, toy, skill, item and store codes from 1001 upward.
 */
package cn.bravelin.p2.model.constant;

public class MessageCodes {
	public static final int resultCodeA = 5001;
	public static final int resultCodeB = 5002;
	public static final int resultCodeC = 6001;
	public static final int resultCodeD = 7001;
	public static final int resultCodeE = 7002;
	public static final int resultCodeF = 7003;
	public static final int resultCodeG = 7004;
  
	/**
	 * These are not in numeric order: saveCode is 102 beside pauseCode 101, and quitCode is 202.
	 */
	public static final int startCode = 100;
	public static final int pauseCode = 101;
	public static final int enterCode = 301;
	public static final int exitCode = 302;
	public static final int loadCode = 303;
	public static final int saveCode = 102;
	public static final int quitCode = 202;
  
	public static final int levelStartCode = 1001;
	public static final int levelEndCode = 1002;
	public static final int levelRetryCode = 1003;
	public static final int levelSkipCode = 1004;
	public static final int levelNextCode = 1005;
	public static final int levelPrevCode = 1006;
	public static final int levelResetCode = 1007;
	public static final int levelPauseCode = 1008;
	public static final int levelResumeCode = 1009;
  
	public static final int toyStartCode = 1011;
	public static final int toyEndCode = 1012;
  
	/**
	 * The same numbers 2001 to 2003 appear in ServerCodes, so a value alone does not tell which
	 * class it came from.
	 */
	public static final int skillStartCode = 2001;
	public static final int skillEndCode = 2002;
	public static final int skillUseCode = 2003;
  
	public static final int itemStartCode = 3001;
	public static final int itemEndCode = 3002;
  
	public static final int storeOpenCode = 4001;
	public static final int storeCloseCode = 4002;
	public static final int storeBuyCode = 4003;
}
