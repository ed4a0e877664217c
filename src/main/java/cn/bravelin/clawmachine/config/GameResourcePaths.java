/*
 * Collects asset paths and names as string constants: JSON file paths, music and sound files,
 * texture and particle folders, effect names, region names and a data file name. Paths are
 * relative strings beginning with "bravelin/", and directory constants end in a slash so a file
 * name can be appended with no separator. SOUND_PATHS gathers the sound files into one array for
 * code that handles them as a batch.
 */
package cn.bravelin.clawmachine.config;

public class GameResourcePaths {
    /**
     * Each JSON path already starts with ROOT_DIR's value, so it must not be joined with ROOT_DIR
     * again.
     */
    public static final String GAME_JSON_PATH = "bravelin/game.json";
    public static final String MAP_JSON_PATH = "bravelin/map.json";
    public static final String FTE_JSON_PATH = "bravelin/fte.json";
    public static final String ACTION_JSON_PATH = "bravelin/action.json";
    public static final String LOCALE_JSON_PATH = "bravelin/locale.json";
    /**
     * Effect names are bare keys with no directory or extension, unlike the file paths around
     * them; their case, as in snowRain, is part of the value.
     */
    public static final String RAIN_EFFECT = "rain";
    public static final String SNOW_RAIN_EFFECT = "snowRain";
    public static final String CAR_SMOG_EFFECT = "carSmog";
    public static final String WIN_STAR_EFFECT = "winStar";
    public static final String TARGET_STAR_EFFECT = "targetStar";
    public static final String SKILL_STAR_EFFECT = "skillStar";
    public static final String EXPLODE_RING_EFFECT = "explodeRing";
    public static final String HEARTS_EFFECT = "hearts";
    /**
     * The two background tracks sit in MUSIC_DIR with the sounds but are left out of SOUND_PATHS.
     */
    public static final String BG_MUSIC = "bravelin/music/bg.mp3";
    public static final String BG2_MUSIC = "bravelin/music/bg2.mp3";
    public static final String CLICK_SOUND = "bravelin/music/click.mp3";
    public static final String CLICK_LEVEL_SOUND = "bravelin/music/click_level.mp3";
    public static final String CLICK_COLLECT_SOUND = "bravelin/music/click_collect.mp3";
    public static final String CLICK_START_SOUND = "bravelin/music/click_start.mp3";
    public static final String READY_GO_SOUND = "bravelin/music/ready_go.mp3";
    public static final String COMPLETE_TOY_SOUND = "bravelin/music/complete_toy.mp3";
    public static final String COMPLETE_BOSS_SOUND = "bravelin/music/complete_boss.mp3";
    public static final String GAME_WIN_SOUND = "bravelin/music/game_win.mp3";
    public static final String GAME_FAILED_SOUND = "bravelin/music/game_failed.mp3";
    public static final String COMBO_1_SOUND = "bravelin/music/combo_1.mp3";
    public static final String COMBO_2_SOUND = "bravelin/music/combo_2.mp3";
    /**
     * ROOT_DIR is the prefix of every constant here that holds a path; changing it alone does not
     * move the others, which spell the prefix out in full.
     */
    public static final String ROOT_DIR = "bravelin/";
    public static final String COMBO_3_SOUND = "bravelin/music/combo_3.mp3";
    public static final String COMBO_4_SOUND = "bravelin/music/combo_4.mp3";
    public static final String ALARM_SOUND = "bravelin/music/alarm.mp3";
    public static final String SKILL_SOUND = "bravelin/music/skill.mp3";
    public static final String COIN_SOUND = "bravelin/music/coin.mp3";
    public static final String SCORE_SOUND = "bravelin/music/score.mp3";
    public static final String CLICK_KIT_SOUND = "bravelin/music/click_kit.mp3";
    /**
     * The only sound with a .wav extension; every other sound path ends in .mp3.
     */
    public static final String CLICK_KIT_BOSS_SOUND = "bravelin/music/click_kit_boss.wav";
    public static final String WIN_BRONZE_SOUND = "bravelin/music/win_bronz.mp3";
    public static final String WIN_SILVER_SOUND = "bravelin/music/win_silver.mp3";
    public static final String WIN_GOLD_SOUND = "bravelin/music/win_gold.mp3";
    public static final String PROMO_SUCCESS_SOUND = "bravelin/music/promo_success.mp3";
    public static final String OPEN_TREASURE_SOUND = "bravelin/music/open_trasure.mp3";
    public static final String LEVEL_UP_SOUND = "bravelin/music/level_up.mp3";
    public static final String THROW_TOY_SOUND = "bravelin/music/throw_toy.mp3";
    public static final String CLAW_KIT_SOUND = "bravelin/music/claw_kit.mp3";
    public static final String TOOL_COLOR_SOUND = "bravelin/music/tool_color.mp3";
    public static final String TOOL_BOMB_SOUND = "bravelin/music/tool_bomb.mp3";
    public static final String TOOL_COIN_SOUND = "bravelin/music/tool_coin.mp3";
    public static final String WELCOME_GIRL_1_SOUND = "bravelin/music/welcome_girl_1.mp3";
    public static final String WELCOME_BOSS_1_SOUND = "bravelin/music/welcome_boss_1.mp3";
    public static final String WELCOME_GIRL_2_SOUND = "bravelin/music/welcome_girl_2.mp3";
    public static final String WELCOME_BOSS_2_SOUND = "bravelin/music/welcome_boss_2.mp3";
    public static final String WELCOME_GIRL_3_SOUND = "bravelin/music/welcome_girl_3.mp3";
    /**
     * Directory constants nest: each texture subfolder begins with TEXTURES_DIR's value, again
     * written out in full rather than built from it.
     */
    public static final String MUSIC_DIR = "bravelin/music/";
    public static final String FONT_DIR = "bravelin/font/";
    public static final String LEVEL_DIR = "bravelin/level/";
    public static final String TEXTURES_DIR = "bravelin/textures/";
    public static final String PARTICLES_DIR = "bravelin/particles/";
    public static final String BG_TEXTURE_DIR = "bravelin/textures/bg/";
    public static final String TOY_TEXTURE_DIR = "bravelin/textures/toy/";
    public static final String TRACK_TEXTURE_DIR = "bravelin/textures/track/";
    public static final String UI_TEXTURE_DIR = "bravelin/textures/ui/";
    public static final String WRAP_TEXTURE_DIR = "bravelin/textures/wrap/";
    public static final String LOADING_TEXTURE_DIR = "bravelin/textures/loading/";
    public static final String LOGO_TEXTURE_DIR = "bravelin/textures/logo/";
    /**
     * Region names are plain keys with no path or extension.
     */
    public static final String END_REGION = "End";
    public static final String BOX_REGION = "Box";
    public static final String DOOR1_REGION = "Door1";
    public static final String DOOR2_REGION = "Door2";
    public static final String DOOR4_REGION = "Door4";
    /**
     * HUB_BG_PREFIX and PNG_EXT are fragments, not complete names; each gives only the start or
     * the ending of a file name.
     */
    public static final String HUB_BG_PREFIX = "hub_bg_";
    public static final String PNG_EXT = ".png";
    public static final String GAME_BOMB_REGION = "game_bomb";
    public static final String DECORATION_HEART_REGION = "decoration_heart_1";
    /**
     * A bare file name with no directory, unlike the JSON paths below it.
     */
    public static final String DATA_BIN_FILE = "data.bin";
    public static final String CONFIG_JSON_PATH = "bravelin/config.json";
    public static final String LOADING_JSON_PATH = "bravelin/loading.json";
    public static final String UI_JSON_PATH = "bravelin/ui.json";
    /**
     * Holds all 35 *_SOUND constants in the order they are declared, and neither background track;
     * a new sound constant is not included until it is added here. The array is final, but that
     * fixes only the reference, so its entries can still be reassigned by any caller.
     */
    public static final String[] SOUND_PATHS = new String[] {
        CLICK_SOUND, CLICK_LEVEL_SOUND, CLICK_COLLECT_SOUND, CLICK_START_SOUND,
        READY_GO_SOUND, COMPLETE_TOY_SOUND, COMPLETE_BOSS_SOUND, GAME_WIN_SOUND,
        GAME_FAILED_SOUND, COMBO_1_SOUND, COMBO_2_SOUND, COMBO_3_SOUND,
        COMBO_4_SOUND, ALARM_SOUND, SKILL_SOUND, COIN_SOUND, SCORE_SOUND,
        CLICK_KIT_SOUND, CLICK_KIT_BOSS_SOUND, WIN_BRONZE_SOUND, WIN_SILVER_SOUND,
        WIN_GOLD_SOUND, PROMO_SUCCESS_SOUND, OPEN_TREASURE_SOUND, LEVEL_UP_SOUND,
        THROW_TOY_SOUND, CLAW_KIT_SOUND, TOOL_COLOR_SOUND, TOOL_BOMB_SOUND,
        TOOL_COIN_SOUND, WELCOME_GIRL_1_SOUND, WELCOME_BOSS_1_SOUND,
        WELCOME_GIRL_2_SOUND, WELCOME_BOSS_2_SOUND, WELCOME_GIRL_3_SOUND
    };
}
