/*
 * Holds the live state of one level and drives it. loadLevel builds the per-level helpers and
 * lanes from DataCenter data, update advances them every frame, onTouch turns taps into selections
 * and merges, and finishLevel submits the result once and opens the end popup. The constructor
 * publishes the newest instance through the static instance field, which release clears. A
 * completed merge puts a kit in removedKits, and updateFinished settles it. Settled kind 1 kits
 * then wait in kitQueue until updateSelection hands them to the dragger, and they move to doneKits
 * once it reaches STATE_WAIT. loadLevel must run before start, update or onTouch, since every
 * helper is null until then.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.math.Point2;
import cn.bravelin.engine.stateMachine.DefaultStateMachine;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoLevelLine;
import cn.bravelin.p2.model.vo.OKeyPoint;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.game.obj.Gem;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;
import cn.bravelin.p2.guide.core.GuideEvent;
import cn.bravelin.p2.ui.EndWindow;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.challenge.ChallengeEndPopup;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.LinkedList;

public class GameLevelState extends DefaultStateMachine {
	/**
	 * Set by each constructor call and cleared by release, so it refers to the most recently built
	 * level until released.
	 */
	public static GameLevelState instance;
	
	/**
	 * Copied from LevelInfo.oldTools by loadLevel.
	 */
	public ArrayList<Integer> ratioPairs;
	public PowerStats powerStats;
	public ObjEventHandler feedback;
	public ScoreCounter scoreCounter;
	/**
	 * Settled kind 1 kits, in settle order, waiting for updateSelection to give them to the
	 * dragger.
	 */
	public LinkedList<Item> kitQueue;
	/**
	 * Kits whose merge completed in onTouch; updateFinished settles each one once it is active and
	 * has no children.
	 */
	public ArrayList<Item> removedKits;
	/**
	 * Kits the dragger finished with; they have already been destroyed from their lanes.
	 */
	public ArrayList<Item> doneKits;
	/**
	 * Kit chosen by the last tap. It is cleared when a merge completes, when a tap misses, or when
	 * a drop lane discards it.
	 */
	public Item selectedKit;
	public TargetFollower dragger;
	public LevelRules spawner;
	public ArrayList<Lane> lanes;
	public SkillManager skillManager;
	public LevelStatus flags;
	public AlarmController alarmController;
	public AutoMatcher autoMatcher;

	public OInfoLevel levelInfo;
	public int targetToyNum;
	/**
	 * Group id whose settling sets bossCleared; -1 when the level defines no boss.
	 */
	public int bossId;
	public boolean bossCleared;
	public int extraCoin;

	public int finishToyNum = 0;
	public float timeLimit = 0;
	public float elapsedTime = 0;
	public int finishCoinNum = 0;

	/**
	 * Group that currently earns the color bonus, as returned by spawner.nextTargetColor.
	 */
	public int colorTargetId;
	/**
	 * Counts up by frame delta. A full period is targetColorTime plus targetColorWaitTime, after
	 * which a new target color is picked.
	 */
	public float colorTimer;
	public Point2 boxPoint;
	/**
	 * Guards finishLevel so the result is submitted and the popup shown at most once per instance.
	 */
	private boolean resultSubmitted;

	public GameLevelState() {
		instance = this;
	}

	public void start() {
		flags.running = true;
	}

	public void lockTouch() {
		flags.locked = true;
	}

	public void unlockTouch() {
		flags.locked = false;
	}

	public void loadLevel(LevelInfo info) {
		levelInfo = DataCenter.instance.getLevelInfo(info.levelId);
		targetToyNum = DataCenter.instance.getTargetToyNum(info.levelId);
		// Takes the first parameter of the level's boss entry as the boss group.
		bossId = levelInfo.bossId != null ? levelInfo.bossId.params.get(0).intValue() : -1;
		ratioPairs = info.oldTools;
		boxPoint = new Point2(levelInfo.boxPt.x + 0.0f, levelInfo.boxPt.y + 0.0f);
		powerStats = new PowerStats(info.powers, info.selectedPowers);
		feedback = new ObjEventHandler(this);
		flags = new LevelStatus(this);
		scoreCounter = new ScoreCounter(this);
		kitQueue = new LinkedList<Item>();
		removedKits = new ArrayList<Item>();
		doneKits = new ArrayList<Item>();
		// LevelRules is created before initLanes because every lane receives it in Lane.init; its
		// init call follows lane construction.
		spawner = new LevelRules(this);
		initLanes();
		spawner.init();
		skillManager = new SkillManager();
		alarmController = new AlarmController(this);
		dragger = new TargetFollower(boxPoint);
		autoMatcher = new AutoMatcher(this);
		// Example: targetTime 90 with an extra value of 15 gives timeLimit 105.
		timeLimit = levelInfo.targetTime + powerStats.getExtraValue();
		// Starting the timer at one full period makes the 0.001 tick below cross the threshold, so
		// the first target color is picked during loading. When targetColorTime is not positive,
		// updateColorTimer does nothing.
		if (levelInfo.targetColorTime > 0) {
			colorTimer = levelInfo.targetColorTime + levelInfo.targetColorWaitTime;
		}
		updateColorTimer(0.001f);
	}

	/**
	 * Creates one lane for each line whose key points include a start or loop point, using the
	 * first such point. Lines with neither, such as ones reached only through links, get no lane
	 * of their own. laneIndex counts only created lanes, so it matches the list position that
	 * getLane(kit.lane) reads.
	 */
	private void initLanes() {
		lanes = new ArrayList<Lane>();
		int laneIndex = 0;
		int size = levelInfo.lines.size();
		for (int i = 0; i < size; i++) {
			OInfoLevelLine line = levelInfo.lines.get(i);
			int pointSize = line.keyPoints.size();
			for (int j = 0; j < pointSize; j++) {
				OKeyPoint point = line.keyPoints.get(j);
				if (point.type == Lane.TYPE_START || point.type == Lane.TYPE_LOOP) {
					ArrayList<OInfoLevelLine> lineList = new ArrayList<OInfoLevelLine>();
					lineList.add(line);
					// Only start lines follow links; a loop lane is built from its single line.
					if (point.type == Lane.TYPE_START) {
						collectLinkedLines(lineList, line);
					}
					Lane lane = new Lane(laneIndex);
					laneIndex++;
					lane.init(levelInfo.multiColorRatios, lineList, spawner, powerStats, levelInfo.alarmLength);
					lanes.add(lane);
					break;
				}
			}
		}
	}

	/**
	 * Follows the first key point of type 73 in parent to the line its toLine names, appends that
	 * line and repeats from it. lineList ends up as the chain from the start line onward.
	 */
	private void collectLinkedLines(ArrayList<OInfoLevelLine> lineList, OInfoLevelLine parent) {
		int size = parent.keyPoints.size();
		for (int i = 0; i < size; i++) {
			OKeyPoint point = parent.keyPoints.get(i);
			if (point.type == 73) {
				OInfoLevelLine child = findLineById(point.toLine);
				lineList.add(child);
				collectLinkedLines(lineList, child);
				break;
			}
		}
	}

	/**
	 * Linear search by id; returns null when no line has it.
	 */
	private OInfoLevelLine findLineById(int id) {
		int size = levelInfo.lines.size();
		for (int i = 0; i < size; i++) {
			OInfoLevelLine line = levelInfo.lines.get(i);
			if (line.id == id) {
				return line;
			}
		}
		return null;
	}

	/**
	 * Drops the static instance and tears down every helper in turn, with lanes cleared from last
	 * to first. Afterwards every field that update and onTouch read is null.
	 */
	public void release() {
		instance = null;
		levelInfo = null;
		boxPoint = null;
		powerStats.release();
		powerStats = null;
		feedback.release();
		feedback = null;
		flags.release();
		flags = null;
		scoreCounter.release();
		scoreCounter = null;
		selectedKit = null;
		kitQueue.clear();
		kitQueue = null;
		removedKits.clear();
		removedKits = null;
		doneKits.clear();
		doneKits = null;
		if (lanes != null) {
			for (int i = lanes.size() - 1; i >= 0; i--) {
				lanes.get(i).clear();
			}
			lanes.clear();
			lanes = null;
		}
		spawner.release();
		spawner = null;
		dragger.clearTarget();
		dragger = null;
		skillManager.release();
		skillManager = null;
		alarmController.release();
		alarmController = null;
		autoMatcher.release();
		autoMatcher = null;
	}

	public void finishLevel() {
		// Builds an OUserLevelResult from the score breakdown and counters, hands it to
		// DataCenter.finishLevel and shows the popup for the returned GameResult.
		if (resultSubmitted) {
			return;
		}
		resultSubmitted = true;
		flags.over = true;
		OUserLevelResult result = new OUserLevelResult();
		result.levelId = levelInfo.id;
		result.score = scoreCounter.score;
		result.scoreByToy = scoreCounter.perfectScore;
		result.scoreByTool = scoreCounter.basicScore;
		result.scoreByColor = scoreCounter.colorScore;
		result.scoreByContinue = scoreCounter.comboScore;
		result.finishToyNum = finishToyNum;
		// Elapsed time is truncated, e.g. 63.8 becomes 63.
		result.useTime = (int) elapsedTime;
		// Reports bossId only if the boss group was settled, otherwise 0.
		result.finishBossToyId = bossCleared ? bossId : 0;
		result.finishCoinNum = finishCoinNum;
		result.isWin = flags.success;
		result.extraCoin = extraCoin;
		GameResult gameResult = DataCenter.instance.finishLevel(result);
		// Level type 54 gets ChallengeEndPopup; every other type gets EndWindow.
		if (gameResult.levelType == 54) {
			PopupManager.getInstance().showPopup(new ChallengeEndPopup(gameResult));
		} else {
			PopupManager.getInstance().showPopup(new EndWindow(gameResult));
		}
		EventDispatcher.dispatchEvent(GuideEvent.EVENT_NEXT);
		alarmController.stopAlarm();
	}

	public boolean onTouch(TouchEvent event) {
		// Only action 0 is handled, and only while flags allows input; the event is always
		// reported as consumed.
		if (flags.isInputEnabled()) {
			boolean comboHit = false;
			switch (event.e()) {
			// touch down
			case 0:
				Item kit = findKitAt(event.b(), event.c());
				// A miss or a kind 3 kit clears the selection.
				if (kit != null && kit.kind != 3) {
					autoMatcher.reset();
					if (selectedKit == null) {
						selectedKit = kit;
						SoundManager.getInstance().playSound("bravelin/music/click_kit.mp3");
					} else {
						// Tapping the selected kit again keeps it selected and replays the click
						// sound.
						if (selectedKit == kit) {
							selectedKit = kit;
							SoundManager.getInstance().playSound("bravelin/music/click_kit.mp3");
						} else {
							// On a mergeable pair, the selected kit is absorbed into the tapped
							// one and removed from its lane through swapKits. A kind 1 target also
							// counts as a combo hit.
							if (LinkUtils.canMerge(selectedKit, kit)) {
								if (kit.kind == 1) {
									scoreCounter.onComboHit(kit);
									comboHit = true;
								}
								LinkUtils.absorb(selectedKit, kit);
								Lane lane = getLane(selectedKit.lane);
								lane.swapKits(selectedKit, kit);
								// If the tapped kit is now complete, it is queued for settling and
								// nothing stays selected. Otherwise the selection moves to it so
								// the next tap can keep merging.
								if (LinkUtils.tryComplete(kit)) {
									removedKits.add(kit);
									selectedKit = null;
								} else {
									selectedKit = kit;
								}
							} else {
								selectedKit = kit;
								SoundManager.getInstance().playSound("bravelin/music/click_kit.mp3");
							}
						}
					}
				} else {
					selectedKit = null;
				}
				// Every touch-down that is not a combo hit resets the combo, so combos only chain
				// across consecutive merges onto kind 1 kits.
				if (!comboHit) {
					scoreCounter.resetCombo();
				}
				break;
			default:
				break;
			}
		}
		return true;
	}

	public Lane getLane(int i) {
		return lanes.get(i);
	}

	/**
	 * Kind 1 kits score the perfect bonus before colorTimer is reset, so the color part uses the
	 * timer at completion; they then go to kitQueue for the dragger. Other kinds score the basic
	 * bonus, leave their lane and are passed to feedback, which casts them to Gem.
	 */
	private void onKitSettled(Item kit) {
		if (kit.kind == 1) {
			finishToyNum++;
			scoreCounter.addPerfectBonus(kit);
			kitQueue.offer(kit);
			EventDispatcher.dispatchEvent(20113, kit);
			if (kit.group == colorTargetId) {
				// Resetting to a full period makes the next updateColorTimer call pick a new
				// target color.
				colorTimer = levelInfo.targetColorTime + levelInfo.targetColorWaitTime;
			}
			if (kit.group == bossId) {
				bossCleared = true;
			}
		} else {
			scoreCounter.addBasicBonus(kit);
			Lane lane = getLane(kit.lane);
			lane.destroyKit(kit);
			feedback.onObjEvent((Gem) kit);
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Only the level clock, auto matcher, spawner and color timer pause when not running;
		// lanes, skills, settling and the dragger keep moving while active.
		if (flags.isActive()) {
			if (flags.running) {
				elapsedTime += delta;
				autoMatcher.update(delta);
				spawner.update(delta);
				updateColorTimer(delta);
			}
			// Skills update before lanes move and are pruned after. Then completed kits are
			// settled and the dragger is served from kitQueue.
			skillManager.updateSkills(delta);
			updateLanes(delta);
			skillManager.updateAndPrune(delta);
			updateFinished(delta);
			updateSelection(delta);
			flags.checkReady();
			alarmController.update(delta);
			flags.update(delta);
			// Once over, success dispatches 20114. A failed level of type 54 calls finishLevel
			// directly; other failures dispatch 20121.
			if (flags.over) {
				alarmController.stopAlarm();
				if (flags.success) {
					EventDispatcher.dispatchEvent(20114);
				} else {
					if (levelInfo.levelType == 54) {
						finishLevel();
					} else {
						EventDispatcher.dispatchEvent(20121);
					}
				}
			}
		}
	}

	/**
	 * Each lane returns its closest hit by squared distance, and across lanes the kit nearest the
	 * point wins. Null means no lane had a hit.
	 */
	public Item findKitAt(float x, float y) {
		Item found = null;
		float bestDist = Float.MAX_VALUE;
		int size = lanes.size();
		for (int i = 0; i < size; i++) {
			Item kit = lanes.get(i).findKitAt(x, y);
			if (kit != null) {
				float dist = kit.position.distance(x, y);
				if (dist < bestDist) {
					found = kit;
					bestDist = dist;
				}
			}
		}
		return found;
	}

	private void updateLanes(float delta) {
		int size = lanes.size();
		for (int i = 0; i < size; i++) {
			Lane lane = lanes.get(i);
			lane.update(delta);
			// Drop lanes discard kits that moved past the path's total length and clear the
			// selection if it pointed at one. The loop walks backwards so removal does not skip
			// entries.
			if (lane.laneData.laneType == Lane.TYPE_DROP) {
				for (int j = lane.kits.size() - 1; j >= 0; j--) {
					Item kit = lane.kits.get(j);
					if (kit.distance > lane.laneData.totalLength) {
						lane.destroyKit(kit);
						if (kit == selectedKit) {
							selectedKit = null;
						}
					}
				}
			}
		}
	}

	private void updateSelection(float delta) {
		// With no target and the dragger in SEEK or BACK, it takes the head of kitQueue only if
		// that kit is active. An inactive head stays and blocks the kits behind it.
		if (dragger.target == null) {
			if (dragger.state == TargetFollower.STATE_SEEK || dragger.state == TargetFollower.STATE_BACK) {
				if (!kitQueue.isEmpty()) {
					Item kit = kitQueue.getFirst();
					if (kit.active) {
						dragger.target = kit;
						kitQueue.poll();
						dragger.state = TargetFollower.STATE_SEEK;
					}
				}
			}
		} else {
			// PAUSE takes the target off its lane without an event. WAIT destroys it with an
			// event, records it in doneKits and frees the dragger for the next kit.
			if (dragger.state == TargetFollower.STATE_PAUSE) {
				Lane lane = getLane(dragger.target.lane);
				lane.removeKit(dragger.target);
			}
			if (dragger.state == TargetFollower.STATE_WAIT) {
				EventDispatcher.dispatchEvent(20104);
				Lane lane = getLane(dragger.target.lane);
				lane.destroyKit(dragger.target);
				doneKits.add(dragger.target);
				dragger.target = null;
			}
		}
		dragger.update(delta);
	}
	
	/**
	 * Example: targetColorTime 10 and wait 3 pick a new color once colorTimer passes 13. If
	 * nextTargetColor returns 0 or less, the timer is not reset and the pick is retried on the
	 * next call.
	 */
	private void updateColorTimer(float delta) {
		if (levelInfo.targetColorTime > 0) {
			colorTimer += delta;
			if (colorTimer > levelInfo.targetColorTime + levelInfo.targetColorWaitTime) {
				colorTargetId = spawner.nextTargetColor();
				if (colorTargetId > 0) {
					colorTimer = 0;
				}
			}
		}
	}
	
	/**
	 * Kits settle only once active with no children. After each removal the index and size step
	 * back so the next entry is not skipped.
	 */
	private void updateFinished(float delta) {
		int size = removedKits.size();
		for (int i = 0; i < size; i++) {
			Item kit = removedKits.get(i);
			if (kit.active && kit.children.size() == 0) {
				removedKits.remove(i);
				i--;
				size--;
				onKitSettled(kit);
			}
		}
	}
}
