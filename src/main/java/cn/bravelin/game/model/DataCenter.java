/*
 * Holds the player's OUser and the config-driven models, and serves as the single data entry point
 * for the game screens. The constructor loads the bundled config JSON and restores the saved user
 * or creates a default one. It then applies offline heart recovery and the daily reset, and starts
 * a config version request. Most queries delegate to InventoryModel, DataModel, UserLevelModel,
 * UserStoreModel or MapModel, which share one OUser, so a change made through one model is seen by
 * the others. Mutating methods call saveUser and dispatch EventDispatcher events; purchase result
 * codes from onMessage are handled on the next setProgress tick.
 */
package cn.bravelin.game.model;

import android.os.Message;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.engine.utils.MiscUtil;
import cn.bravelin.utils.NameGenerator;
import cn.bravelin.p2.model.api.cfg.NewVersion;
import cn.bravelin.p2.model.api.level.Record;
import cn.bravelin.p2.model.api.rank.GetList;
import cn.bravelin.p2.model.api.rank.SetResult;
import cn.bravelin.p2.model.api.store.BuyMysteryItem;
import cn.bravelin.p2.model.api.store.GetMysteryList;
import cn.bravelin.p2.model.api.usr.AcceptDailyReward;
import cn.bravelin.p2.model.api.usr.CreateRole;
import cn.bravelin.p2.model.api.usr.GetDailyRewards;
import cn.bravelin.p2.model.api.usr.GetGift;
import cn.bravelin.p2.model.api.usr.Rename;
import cn.bravelin.p2.model.constant.GameConstants;
import cn.bravelin.p2.model.constant.PayParamKeys;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.model.DataModel;
import cn.bravelin.p2.model.model.InventoryModel;
import cn.bravelin.p2.model.model.UserLevelModel;
import cn.bravelin.p2.model.model.UserStoreModel;
import cn.bravelin.p2.model.vo.CacheData;
import cn.bravelin.p2.model.vo.OCacheGift;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoFTE;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo.OInfoToyKit;
import cn.bravelin.p2.model.vo.OKeyMapPoint;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo.ORankItem;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserDailyReward;
import cn.bravelin.p2.model.vo.OUserInventory;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo.OUserMap;
import cn.bravelin.p2.model.vo.OUserResult;
import cn.bravelin.p2.model.vo.OUserStat;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.model.vo2.ToyKitEntry;
import cn.bravelin.p2.model.vo2.MapIconEntry;
import cn.bravelin.p2.model.vo2.MapLevelEntry;
import cn.bravelin.p2.model.vo2.PointData;
import cn.bravelin.p2.model.vo2.UserToyInfo;
import cn.bravelin.p2.ui.TipText;
import cn.bravelin.p2.util.PromoPayHelper;

import com.celtgame.sdk.CeltAgent;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCenter implements ServerRequests, GiftProvider, ModelAccess,
		PlayerState, MapDataSource {
	/**
	 * Assigned in the constructor, so it refers to the most recently constructed DataCenter.
	 */
	public static DataCenter instance;
	/**
	 * saveUser writes the serialized user under this key and loadConfig reads it back; if the key
	 * changes, existing saves are not found and players start with a default user.
	 */
	private static final String USER_SAVE_KEY = "SO_USER_10";
	public OUser user;
	/**
	 * Replaced by a fresh CacheData on every loadConfig; the gift and daily reward lists inside it
	 * stay null until their request handlers fill them.
	 */
	public CacheData cache;
	public int configVersion;
	protected InventoryModel inventoryModel;
	protected DataModel infoModel;
	protected MapModel mapDataModel;
	/**
	 * Level progress, map unlocking and level results go through this UserLevelModel; map icons,
	 * locked maps and path points go through mapDataModel.
	 */
	protected UserLevelModel mapModel;
	protected UserStoreModel storeModel;
	/**
	 * Grows by dt in setProgress only while it is zero or positive, so a negative value stops it;
	 * getElapsedTime truncates it to whole units.
	 */
	protected float elapsedTime;
	OUserResult lastResult;
	ArrayList<ORankItem> topRankList;
	ArrayList<ORankItem> myRankList;
	/**
	 * Written by onMessage and consumed in setProgress, which then resets it to 0; because 0 means
	 * nothing pending, a result code of 0 is never handled.
	 */
	private int pendingSdkCode;
	/**
	 * Reservation totals used by spendHearts and spendCoins: they are subtracted from the current
	 * quantity when checking, but nothing here removes items from the inventory or resets them.
	 */
	public int heartsSpent = 0;
	public int coinsSpent = 0;
	public String getUuid() {
		return (user == null ? null : user.uuid);
	}

	/**
	 * The config asset must already be in AssetCache. It is removed only after requestNewVersion,
	 * because readConfigVersion reads the same asset again to get the version.
	 */
	public DataCenter() {
		instance = this;
		JSONObject json = (JSONObject) AssetCache.get("bravelin/config.json");
		loadConfig(json);
		CeltAgent.getInstance().onEvent(StatKeys.eventInitKey);
		requestNewVersion();
		AssetCache.remove("bravelin/config.json");
	}

	/**
	 * infoModel is built over a blank OUser first so the GameConstants values can be read from
	 * config before createDefaultUser needs them. The other four models are built only after the
	 * saved or default user is settled.
	 */
	public void loadConfig(JSONObject configJSON) {
		try {
			cache = new CacheData();
			OConfig config = new OConfig();
			config.unserialize(configJSON.getJSONObject("cfg"));
			user = new OUser();
			infoModel = new DataModel(config, user);
			GameConstants.heartCooldown = infoModel.getConfigValue("HEART_CD");
			GameConstants.maxHearts = infoModel.getConfigValue("HEART_MAX");
			GameConstants.magicPrice = infoModel.getConfigValue("MAGIC_PRICE");
			GameConstants.power1Price = infoModel.getConfigValue("POWER_1_PRICE");
			GameConstants.power2Price = infoModel.getConfigValue("POWER_2_PRICE");
			GameConstants.baseCoins = infoModel.getConfigValue("DEFAULT_COIN_NUM");
			LogUtil.log("HEART_MAX"+GameConstants.maxHearts);
			// A missing or empty save gives a default user. A save that fails to parse is also
			// replaced by a default user, and saveUser below then overwrites the stored save.
			String userData = SharedObject.getString(USER_SAVE_KEY);
			if (userData == null || userData.length() == 0) {
				user = createDefaultUser(config);
			} else {
				try {
					user.unserializeWithException(userData);
					LogUtil.log("DataCenter::SO_USER::Success>>" + userData);
				} catch (Exception e) {
					LogUtil.log("DataCenter::SO_USER::Failed>>" + e);
					user = createDefaultUser(config);
				}
			}
			inventoryModel = new InventoryModel(config, user);
			mapModel = new UserLevelModel(config, user);
			storeModel = new UserStoreModel(config, user);
			mapDataModel = new MapModel(config, user);
			// Saves without a stat block get one here, so the daily flags written below have
			// somewhere to go.
			if (user.stat == null) {
				user.stat = new OUserStat();
			}
			long now = MiscUtil.currentTimeSeconds();
			// limit is the number of missing hearts, clamped at 0. With infinite hearts the
			// capacity is -1, so limit is 0: the first branch adds nothing and only moves the
			// timestamp to now.
			int limit = Math.max(0, inventoryModel.getHeartCapacity()
					- getHeartQuantity());
			// Example: capacity 5, quantity 2, cooldown 1800 gives limit 3. If 6000 seconds have
			// passed, 6000 is at least 5400, so all 3 hearts are restored and the timer restarts
			// at now.
			if (now - user.lastHeartRecoveryTime >= (GameConstants.heartCooldown * limit)) {
				inventoryModel.addItem(11, 113, limit);
				user.lastHeartRecoveryTime = now;
			} else {
				// Example: 4000 seconds passed with cooldown 1800 gives add = 2. The timestamp
				// moves forward by 3600, not to now, so the remaining 400 seconds still count
				// toward the next heart.
				int add = (int) Math
						.floor((now - user.lastHeartRecoveryTime) / GameConstants.heartCooldown);
				inventoryModel.addItem(11, 113, add);
				user.lastHeartRecoveryTime += add
						* GameConstants.heartCooldown;
			}
			// On the first login, or on a new calendar day in the device time zone, the daily
			// reward and free gift flags are cleared and mapModel.clearLevels runs. A local
			// notification is then scheduled half a day later, using tip set 0 with probability
			// 0.2 and tip set 1 otherwise.
			if (user.lastLoginTime == 0 || !isSameDay(now, user.lastLoginTime, 0)) {
				user.lastLoginTime = now;
				user.stat.hasDailyReward = false;
				user.stat.hasFreeGift = false;
				mapModel.clearLevels();
				try {
					JSONObject obj = new JSONObject();
					obj.put("action", 1);
					obj.put("id", 10202);
					obj.put("title", "玩偶萌工厂");
					obj.put("text",
							Math.random() < 0.2f ? TipText.randomTip(0)
									: TipText.randomTip(1));
					CeltAgent.getInstance().setNotification(obj, GameConstants.halfDaySeconds);
				} catch (Exception e) {
					LogUtil.log("Send Notification:"+e);
				}
			}
			// Saved on every load so that recovered hearts, the reset flags and a newly created
			// default user persist. Event 102 is dispatched only afterwards.
			saveUser();
			EventDispatcher.dispatchEvent(102);
			// A null uuid means no role has been created on the server yet, so one is requested
			// with a random name and autoCreate set to true.
			if (user.uuid == null) {
				createRole(NameGenerator.randomName(), true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes and stores the whole user on each call; a mutation survives a restart only if
	 * this runs after it.
	 */
	public void saveUser() {
		LogUtil.log("saveUsr");
		SharedObject.putString(USER_SAVE_KEY, user.serialize().toString());
	}

	public boolean hasFreeGift() {
		return user.stat.hasFreeGift;
	}

	/**
	 * One skill entry is created per configured skill, with quantity DEFAULT_SKILL_NUM except
	 * skill 3000, which starts at 0. One toy entry at state 0 is created per level that has a
	 * boss, using the first boss param as the toy id. Items 113 and 114 both start at maxHearts,
	 * and lastLoginTime 0 forces the daily reset path in loadConfig.
	 */
	private OUser createDefaultUser(OConfig config) {
		OUser user = new OUser();
		user.uuid = null;
		user.inventory = new OUserInventory();
		user.inventory.skills = new ArrayList<OUserItem>();
		for (int i = 0; i < config.skill.size(); i++) {
			user.inventory.skills.add(new OUserItem(13, config.skill.get(i).id,
					(config.skill.get(i).id == 3000 ? 0 : PayParamKeys.getInt("DEFAULT_SKILL_NUM"))));
		}

		user.inventory.toys = new ArrayList<OUserToy>();
		for (int i = 0; i < config.level.size(); i++) {
			OInfoLevel level = config.level.get(i);
			if (level.bossId != null) {
				user.inventory.toys
						.add(new OUserToy(level.bossId.params.get(0), 1, 0));
			}
		}

		user.inventory.wallet = new ArrayList<OUserItem>();
		user.inventory.wallet.add(newItem(11, 111, GameConstants.baseCoins));
		user.inventory.wallet
				.add(newItem(11, 113, GameConstants.maxHearts));
		user.inventory.wallet
				.add(newItem(11, 114, GameConstants.maxHearts));

		user.lastLoginTime = 0;

		return user;
	}

	private OUserItem newItem(int category, int id, int quantity) {
		return new OUserItem(category, id, quantity);
	}

	/**
	 * Example: if 6 is not yet in buyStoreIds the result is 6. If 6 is there but 8 is not, the
	 * result is 8. If both are there, the result is 2 or 3 with equal odds.
	 */
	public int pickStoreId() {
		return (-1 != user.buyStoreIds.indexOf(6)
				? (-1 == user.buyStoreIds.indexOf(8) ? 8
						: (Math.random() > 0.5 ? 2 : 3))
				: 6);
	}

	public boolean canBuyStoreItem() {
		return storeModel.hasBoughtStore6();
	}

	public boolean canBuyBundle() {
		return storeModel.hasBoughtStore8();
	}

	@Override
	public int getCoinCount() {
		return inventoryModel.getCoinCount();
	}

	@Override
	public int getHeartCount() {
		return inventoryModel.getHeartCount();
	}

	@Override
	public int getGoldMedalCount() {
		return inventoryModel.getGoldMedalCount();
	}

	@Override
	public int getMedalCount(int medal) {
		return inventoryModel.getMedalCount(medal);
	}

	/**
	 * State 44 is the same value that buildToyInfo and isStartingToy treat as a completed toy.
	 */
	public int countCompletedToys() {
		int count = 0;
		for (int i = 0; i < user.inventory.toys.size(); i++) {
			if (user.inventory.toys.get(i).state == 44) {
				count++;
			}
		}
		return count;
	}

	public int countToys() {
		return user.inventory.toys.size();
	}

	@Override
	public int getHeartCooldownLeft() {

		// Returns -1 when hearts are at or above capacity, which includes the -1 capacity of
		// infinite hearts. Otherwise it returns the seconds left, clamped to 0..cooldown; for
		// example, cooldown 1800 with 500 seconds elapsed gives 1300.
		return (getHeartQuantity() < inventoryModel.getHeartCapacity() ? Math
				.max(0, Math.min(
						GameConstants.heartCooldown,
						GameConstants.heartCooldown
								- (int) (MiscUtil.currentTimeSeconds() - user.lastHeartRecoveryTime)))
				: -1);
	}

	@Override
	public int getHeartQuantity() {
		// Unlike getItem below, the item is dereferenced without a null check, so the inventory
		// must contain item (11, 113); createDefaultUser always adds it.
		return inventoryModel.getItem(11, 113).getQuantity();
	}

	/** 无限爱心: 爱心上限 (11, 114) 为 -1 */
	public boolean hasInfiniteHearts() {
		return inventoryModel.getHeartCapacity() == -1;
	}

	@Override
	public int getLives() {
		return getHeartQuantity();
	}

	@Override
	public int getStars() {
		return getGoldMedalCount();
	}

	@Override
	public ArrayList<OUserItem> getSkills() {
		return inventoryModel.getSkills();
	}

	@Override
	public ArrayList<OInfoToyKit> getToyKits(int id) {
		return infoModel.getToyKits(id);
	}

	@Override
	public ArrayList<UserToyInfo> getToyList() {
		return inventoryModel.getToyList();
	}

	/**
	 * Never returns null: a missing item becomes a zero-quantity placeholder that is not added to
	 * the inventory.
	 */
	@Override
	public OUserItem getItem(int category, int id) {
		OUserItem item = inventoryModel.getItem(category, id);
		if (item == null) {
			item = new OUserItem(category, id, 0);
		}
		return item;
	}

	@Override
	public boolean isOwned(int category, int id) {
		return inventoryModel.isOwned(category, id);
	}

	@Override
	public boolean hasItem(int category, int id, int quantity) {
		return inventoryModel.hasItem(category, id, quantity);
	}

	@Override
	public void useItem(int category, int id, int count) {
		inventoryModel.useItem(category, id, count);
	}

	@Override
	public int getSkillCount(int id) {
		return inventoryModel.getSkillCount(id);
	}

	@Override
	public boolean useSkill(int id) {
		return inventoryModel.useSkill(id);
	}

	@Override
	public int grantSkill(int id) {
		return inventoryModel.grantSkill(id);
	}

	@Override
	public UserToyInfo buildToyInfo(OUserToy userToy) {
		// All six kitFlags are overwritten from the toy state, 1 when the state is 44 and 0
		// otherwise, whatever inventoryModel filled in.
		UserToyInfo toyInfo = inventoryModel.buildToyInfo(userToy);
		for (int i = 0; i < 6; i++) {
			toyInfo.kitFlags[i] = userToy.state == 44 ? 1 : 0;
		}
		return toyInfo;
	}

	@Override
	public OUserToy getToy(int id) {
		return inventoryModel.getToy(id);
	}

	@Override
	public int buySkill(int id) {
		// If the balance of (11, 111), the item grantRewards uses for coins, is below the price,
		// 1001 is returned and nothing changes; spendCoins uses the same code. Otherwise the coins
		// are spent, grantSkill's result is returned, and the purchase is saved and reported.
		int price = PayParamKeys.getInt("PRICE_SKILL");
		if (inventoryModel.hasItem(11, 111, price)) {
			inventoryModel.useItem(11, 111, price);
			int result = inventoryModel.grantSkill(id);
			saveUser();
			CeltAgent.getInstance().onBuy(StatKeys.buildStatKey(13, id), 1, price);
			return result;
		}
		return 1001;
	}

	@Override
	public OInfoSkill getSkillInfo(int id) {
		return infoModel.getSkillInfo(id);
	}

	@Override
	public OInfoToy getToyInfo(int id) {
		return infoModel.getToyInfo(id);
	}

	@Override
	public OInfoToyKit getToyKitInfo(int id) {
		return infoModel.getToyKitInfo(id);
	}

	@Override
	public OInfoMap getMapInfo(int id) {
		return infoModel.getMapInfo(id);
	}

	@Override
	public OInfoLevel getLevelInfo(int id) {
		return infoModel.getLevelInfo(id);
	}

	@Override
	public ArrayList<OInfoLevel> getLevelsByMap(int id) {
		return infoModel.getLevelsByMap(id);
	}

	@Override
	public OInfoStoreItem getStoreItemInfo(int id) {
		return infoModel.getStoreItemInfo(id);
	}

	@Override
	public OInfoFTE getFteGameInfo(int id) {
		return infoModel.getFteGameInfo(id);
	}

	@Override
	public OInfoFTE getFteUiInfo(int id) {
		return infoModel.getFteUiInfo(id);
	}

	@Override
	public ArrayList<OInfoFTE> getFteGameList(int id) {
		return infoModel.getFteGameList(id);
	}

	@Override
	public String getRandomToyChat(int toyId) {
		return infoModel.getRandomToyChat(toyId);
	}

	/**
	 * Only reserves hearts. Example: quantity 5, heartsSpent 3, amount 3 gives 5 - 3 - 3 = -1, so
	 * 1000 is returned and heartsSpent stays 3.
	 */
	public int spendHearts(int amount) {
		if (getHeartQuantity() - heartsSpent - amount >= 0) {
			heartsSpent += amount;
		} else {
			return 1000;
		}
		return 0;
	}

	public int spendCoins(int amount) {
		if (getCoinCount() - coinsSpent - amount >= 0) {
			coinsSpent += amount;
		} else {
			return 1001;
		}
		return 0;
	}

	/**
	 * Returns 0 when the "version" key is missing, and sets configVersion only when the read
	 * succeeds.
	 */
	private int readConfigVersion() {
		int v = 0;
		try {
			JSONObject obj = (JSONObject) AssetCache.get("bravelin/config.json");
			v = obj.getInt("version");
			configVersion = v;
		} catch (JSONException e) {
			LogUtil.log("DataCenter::getConfigVersion>>"+v); 
		}
		return v;
	}

	@Override
	public void requestNewVersion() {
		// Requests start when constructed; each handler is given this instance so it can write
		// results back.
		new NewVersion(readConfigVersion(), new ConfigListener(this));
	}

	@Override
	public void requestMysteryList(boolean refresh) {
		new GetMysteryList(refresh, new MysteryListHandler(this));
	}

	@Override
	public void buyMysteryItem(int mysteryId) {
		new BuyMysteryItem(mysteryId, new MysteryItemBoughtHandler(this));

	}

	@Override
	public void createRole(String name, boolean autoCreate) {
		// The name is set locally before the server replies.
		user.name = name;
		new CreateRole(name, new AutoRoleCreateHandler(this, name, autoCreate));
	}

	@Override
	public void requestGifts() {
		new GetGift(new CacheGiftsHandler(this));
	}

	@Override
	public OCacheGift getGiftAt(int id) {
		// Returns null when the gifts are not loaded yet or no gift has the id.
		for (int i = 0; cache.gifts != null && i < cache.gifts.size(); i++) {
			if (cache.gifts.get(i).id == id) {
				return cache.gifts.get(i);
			}
		}
		return null;
	}

	@Override
	public OCacheGift getCurrentGift() {
		// Returns the first gift whose id is not in buyGiftIds. Type 82 always qualifies; type 83
		// qualifies only when the local hour is in [from, to), so from 12 and to 14 matches at
		// 13:xx but not at 14:00. Other types are skipped.
		if (cache.gifts != null) {
			int hour = new Date().getHours();
			for (int i = 0; i < cache.gifts.size(); i++) {
				OCacheGift gift = cache.gifts.get(i);
				if (-1 == user.buyGiftIds.indexOf(gift.id)) {
					switch (gift.giftType) {
					case 82:
						return gift;
					case 83:
						if (gift.from <= hour && gift.to > hour) {
							return gift;
						}
						break;
					default:
						break;
					}
				}
			}
		}
		return null;
	}

	@Override
	public String getItemName(OUserItem item) {
		return infoModel.getItemName(item);
	}
	@Override
	public OUserMap getUserMap() {
		return mapModel.getUserMap();
	}
	@Override
	public int getCurrentLevelId() {
		return mapModel.getCurrentLevelId();
	}

	@Override
	public LevelInfo getLevelDetail(int id) {
		LevelInfo info = mapModel.getLevelDetail(id);
		// Level 4 is reported with status 1001 while toy 1001 has not reached state 44.
		if(true==isStartingToy(id)){
			info.status = 1001;
		}
		return info;
	}

	@Override
	public void startLevel(int levelId, boolean power1, boolean power2) {
		// Power prices are deducted here without a balance check. One heart is taken unless the
		// level type is 54. lastResult is created here, so this must run before finishLevel or
		// submitResult.
		if (power1) {
			inventoryModel.useItem(11, 111, GameConstants.power1Price);
		}
		if (power2) {
			inventoryModel.useItem(11, 111, GameConstants.power2Price);
		}
		// Levels of type 54 cost no heart
		boolean skipsHeartCost = infoModel.getLevelInfo(levelId).levelType == 54;
		if(!skipsHeartCost) inventoryModel.useItem(11, 113, 1);
		mapModel.prepareLevelResult(levelId, power1, power2);
		CeltAgent.getInstance().onBegin(StatKeys.levelPrefix + levelId);
		lastResult = new OUserResult();
		lastResult.roleId = 0;
		lastResult.levelId = levelId;
		lastResult.startTime = MiscUtil.currentTimeSeconds();
	}

	@Override
	public int getTargetToyNum(int id) {
		return mapModel.getTargetToyNum(id);
	}
	@Override
	public GameResult finishLevel(OUserLevelResult userLevelResult){
		// A lost level clears the boss toy id, so no toy is granted or built below.
		if(userLevelResult.isWin==false) userLevelResult.finishBossToyId=0;
		GameResult game = mapModel.buildLevelResult(userLevelResult);
		// The state 42 check runs before grantRewards adds the toy, so it sees the toy's state
		// from before this reward.
		if(userLevelResult.finishBossToyId>0&& inventoryModel.getToy(userLevelResult.finishBossToyId).state==42){
			game.hasBonus = true;
		}
		LogUtil.log("isFirst:"+game.hasBonus);
		grantRewards(game.coins, userLevelResult.finishBossToyId);
		if(userLevelResult.finishBossToyId>0){
			game.rewardToy = buildToyInfo(inventoryModel.getToy(userLevelResult.finishBossToyId));
		}
		// Levels of type 54 cost no heart, so a win gives none back
		boolean skipsHeartCost = infoModel.getLevelInfo(userLevelResult.levelId).levelType == 54;
		// A won level that cost a heart refunds it, so only losses use up hearts.
		if(skipsHeartCost==false&&userLevelResult.isWin==true) inventoryModel.addItem(11, 113, 1);
		// Relies on lastResult set by startLevel; without it this line throws.
		lastResult.endTime = MiscUtil.currentTimeSeconds();
		lastResult.score = userLevelResult.score;
		saveUser();
		EventDispatcher.dispatchEvent(2003);
		if(game.win){
			CeltAgent.getInstance().onCompleted(StatKeys.levelPrefix+userLevelResult.levelId);
		}else{
			CeltAgent.getInstance().onFailed(StatKeys.levelPrefix+userLevelResult.levelId,"score_"+game.score);
		}
		// The record is sent after the local save, so a failed send does not undo local progress.
		new Record(userLevelResult);
		return game;
	}

	/**
	 * Coins go in as (11, 111) and the toy as (14, toyId); with 0 coins and no toy an empty list
	 * is passed.
	 */
	private void grantRewards(int coins, int toyId) {
		ArrayList<OUserItem> items = new ArrayList<OUserItem>();
		if(coins>0){
			items.add(new OUserItem(11,111,coins));
		}
		if(toyId>0){
			items.add(new OUserItem(14,toyId,1));
		}
		inventoryModel.grantItems(items, "FINISH_LEVEL");
	}

	/**
	 * The display name is the toy name followed directly by the kit name, with no separator.
	 */
	public ToyKitEntry buildToyKitInfo(int id) {
		OInfoToyKit kit = inventoryModel.getToyKitInfo(id);
		OInfoToy toy = getToyInfo(kit.toyId);
		return new ToyKitEntry(kit.id, kit.kitId, toy.id, toy.toyModel, toy.name
				+ kit.name);
	}

	private boolean isStartingToy(int id) {
		return id == 4 && inventoryModel.getToy(1001).state != 44;
	}

	@Override
	public boolean areAllMapsUnlocked() {
		return mapModel.areAllMapsUnlocked();
	}

	/**
	 * mapModel returns 2001 when there is nothing more to unlock. With all set, it loops until
	 * 2001, unlocking each map's toys and dispatching 2003 per map, and then returns 2001.
	 */
	@Override
	public int unlockNextMap(boolean all) {
		int mapId = mapModel.unlockNextMap(all);
		if (all) {
			while (mapId != 2001) {
				inventoryModel.unlockMapToys(mapId);
				mapId = mapModel.unlockNextMap(all);
				EventDispatcher.dispatchEvent(2003);
			}
		} else {
			if (mapId != 2001) {
				inventoryModel.unlockMapToys(mapId);
				EventDispatcher.dispatchEvent(2003);
			}
		}
		return mapId;
	}

	@Override
	public OInfoMapIcon unlockMapIcon(int iconId, boolean getReward) {
		// A null icon means nothing was unlocked, so there is no reward, save or event.
		OInfoMapIcon icon = mapModel.unlockMapIcon(iconId, getReward);
		if (icon != null) {
			if (icon.rewards != null && icon.rewards.size() > 0) {
				inventoryModel.grantItems(icon.rewards, "OPEN_BOX");
			}
			saveUser();
			EventDispatcher.dispatchEvent(2003);
			CeltAgent.getInstance().onEvent(StatKeys.openBoxPrefix+iconId);
		}
		return icon;
	}

	@Override
	public int getLevelState(int levelId) {
		return mapModel.getLevelState(levelId);
	}

	@Override
	public int getLevelStars(int levelId, int score) {
		return mapModel.getLevelStars(levelId, score);
	}

	@Override
	public OKeyMapPoint getKeyPoint(int levelId) {
		return mapModel.getKeyPoint(levelId);
	}

	@Override
	public OPoint getMapPoint(int levelId) {
		return mapModel.getMapPoint(levelId);
	}

	@Override
	public ArrayList<Integer> getColorIds(int levelId) {
		return mapModel.getColorIds(levelId);
	}

	@Override
	public ArrayList<MapLevelEntry> getLevelList() {
		return mapModel.getLevelList();
	}

	@Override
	public OUserLevel getUserLevel(int id) {
		return mapModel.getUserLevel(id);
	}

	@Override
	public void buyStoreItem(int tabId, int goodsId) {
		storeModel.buyStoreItem(tabId, goodsId);
	}

	@Override
	public OInfoStoreItem getDefaultStoreItem() {
		return storeModel.getDefaultStoreItem();
	}

	@Override
	public void selectStoreTab(int tabId) {
		// Grants the item's rewards and appends tabId to buyStoreIds, which pickStoreId reads; a
		// repeat purchase appends a duplicate. Tab 5 also unlocks every map. This method also runs
		// for SDK result 301.
		OInfoStoreItem item = getStoreItemInfo(tabId);
		if (item.rewards != null) {
			inventoryModel.grantItems(item.rewards, "STORE_BUY");
		}
		PromoPayHelper.reportStat(storeModel.selectedId);
		user.buyStoreIds.add(tabId);
		EventDispatcher.dispatchEvent(1003,
				item);
		switch (tabId) {
		case 5:
			unlockNextMap(true);
			break;
		default:
			break;
		}
		saveUser();
	}

	public int getToyQuality(int toyKitId) {
		return getToyInfo(getToyKitInfo(toyKitId).toyId).toyQuality;
	}

	@Override
	public ArrayList<OInfoStoreItem> getStoreItems(int tabId) {
		return storeModel.getStoreItems(tabId);
	}

	@Override
	public ArrayList<OInfoSkill> getSkillList() {
		return storeModel.getSkillList();
	}

	@Override
	public void requestDailyRewards() {
		// Requests only when today's reward is unclaimed and the list is not already cached.
		if (!user.stat.hasDailyReward && cache.dailyRewards == null) {
			new GetDailyRewards(new DailyRewardsHandler(this));
		}
	}

	@Override
	public void claimDailyReward(int day, boolean doubled) {
		// day is 1-based, and cache.dailyRewards must already be loaded. Only state 1 is
		// claimable, and it becomes 3 when doubled or 2 otherwise. Items are granted locally
		// before the server accept is sent.
		OUserDailyReward reward = cache.dailyRewards.get(day - 1);
		if (reward.state == 1) {
			reward.state = (doubled ? 3 : 2);
			ArrayList<OUserItem> rewards = (doubled ? doubleRewards(reward.rewards)
					: reward.rewards);
			inventoryModel.grantItems(rewards, "DAILY_REWARD");
			EventDispatcher.dispatchEvent(5002);
			user.stat.hasDailyReward = true;
			new AcceptDailyReward(day, doubled, new DailyRewardAcceptHandler(this));
			saveUser();
		}
	}

	/**
	 * Type 14 entries are added twice with their own quantity instead of being multiplied; other
	 * items have their quantity doubled, so 50 coins become 100.
	 */
	private ArrayList<OUserItem> doubleRewards(ArrayList<OUserItem> src) {
		ArrayList<OUserItem> out = new ArrayList<OUserItem>();
		for (int i = 0; i < src.size(); i++) {
			OUserItem item = src.get(i);
			if(item.type==14){
				out.add(new OUserItem(item.type, item.tid, item.getQuantity()));
				out.add(new OUserItem(item.type, item.tid, item.getQuantity()));
			}else{
			out.add(new OUserItem(item.type, item.tid, item.getQuantity() * 2));
			}
		}
		return out;
	}

	@Override
	public boolean isDailyRewardClaimed() {
		return user.stat.hasDailyReward;
	}

	@Override
	public ArrayList<OUserDailyReward> getDailyRewards() {
		return cache.dailyRewards;
	}

	@Override
	public ArrayList<MapIconEntry> getMapIcons() {
		return mapDataModel.getMapIcons();
	}

	@Override
	public ArrayList<Boolean> getLockedMaps() {
		return mapDataModel.getLockedMaps();
	}

	@Override
	public ArrayList<PointData> getPathPoints() {
		return mapDataModel.getPathPoints();
	}

	@Override
	public void setProgress(float dt) {
		if (0f <= elapsedTime) {
			elapsedTime += dt;
		}
		// SDK result codes are acted on here in the update loop, not in onMessage.
		if (pendingSdkCode != 0) {
			handleSdkBuy(pendingSdkCode);
			pendingSdkCode = 0;
		}
		long now = MiscUtil.currentTimeSeconds();
		// Recovers at most one heart per tick and resets the timer to now. While hearts are full
		// the timer is held at now, so the cooldown starts only after a heart is spent.
		if (getHeartQuantity() < inventoryModel.getHeartCapacity()) {
			if (now - user.lastHeartRecoveryTime >= GameConstants.heartCooldown) {
				inventoryModel.addItem(11, 113, 1);
				user.lastHeartRecoveryTime = now;
			}
		} else {
			user.lastHeartRecoveryTime = now;
		}
	}

	/**
	 * 301 grants the selected store goods through selectStoreTab; 302 only reports and dispatches
	 * 1004; other codes are ignored.
	 */
	private void handleSdkBuy(int resultCode) {
		LogUtil.log("---onSDKBuy---"+resultCode);
		switch (resultCode) {
		case 301:
			CeltAgent.getInstance().onEvent(StatKeys.buyStartPrefix+storeModel.selectedId);
			selectStoreTab(storeModel.selectedId);
			break;
		case 302:
			CeltAgent.getInstance().onEvent(StatKeys.buySuccessPrefix+storeModel.selectedId);
			PromoPayHelper.reportStat(storeModel.selectedId);
			EventDispatcher.dispatchEvent(1004);
			break;
		default:
			break;
		}
	}

	/**
	 * Only records the code; a second message before the next setProgress replaces the first.
	 */
	public void onMessage(Message msg) {
		pendingSdkCode = msg.what;
	}

	@Override
	public long getElapsedTime() {
		return (long) elapsedTime;
	}

	/**
	 * offset is in days and is added to timeA only; the two times are compared by year, month and
	 * day in the default time zone.
	 */
	private boolean isSameDay(long timeA, long timeB, int offset) {
		Date oA = new Date((timeA + offset * 3600 * 24) * 1000);
		Date oB = new Date(timeB * 1000);
		return oA.getYear() == oB.getYear() && oA.getMonth() == oB.getMonth()
				&& oA.getDate() == oB.getDate();
	}
	/**
	 * A cached list is re-dispatched as event 7001 without a request. The cache is not keyed by
	 * levelId; clearRankLists empties it so the next call fetches again.
	 */
	public void loadRankList(int levelId, boolean global) {
		if (global && topRankList != null) {
			EventDispatcher.dispatchEvent(7001, topRankList);
			return;
		}
		if (!global && myRankList != null) {
			EventDispatcher.dispatchEvent(7001, myRankList);
			return;
		}
		fetchRankList(levelId, global);
	}

	public void clearRankLists() {
		topRankList = null;
		myRankList = null;
	}

	private void fetchRankList(int levelId, boolean global) {
		new GetList(levelId, global, new RankHandler(this, global));
	}

	/**
	 * Sends lastResult, which stays null until startLevel has run.
	 */
	public void submitResult() {
		new SetResult(lastResult, new RankResultHandler(this));
	}

	public void rename(String name) {
		new Rename(name, new RoleNameHandler(this, name));
	}

}
