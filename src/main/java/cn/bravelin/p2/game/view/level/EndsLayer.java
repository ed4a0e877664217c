/*
 * Drives the overlays at the track ends: one AlarmView per End marker, a FingerView following the
 * level's dragger, score popups and bomb skill effects. EndsListener routes event 20112 to
 * spawnScorePopup and event 20106 to showSkill. The listener is registered in the constructor and
 * removed in release. Each frame, onUpdate gives every alarm a flag combining whether the alarm
 * controller is playing and whether its lane is near its end.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Particle;
import cn.bravelin.p2.game.obj.PathPoint;
import cn.bravelin.p2.game.obj.Trigger;
import cn.bravelin.p2.game.view.level.skill.BombSkillLayer;
import cn.bravelin.p2.ui.PopupManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.ak;
import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.w;
import org.andengine.entity.modifier.z;
import org.andengine.util.modifier.ease.v;

public class EndsLayer extends UIElement {

	private TrackView            track;
	private ArrayList<AlarmView> alarms;
	private FingerView           finger;

	private EventListener        listener;

	public EndsLayer(TrackView track) {
		listener = new EndsListener(this);

		this.track = track;

		// initAlarms searches the track's children, so track must be assigned before this call.
		initAlarms();

		finger = new FingerView(GameLevelState.instance.dragger);
		c(finger);

		EventDispatcher.addListener(20112, listener);
		EventDispatcher.addListener(20106, listener);
	}

	@Override
	public void release() {
		EventDispatcher.removeListener(20112, listener);
		EventDispatcher.removeListener(20106, listener);
		
		finger = null;
		track = null;

		alarms.clear();
		alarms = null;

		super.release();
	}

	/**
	 * 为轨道上的每个 End 标记创建 AlarmView, 并关联终点离它最近的轨道
	 */
	private void initAlarms() {
		ArrayList<UIElement> list = track.findChildren("End");
		alarms = new ArrayList<AlarmView>();

		if (list.size() > 0) {
			int        size = list.size();
			UIElement  end;
			AlarmView  alarm;

			int        index;
			int        laneIndex;

			String     s;

			for (int i = 0; i < size; i++) {
				end = list.get(i);

				s = end.name;
				// The text after "End" becomes the alarm index. For example, "End3" gives index 3
				// and loads CpAlarm3; a name with no number after End makes parseInt throw.
				s = s.substring(s.indexOf("End") + 3);
				index = Integer.parseInt(s);

				// Each alarm is tied to the lane whose path ends closest to its marker.
				laneIndex = findNearestLane(end.w(), end.x());

				alarm = new AlarmView(index, laneIndex);
				alarm.c(end.w(), end.x());
				c(alarm);
				alarm.c(false);

				alarms.add(alarm);
			}
		}
	}

	/**
	 * Returns the laneIndex of the lane whose last path point is closest to (x, y). It compares
	 * squared distances, so no square root is needed. With no lanes it returns -1, and on a tie
	 * the earlier lane wins because the test is strictly less-than.
	 */
	private int findNearestLane(float x, float y) {
		float minDis = Float.MAX_VALUE;
		int   laneIndex = -1;

		List<Lane> lanes = GameLevelState.instance.lanes;

		PathPoint endPoint;
		ArrayList<PathPoint> pathPoints;

		Lane lane;
		float tmpDis;
		float dx;
		float dy;

		int size = lanes.size();

		for (int i = 0; i < size; i++) {
			lane       = lanes.get(i);
			pathPoints = lane.laneData.points;
			endPoint   = pathPoints.get(pathPoints.size() - 1);

			dx = endPoint.x - x;
			dy = endPoint.y - y;

			tmpDis = dx * dx + dy * dy;

			if (tmpDis < minDis) {
				laneIndex = lane.laneIndex;
				minDis = tmpDis;
			}
		}

		return laneIndex;
	}

	@Override
	protected void onUpdate(float dt) {
		if (alarms.size() > 0) {

			GameLevelState game = GameLevelState.instance;
			AlarmView      alarm;

			int size = alarms.size();

			for (int i = 0; i < size; i++) {
				alarm = alarms.get(i);
				// The lane is looked up by the index chosen in initAlarms on every frame, so each
				// alarm follows the live lane state.
				alarm.c(game.alarmController.playing && game.getLane(alarm.laneIndex).nearEnd());
			}

		}

		super.onUpdate(dt);
	}

	/**
	 * 在触发位置弹出得分提示, 动画结束后移除
	 */
	void spawnScorePopup(Trigger trigger) {
		float x = trigger.from.x;
		float y = trigger.from.y;

		float toX;
		float toY;

		float len;

		float duration;

		// By default the popup moves in a random direction for 60 to 80 units. For example, angle
		// 0 with len 70 moves it from (x, y) to (x + 70, y).
		double angle = Math.random() * Math.PI * 2;
		len         = (float)Math.random() * 20.0f + 60.0f;
		toX         = (float)Math.cos(angle) * len + x;
		toY         = (float)Math.sin(angle) * len + y;

		duration         = 0.4f;

		// Trigger code 2 instead starts 50 units left of the trigger and moves 100 units right
		// along the same y. It ends 50 units to the trigger's right, and duration becomes 1.0
		// instead of 0.4.
		if (trigger.code == 2) {
			x +=-50.0f;

			toX  = x + 100.0f;
			toY  = y;

			duration = 1.0f;
		}

		UIElement popup = new UIElement();
		// The layout is chosen per trigger code and must contain a UILabel named txt.
		popup.loadLayout("bravelin/game.json", "CpScore" + trigger.code);

		UILabel lb = (UILabel)popup.getChild("txt");
		lb.setText("+" + trigger.label);

		// PopupListener receives this sequence's callbacks; its method a queues the popup for
		// removal from PopupManager.
		popup.a(new al(
				new PopupListener(this),
				new z(
						new w(0.6f, x, toX, y, toY, v.a()),
						new ak(0.6f, duration, 1.0f)
				),
				new org.andengine.entity.modifier.h(0.2f),
				new org.andengine.entity.modifier.a(0.2f, 1.0f, 0.0f)
		));
		
		PopupManager.getInstance().addOverlay(popup);
	}

	/**
	 * Creates a BombSkillLayer for the particle, starts its bomb sequence, and hands it to
	 * PopupManager as an overlay.
	 */
	void showSkill(Particle particle) {
		BombSkillLayer skill = new BombSkillLayer(particle);
		skill.playBombSequence();
		
		PopupManager.getInstance().addOverlay(skill);
	}
}
