/*
 * A single zero-valued default code, inlined wherever it is referenced.
 */
package cn.bravelin.p2.model.constant;

public class DefaultCodes {
  public static final int defaultCode = 0;
}
