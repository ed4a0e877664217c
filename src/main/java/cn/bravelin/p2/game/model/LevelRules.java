/*
 * Builds and advances the formulas that drive item generation for a level. These are a difficulty
 * curve, an optional boss spawn formula scaled by powerStats, an optional tool group, and a
 * cycling list of target colors. init must run after the level's lanes exist, since colors may be
 * gathered from them, and before update, release or nextTargetColor. ToyDispenser reads the
 * formulas and increments dispensedCount as it hands out items.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.math.Point2;
import cn.bravelin.p2.game.model.formula.FormulaCalculator;
import cn.bravelin.p2.game.model.formula.FormulaGroup;
import cn.bravelin.p2.game.model.formula.ToySpawnFormula;
import cn.bravelin.p2.model.vo.OInfoLevel;

import java.util.ArrayList;

/**
 * 规则引擎
 * --- 生成器
 */
public class LevelRules {

    public FormulaCalculator difficultyFormula;
    /**
     * Raised by ToyDispenser for each non-null boss, tool or ready-batch item it hands out;
     * pending items are not counted.
     */
    public int dispensedCount;
    private ArrayList<Integer> targetColors;
    /**
     * Next index into targetColors; it wraps to 0 after the last color.
     */
    private int colorCursor;

    private ToySpawnFormula bossFormula;
    private FormulaGroup toolFormula;

    // 生成时钟: 技能保存 spawnClock.x 并每帧写回, 以冻结生成
    public Point2 spawnClock = new Point2();
    /**
     * spawnClock.x as left by the previous update; a differing value means the clock was written
     * from outside since then.
     */
    private float lastClock;

    // 引用
    private GameLevelState game;
    private OInfoLevel levelInfo;

    public LevelRules(GameLevelState game) {
        this.game = game;
        this.levelInfo = game.levelInfo;
    }

    public void init() {

        // 难度曲线
        difficultyFormula = new FormulaCalculator(this.levelInfo.difficult, 0.001f);

        // 目标颜色
        buildTargetColors();

        // Boss and tool formulas exist only when the level data has them, and ToyDispenser
        // null-checks each getter.
        if (null != this.levelInfo.bossId) {
            bossFormula = new ToySpawnFormula(this.levelInfo.bossId, this);

            // 根据 Scale 比例来设定boss
            ArrayList<Integer> spawnQueue = bossFormula.getSpawnQueue();
            // Each boss spawn queue entry is multiplied by the scale and truncated: with scale
            // 1.5, 20 becomes 30 and 7 becomes 10.
            float scale = game.powerStats.getScale();
            org.andengine.util.debug.a.g("casey---------" + scale);
            final int num = spawnQueue.size();
            for (int j = 0; j < num; j++) {
                spawnQueue.set(j, (int) (spawnQueue.get(j) * scale));
            }
        }

        if (null != this.levelInfo.tools) {
            toolFormula = new FormulaGroup(this.levelInfo.tools, this);
        }

    }

    private void buildTargetColors() {
        // Preset colors are copied as given, duplicates included. Otherwise colors come from every
        // lane's key point in first-seen order, with duplicates dropped: lanes with [3, 5] and [5,
        // 8] give [3, 5, 8].
        if (levelInfo.targetColorToys != null && levelInfo.targetColorToys.size() > 0) {
            // 已经预先设定
            this.targetColors = new ArrayList<Integer>(levelInfo.targetColorToys);
        } else {
            // 收集关卡所有牌道里的颜色 ArrayList<Integer> keyPoint.toyIds
            this.targetColors = new ArrayList<Integer>();
            final int laneNum = this.game.lanes.size();
            for (int i = 0; i < laneNum; i++) {
                Lane lane = this.game.lanes.get(i);
                ArrayList<Integer> toyIds = lane.keyPoint.toyIds;
                final int toyNum = toyIds.size();
                for (int j = 0; j < toyNum; j++) {
                    Integer col = toyIds.get(j);
                    if (this.targetColors.indexOf(col) == -1) {
                        this.targetColors.add(col);
                    }
                }
            }
        }
    }

    public void release() {
        this.levelInfo = null;
        // difficultyFormula and targetColors are used without null checks, so init must have run
        // first.
        this.difficultyFormula.release();
        this.difficultyFormula = null;
        this.targetColors.clear();
        this.targetColors = null;

        if (null != this.bossFormula) {
            this.bossFormula.release();
            this.bossFormula = null;
        }
        if (null != this.toolFormula) {
            this.toolFormula.release();
            this.toolFormula = null;
        }
    }

    public void update(float dt) {
        // Freeze trace: after an update, lastClock is 1.0. A skill then writes back its saved 0.5,
        // so the next update sees 0.5 != 1.0, skips the formulas and leaves lastClock at 0.5 + dt.
        // While the write-back repeats each frame, every frame stays frozen. The first frame
        // without it finds x equal to lastClock and runs the formulas again.
        boolean held = spawnClock.x != lastClock;
        spawnClock.x += dt;
        lastClock = spawnClock.x;
        if (held) {
            return;
        }
        this.difficultyFormula.update(dt);

        if (this.bossFormula != null) {
            bossFormula.update(dt);
        }

        if (this.toolFormula != null) {
            this.toolFormula.update(dt);
        }
    }

    public ToySpawnFormula getBossFormula() {
        return bossFormula;
    }

    public FormulaGroup getToolFormula() {
        return toolFormula;
    }

    // 推荐推送色
    public int nextTargetColor() {
        // Hands out target colors round-robin, or 0 when there are none: with [3, 7, 9], calls
        // return 3, 7, 9, 3 and so on.
        int color = 0;
        if (this.targetColors.size() > 0) {
            color = this.targetColors.get(colorCursor++);
            colorCursor = colorCursor % targetColors.size();
        }
        return color;
    }


}
