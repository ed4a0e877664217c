/*
 * Holds the shared config and user objects that model subclasses read; only the config can be
 * replaced after construction.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OUser;

public class BaseModel {
  protected OConfig config;
  protected OUser user;

  public BaseModel(OConfig conf, OUser user) {
    this.config = conf;
    this.user = user;
  }

  public void setConfig(OConfig conf) {
    this.config = conf;
  }
}
