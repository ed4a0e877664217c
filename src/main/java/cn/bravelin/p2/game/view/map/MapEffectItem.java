/*
 * Drives one UIMovieClip as a recurring map effect. Each update adds the frame time. Once that
 * reaches the current interval, the clip is shown and played once, and resetAndPlace picks a new
 * interval and position. Between plays the clip is hidden as soon as it stops playing. The
 * position comes from one randomly chosen entry of the config's points, read as a point, circle,
 * rectangle or horizontal path by mode.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.ui.UIMovieClip;

import org.andengine.entity.modifier.x;

class MapEffectItem {
    public MapEffectConfig config;
    public UIMovieClip sprite;
    private float interval;
    private float elapsed;

    public MapEffectItem(MapEffectLayer layer, UIMovieClip sprite, MapEffectConfig config) {
        this.sprite = sprite;
        this.config = config;
        this.resetAndPlace();
    }

    public void update(float deltaTime) {
        this.elapsed += deltaTime;
        // The constructor has already reset elapsed, so the first play comes one full interval
        // after creation.
        if (this.elapsed >= this.interval) {
            this.sprite.c(true);
            this.sprite.playOnce(0);
            this.resetAndPlace();
        } else if (!this.sprite.isPlaying()) {
            this.sprite.c(false);
        }
    }

    private void resetAndPlace() {
        // random interval: baseInterval - intervalJitter * random()
        this.interval = this.config.baseInterval - this.config.intervalJitter * (float)Math.random();
        this.elapsed = 0.0f;
        float x;
        float y;
        float width;
        float y2;
        float duration;
        int count;
        int index;
        // With null or empty points, or a mode outside 1 to 4 (MapEffectLayer passes 0), the clip
        // keeps its position and only the timing changes.
        if (this.config.points != null && this.config.points.length > 0) {
            double angle;
            if (this.config.mode == MapEffectConfig.MODE_POINT) {
                // 1. 随机单个点
                count = this.config.points.length / 2;
                // With 5 pairs, random times 5 truncates to 0 to 4, and doubling gives the X
                // offset 0, 2, 4, 6 or 8. A trailing unpaired value is never read.
                index = (int)(Math.random() * count) * 2;
                this.sprite.f(this.config.points[index++]);
                this.sprite.g(this.config.points[index++]);
            } else if (this.config.mode == MapEffectConfig.MODE_RADIAL) {
                // 2. 圆心加半径，随机环形位置（radial）
                count = this.config.points.length / 3;
                index = (int)(Math.random() * count) * 3;
                x = this.config.points[index++];
                y = this.config.points[index++];
                width = this.config.points[index++];
                angle = Math.random() * Math.PI * 2.0;
                // Radius is uniform in [0, width), so positions cluster toward the centre rather
                // than spreading evenly over the disc.
                float radius = width * (float)Math.random();
                this.sprite.f(x + (float)Math.cos(angle) * radius);
                this.sprite.g(y + radius * (float)Math.sin(angle));
            } else if (this.config.mode == MapEffectConfig.MODE_BOX) {
                // 3. 四个数值的矩形内随机位置（box）
                count = this.config.points.length / 4;
                index = (int)(Math.random() * count) * 4;
                x = this.config.points[index++];
                y = this.config.points[index++];
                width = this.config.points[index++];
                y2 = this.config.points[index++];
                // The third value is a right edge, not a width. For 3796, 279, 3942, 285, X falls
                // in [3796, 3942) and Y falls in [279, 285).
                this.sprite.f(x + (float)(Math.random() * (width - x)));
                this.sprite.g(y + (float)((y2 - y) * Math.random()));
            } else if (this.config.mode == MapEffectConfig.MODE_PATH) {
                // 4. 五个数值指定的横向飞行轨迹（path）
                count = this.config.points.length / 5;
                index = (int)(Math.random() * count) * 5;
                x = this.config.points[index++];
                y = this.config.points[index++];
                width = this.config.points[index++];
                y2 = this.config.points[index++];
                duration = this.config.points[index++];
                // Running modifiers are stopped first so paths don't stack. The new move goes from
                // x to width over duration seconds, e.g. 2216 to 2657 in 1.5 seconds.
                this.sprite.ac();
                this.sprite.g(y + (float)(Math.random() * (y2 - y)));
                this.sprite.a(new x(duration, x, width));
            }
        }
    }

    public void release() {
        this.config = null;
        this.sprite = null;
    }
}
