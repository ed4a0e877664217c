/*
 * Builds map-screen data from the static config and the user's map progress held by DataModel. An
 * icon is flagged unlocked when its id is in the user's unlocked icon ids, and maps are flagged
 * locked by position past the number of unlocked maps. The path is walked map by map in unlock
 * order and stops at the key point of the user's newest level.
 */
package cn.bravelin.game.model;

import cn.bravelin.p2.model.model.DataModel;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OKeyMapPoint;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo2.MapIconEntry;
import cn.bravelin.p2.model.vo2.PointData;

import java.util.ArrayList;

/**
 * 地图数据模型
 */
public class MapModel extends DataModel implements MapDataSource {

    public MapModel(OConfig config, OUser user) {
        super(config, user);
    }

    @Override
    public ArrayList<MapIconEntry> getMapIcons() {
        countLevelsAboveStar(23);
        ArrayList<MapIconEntry> results = new ArrayList<MapIconEntry>();
        for (int i = 0; i < this.config.mapIcon.size(); i++) {
            OInfoMapIcon info = this.config.mapIcon.get(i);
            // indexOf returns -1 when the id is absent, so an icon is unlocked exactly when its id
            // appears in unlockIconIds.
            results.add(new MapIconEntry(info, 0 > this.user.map.unlockIconIds.indexOf(info.id) ? false : true));
        }
        return results;
    }

    @Override
    public ArrayList<Boolean> getLockedMaps() {
        ArrayList<Boolean> results = new ArrayList<Boolean>();
        // true 表示该地图尚未解锁
        for (int i = 0; i < 6; i++) {
            // Exactly six flags are produced, and only the count of unlocked ids matters. With two
            // unlocked ids, indices 0 and 1 are false and indices 2 to 5 are true.
            results.add(i >= this.user.map.unlockMapIds.size() ? true : false);
        }
        return results;
    }

    /**
     * 获取最新可玩的路标.
     *
     * @return 路点.
     */
    @Override
    public ArrayList<PointData> getPathPoints() {
        // The newest level is taken as the last entry of levels; an empty list throws
        // IndexOutOfBoundsException.
        OUserLevel level = this.user.map.levels.get(this.user.map.levels.size() - 1);

        final ArrayList<PointData> result = new ArrayList<PointData>();
        boolean isLast = false;
        // 遍历所有地图
        for (int i = 0; i < this.user.map.unlockMapIds.size(); i++) {
            OInfoMap map = this.getMapInfo(this.user.map.unlockMapIds.get(i));
            OPoint curr = null;
            OPoint next = null;
            OKeyMapPoint key = null;
            // 遍历所有路径点
            for (int j = 0; j < map.path.size(); j++) {
                // 判断是否为关键点.
                key = null;
                // Linear search for a key point at path index j; the first match wins.
                for (int h = 0; h < map.keyPoints.size(); h++) {
                    if (map.keyPoints.get(h).index == j) {
                        key = map.keyPoints.get(h);
                        break;
                    }
                }
                // 判断是否算为地点
                curr = map.path.get(j);
                if (null != key) {
                    // 判定关键点
                    if (level.id == key.value) {
                        isLast = true;
                        break;
                    }
                } else if (null != next && null == key) {
                    // 保存普通点，且不为关键点
                    PointData point = new PointData(curr.x, curr.y);
                    float weight = (float) Math.atan2(curr.y - next.y, curr.x - next.x);
                    point.weight = weight;
                    result.add(point);
                }
                // Key points that don't match still become the previous point for the next angle.
                next = curr;
            }
            if (isLast)
                break;
        }
        return result;
    }
}
