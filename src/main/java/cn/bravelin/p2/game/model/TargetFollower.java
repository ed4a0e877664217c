/*
 * Moves a point, currentPos, between a shared home position, the follower's own position and a
 * target item, as a state machine stepped by update. SEEK moves toward the target and turns to
 * HOLD on arrival, where the point sticks to the target. PAUSE and WAIT each pass one frame before
 * RETURN and BACK. RETURN carries the target to position and turns to DRAG, which keeps lowering
 * the target's y; BACK heads home and then seeks again. Nothing here leaves HOLD or DRAG or enters
 * PAUSE or WAIT, so callers change state through the public field.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.math.Point2;
import cn.bravelin.p2.game.obj.Item;

/**
 * 目标追踪组件
 */
public class TargetFollower {

    final static public int STATE_SEEK = 1;
    final static public int STATE_HOLD = 2;
    final static public int STATE_PAUSE = 3;
    final static public int STATE_RETURN = 4;
    final static public int STATE_DRAG = 5;
    final static public int STATE_WAIT = 6;
    final static public int STATE_BACK = 7;

    //组件
    public Item target;
    //自己的坐标
    public Point2 position;
    private Point2 tempVector = new Point2();
    /**
     * Static, so every follower shares one home point, (480, 0).
     */
    static public Point2 homePosition = new Point2(6 * 80, 0);
    /**
     * moveSpeed is distance per unit of dt for seeking, returning and going home; dragSpeed is the
     * y change per unit of dt in DRAG.
     */
    private float moveSpeed = 1000;
    private float dragSpeed = 50;
    public Point2 currentPos;
    public int offsetX = 0;
    public int offsetY = -70;
    public int state = STATE_SEEK;

    public TargetFollower(Point2 startPos) {
        position = startPos.copy();
        currentPos = homePosition.copy();
    }

    /**
     * Also nulls currentPos, so a new point must be assigned before update runs with a target, or
     * in RETURN, DRAG or BACK, all of which move or set currentPos.
     */
    public void clearTarget() {
        target = null;
        currentPos = null;
    }

    /**
     * 移动
     *
     * @param from  当前位置，数据会修改
     * @param to    目标位置
     * @param maxV  最大速度
     * @param dt    每步秒数
     * @return true 到达目的地， false 继续寻路
     */
    private boolean moveTowards(Point2 from, Point2 to, float maxV, float dt) {
        // Steps from toward to by at most maxV * dt. For example, (0, 0) to (300, 400) is 500
        // away: with maxV 1000 and dt 0.016, the step is 16, giving (9.6, 12.8). With dt 0.5, the
        // step of 500 covers the gap, so from snaps to to and true is returned.
        tempVector.set(to);
        tempVector.sub(from);
        final float len = tempVector.length();
        final float v = maxV * dt;
        boolean arrived = false;
        if (v >= Math.abs(len)) {
            from.set(to);
            arrived = true;
        } else {
            // 速度都是标量，所以不用 velocity 计算
            tempVector.normalize();
            tempVector.scale(v);
            from.add(tempVector);
        }
        return arrived;
    }

    public void update(float dt) {
        boolean arrived = false;
        switch (state) {
            case STATE_SEEK:// 追向目标
                if (target != null) {
                    arrived = moveTowards(currentPos, target.position, moveSpeed, dt);
                    if (arrived) {
                        state = STATE_HOLD;
                    }
                }
                break;
            case STATE_HOLD:
                if (target != null) {
                    // Copies the target's position every frame, so the point follows a moving
                    // target without further seeking.
                    currentPos.set(target.position);
                }
                break;
            case STATE_PAUSE:// 暂停
                state = STATE_RETURN;
                break;

            case STATE_RETURN:// 送回位置
                arrived = moveTowards(currentPos, position, moveSpeed, dt);
                if (arrived) {
                    state = STATE_DRAG;
                }
                if (target != null) {
                    // The target is pulled along with currentPos, so it arrives at position
                    // together with the follower.
                    target.position.set(currentPos);
                }
                break;
            case STATE_DRAG:// 拖动目标
                currentPos.set(position);
                if (target != null) {
                    // With dt 0.02, the target's y drops by 1 per frame.
                    target.position.y -= dragSpeed * dt;
                }
                break;
            case STATE_WAIT:// 等待
                state = STATE_BACK;
                break;
            case STATE_BACK:
                // BACK ignores the target and ends in SEEK, which then heads for whatever target
                // is set.
                arrived = moveTowards(currentPos, homePosition, moveSpeed, dt);
                if (arrived) {
                    state = STATE_SEEK;
                }
                break;
            default:
                break;
        }
    }

}
