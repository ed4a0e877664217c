/*
 * Keeps running skills in a list where persistent skills are inserted at the front, and drives
 * them in two passes per frame. addSkill creates a skill by id through SkillFactory, then either
 * merges it into running skills it matches or starts it. updateSkills and updateAndPrune walk
 * front to back and stop after the first persistent skill, so while one exists the walk ends at
 * the front one; updateAndPrune only goes further after removing finished skills.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.game.skill.Skill;
import cn.bravelin.p2.game.skill.SkillFactory;

import java.util.ArrayList;

public class SkillManager {
    private ArrayList<Skill> skills = new ArrayList<Skill>();

    public SkillManager() {
    }

    public boolean addSkill(int skillId) {
        // Returns false only when a running skill already matches the id; a merged, started or
        // unknown skill all return true, and the sound plays in each of those cases.
        boolean needSave = true;
        int size = skills.size();
        for (int i = 0; i < size; i++) {
            if (skills.get(i).matches(skillId)) {
                needSave = false;
                return needSave;
            }
        }

        Skill skill = SkillFactory.create(skillId);

        if (skill != null) {
            int count = skills.size();

            boolean combined = false;
            // The loop does not stop at the first match, so the new skill is combined into every
            // matching running skill.
            for (int i = 0; i < count; i++) {
                Skill running = skills.get(i);
                if (running.matchesSkill(skill)) {
                    running.combine(skill);
                    combined = true;

                }
            }
            if (!combined) {
                // persistent skills go first, they stop the update of the skills behind them
                if (skill.isPersistent()) {
                    skills.add(0, skill);
                } else {
                    skills.add(skill);
                }
                skill.start();
            }
        } else {
            LogUtil.log("LevelModel::addSkill>>skill not exist " + skillId);
        }

        SoundManager.getInstance().playSound("bravelin/music/skill.mp3");

        return needSave;
    }

    public void updateSkills(float dt) {
        int size = skills.size();
        Skill skill;
        for (int i = 0; i < size; i++) {
            skill = skills.get(i);
            skill.update(dt);
            if (skill.isPersistent()) break;
        }
    }

    public void updateAndPrune(float dt) {
        int size = skills.size();
        Skill skill;
        for (int i = 0; i < size; i++) {
            skill = skills.get(i);
            skill.postUpdate(dt);
            if (skill.isFinished()) {
                skill.stop();
                // Stepping i and size back keeps the walk on the skill that slid into the removed
                // slot.
                skills.remove(i);
                skill.dispose();
                i--;
                size--;
                continue;
            }
            if (skill.isPersistent()) break;
        }
    }

    public void release() {
        // Skills are disposed here without stop being called.
        for (int i = skills.size() - 1; i >= 0; i--) {
            skills.get(i).dispose();
        }
        skills.clear();
        skills = null;
    }
}
