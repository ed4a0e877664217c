/*
 * A skill that freezes the lanes and game clocks, launches five particles, and removes plain kits
 * near the point where each particle lands. start builds the particles and dispatches event 20106
 * for each; update reacts only once a particle's collected flag is true, and this class never sets
 * that flag itself. Each such hit clears the flag, is counted, and destroys nearby kits; the skill
 * finishes once the hit count equals the particle count. stop restarts the lanes and resets the
 * game's autoMatcher.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.math.Point2;
import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.obj.Particle;

import java.util.ArrayList;

/**
 * Magnet skill
 */
public class MagnetSkill extends Skill {
    private float savedTime;
    private float savedSpawnClock;
    private ArrayList<Particle> particles;
    /**
     * Number of particle hits handled so far; compared with particles.size() to decide when the
     * skill is finished.
     */
    private int hitCount;
    private boolean finished;

    public MagnetSkill(int pId) {
        super(pId);

        this.persistent = true;
    }

    @Override
    public void start() {
        super.start();


        // save the clocks and stop the path movement
        this.savedTime = this.game.elapsedTime;
        this.savedSpawnClock = this.game.spawner.spawnClock.x;

        int i, total = this.game.lanes.size();
        for (i = 0; i < total; i++) {
            this.game.lanes.get(i).stopped = true;
        }

        // particles
        Particle particle;
        float startX;
        float endY;
        this.particles = new ArrayList<Particle>();
        for (i = 0; i < 5; i++) {
            particle = new Particle();
            // Particles start 0.1 seconds apart, so the fifth starts after 0.4 seconds, and each
            // lasts between 0.5 and 1 second.
            particle.delay = i * .1f;
            particle.duration = .5f + (float)Math.random() * .5f;
            // startX lies between (0.125 + 0.15i) × 960 and (0.125 + 0.15(i+1)) × 960, e.g. 120 to
            // 264 for i = 0, so the five ranges never overlap; endY lies between 162 and 486, and
            // every particle starts at y = -100.
            startX = (.125f + (i + (float)Math.random()) * .15f) * 960f;
            endY = (.3f + (float)Math.random() * .6f) * 540f;
            particle.start = new Point2(startX, -100f);
            particle.end = new Point2(startX, endY);
            this.particles.add(particle);

            // event handler
           EventDispatcher.dispatchEvent(20106, particle);
        }
    }

    @Override
    public void update(float pSeconds) {
        // hold the clocks
        this.game.elapsedTime = this.savedTime;
        this.game.spawner.spawnClock.x = this.savedSpawnClock;

        updateParticles(pSeconds);
    }

    private void updateParticles(float pSeconds) {
        int i, total = this.particles.size();
        Particle particle;
        for (i = 0; i < total; i++) {
            particle = this.particles.get(i);
            // Clearing the flag means each time it is raised counts as exactly one hit.
            if (particle.collected) {
                particle.collected = false;
                hitCount++;
                absorbItems(particle);
            }
        }
        // Finishes only when the hits equal the number of particles, so every particle must be
        // reported.
        if (this.hitCount == this.particles.size()) {
            this.finished = true;
        }
    }

    /**
     * Destroys every attracted kit in every lane, walking backwards so removals do not skip kits,
     * and clears the game's selected kit first if that kit is about to go.
     */
    private void absorbItems(Particle pParticle) {
        int i1, i2, t1;
        Item item;
        Lane lane;

        // remove items
        t1 = this.game.lanes.size();
        for (i1 = 0; i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);
            for (i2 = lane.kits.size() - 1; i2 >= 0; i2--) {
                item = lane.kits.get(i2);
                if (isAttracted(item, pParticle)) {
                    if (this.game.selectedKit == item) {
                        this.game.selectedKit = null;
                    }
                    lane.destroyKit(item);
                }
            }
        }
    }

    /**
     * Attracts only visible, non-special kits of kind 1 within 150 units of the particle's end
     * point.
     */
    private boolean isAttracted(Item pItem, Particle pParticle) {
        return pItem.kind == 1 && !pItem.hidden && !pItem.special &&
                pItem.position.distance(pParticle.end) <= 150f;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public boolean matches(int pId) {
        return true;
    }

    @Override
    public void stop() {
        int i, total = this.game.lanes.size();
        for (i = 0; i < total; i++) {
            this.game.lanes.get(i).stopped = false;
        }

        this.game.autoMatcher.reset();
    }

    @Override
    public void dispose() {
        this.particles.clear();
        this.particles = null;

        super.dispose();
    }
}
