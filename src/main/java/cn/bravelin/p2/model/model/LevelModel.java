/*
 * Contract for user level progress: clear all, fetch one, mark one complete.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OUserLevel;

public interface LevelModel {
  public void clearLevels();
  public OUserLevel getLevel(int p_levelId);
  public void completeLevel(int p_levelId);
}
