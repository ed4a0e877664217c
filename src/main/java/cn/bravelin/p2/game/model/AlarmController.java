/*
 * Turns a looping alarm sound on or off each frame from the level's state. In level mode 61, any
 * lane whose nearEnd is true sets it off; in mode 62, it sounds once elapsed time is within ten of
 * the time limit; in other modes it stays off. Sound calls are made only when the wanted state
 * differs from playing, so the loop is not restarted every frame.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.SoundManager;

/**
 * 报警音管控
 */
public class AlarmController {

    public boolean playing = false;
    // 数据引用
    private GameLevelState level;

    public AlarmController(GameLevelState level) {
        this.level = level;
    }

    public void update(float dt) {
        boolean alarmed = false;

        if (level.levelInfo.levelMode == 61) {
            // 管道已满
            final int laneNum = level.lanes.size();
            for (int i = 0; i < laneNum; i++) {
                Lane lane = level.lanes.get(i);
                if (lane.nearEnd()) {
                    alarmed = true;
                    break;
                }
            }
        } else if (level.levelInfo.levelMode == 62) {
            // 时间不足
            if (level.elapsedTime >= level.timeLimit - 10f) {
                alarmed = true;
            }
        }

        if (alarmed != this.playing) {
            if (alarmed) {
                startAlarm();
            } else {
                stopAlarm();
            }
        }


    }

    private void startAlarm() {
        SoundManager.getInstance().playSound("bravelin/music/alarm.mp3", true);
        this.playing = true;
    }

    public void stopAlarm() {
        SoundManager.getInstance().stopSound("bravelin/music/alarm.mp3");
        this.playing = false;
    }

    /**
     * Stops the sound before dropping the level, so update must not run after release.
     */
    public void release() {
        stopAlarm();
        level = null;
    }


}
