/*
 * Base for skills acting on the shared GameLevelState: it loads the skill's config from DataCenter
 * by id, shows a SkillPopup on start, and by default matches only its own id and reports finished
 * at once. Subclasses override the start, update, finish and stop hooks; dispose drops the game
 * and config references, so nothing may use them afterwards.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.pop.SkillPopup;

/**
 * Abstract skill
 */
public abstract class Skill {
    /**
     * Taken from the static instance when the skill is created.
     */
    protected GameLevelState game = GameLevelState.instance;
    protected int skillId;
    protected boolean persistent;
    protected OInfoSkill config;

    public Skill(int pId) {
        this.skillId = pId;
        this.config = DataCenter.instance.getSkillInfo(pId);
    }

    public boolean isPersistent() {
        return this.persistent;
    }

    public int getSkillId() {
        return this.skillId;
    }

    public void start() {
        PopupManager.getInstance().addOverlay(new SkillPopup(getSkillId()));
    }

    public boolean matches(int pId) {
        return pId == this.getSkillId();
    }

    public boolean matchesSkill(Skill pSkill) {
        return pSkill.getSkillId() == this.getSkillId();
    }

    public void combine(Skill other) {
    }

    public void update(float pSeconds) {
    }

    public void postUpdate(float pSeconds) {
    }

    public boolean isFinished() {
        return true;
    }

    public void stop() {
    }

    public void dispose() {
        this.game = null;
        this.config = null;
    }
}
