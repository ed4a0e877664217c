/*
 * Server message codes: paired request and response values from 2001 to 2004, two push codes at
 * 2005 and 2006, and two event base numbers at 3000 and 3100.
 */
package cn.bravelin.p2.model.constant;

public class ServerCodes {
  public static final int loginRequest = 2001;
  public static final int loginResponse = 2002;
  public static final int syncRequest = 2003;
  public static final int syncResponse = 2004;
  public static final int pushNotice = 2005;
  public static final int pushUpdate = 2006;

  public static final int serverEventBase = 3000;
  public static final int serverEventExtra = 3100;
}
