/*
 * Power record and config-value lookups, implemented by DataModel.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OInfoPower;

public interface PowerModel {
  public OInfoPower getPowerInfo(int p_powerId);

  public int getConfigValue(String p_key);
}
