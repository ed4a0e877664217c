/*
 * Data the map screen reads: icon entries with unlock flags, one locked flag per map, and the path
 * points up to current progress.
 */
package cn.bravelin.game.model;

import cn.bravelin.p2.model.vo2.MapIconEntry;
import cn.bravelin.p2.model.vo2.PointData;

import java.util.ArrayList;

public interface MapDataSource {
    /**
     * 获取地图图标信息.
     */
    ArrayList<MapIconEntry> getMapIcons();

    /**
     * 获取各地图是否锁定.
     */
    ArrayList<Boolean> getLockedMaps();

    /**
     * 获取路径点.
     */
    ArrayList<PointData> getPathPoints();
}
