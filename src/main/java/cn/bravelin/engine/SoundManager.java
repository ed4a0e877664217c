/*
 * Plays, stops, pauses and unloads sounds and one background music track by asset name. Each asset
 * is fetched from AssetCache and loaded through AssetLoader only when missing. Sounds started by
 * playSound are remembered in a map so pauseAll and resumeAll can reach them. Only one music track
 * is current, and playMusic stops the old one first. Volumes are passed through
 * AssetCache.activity and stored, so a new track gets the last music volume. release nulls the map
 * and the singleton, so the old instance must not be used after it.
 */
package cn.bravelin.engine;

import java.util.HashMap;
import java.util.Map;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.asset.AssetLoader;

/**
 * Management control for sounds/music, enables play/loop, volume settings, preloading and other effects.
 *
 */
public class SoundManager {

    private static SoundManager instance;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private SoundManager() {

    }

    // values
    private float musicVolume = 1.0f;
    private float soundVolume = 1.0f;
    /**
     * Name-to-sound map for every sound started through playSound; preloaded sounds enter it only
     * once they are played.
     */
    private HashMap<String, org.andengine.audio.sound.a> sounds = new HashMap<String, org.andengine.audio.sound.a>();
    private org.andengine.audio.music.a music;

    public void setMusicVolume(float volume) {
        AssetCache.activity.u().a(volume);
        musicVolume = volume;
    }

    public void setSoundVolume(float volume) {
        AssetCache.activity.t().a(volume);
        soundVolume = volume;
    }

    public org.andengine.audio.sound.a playSound(String name) {
        return playSound(name, false);
    }

    public org.andengine.audio.sound.a playSound(String name, boolean loop) {
        int repeat = loop ? -1 : 0;
        return playSound(name, repeat);
    }

    public org.andengine.audio.sound.a playSound(String name, int loopCount) {
        // Looks in the cache first and loads the sound only when it is absent.
        org.andengine.audio.sound.a sound = (org.andengine.audio.sound.a) AssetCache.get(name);
        if (sound == null) {
            sound = AssetLoader.loadSound(name);
        }
        sound.a(loopCount);
        sound.j();
        // A repeated name overwrites its entry, so the map holds one sound per name for pauseAll
        // and resumeAll.
        sounds.put(name, sound);

        return sound;
    }

    /**
     * Acts only on a sound that is already cached, and only when its a() is false; the name stays
     * in the play map.
     */
    public void stopSound(String name) {
        org.andengine.audio.sound.a sound = (org.andengine.audio.sound.a) AssetCache.get(name);
        if (sound != null) {
            if (!sound.a())
                sound.m();
        }
    }

    public org.andengine.audio.music.a playMusic(String name) {
        // Stops and forgets the previous track before fetching the new one, so at most one track
        // is referenced.
        stopMusic();

        music = (org.andengine.audio.music.a) AssetCache.get(name);
        if (music == null) {
            music = AssetLoader.loadMusic(name);
        }
        music.a(true);
        music.j();
        // Reapplies the stored music volume to the newly started track.
        setMusicVolume(musicVolume);

        return music;
    }

    public void stopMusic() {
        if (music != null) {
            music.k();
            music.a(0);
            music = null;
        }
    }

    public void preloadSounds(String[] list) {
        for (String name : list) {
            AssetLoader.loadSound(name);
        }
    }

    /**
     * Unlike stopSound, this also removes the name from the play map and from AssetCache, so the
     * next playSound for that name loads it again through AssetLoader.
     */
    public void unloadSound(String name) {
        org.andengine.audio.sound.a sound = (org.andengine.audio.sound.a) AssetCache.get(name);
        if (sound != null) {
            if (!sound.a())
                sound.m();
        }
        sounds.remove(name);
        AssetCache.remove(name);
    }

    public void unloadSounds(String[] list) {
        for (String name : list) {
            unloadSound(name);
        }
    }

    public void pauseAll() {
        if (music != null) {
            if (!music.a()) {
                music.k();
            }
        }
        for (Map.Entry<String, org.andengine.audio.sound.a> entry : sounds.entrySet()) {
            entry.getValue().k();
        }
    }

    public void resumeAll() {
        if (music != null) {
            if (!music.a()) {
                music.l();
            }
        }
        for (Map.Entry<String, org.andengine.audio.sound.a> entry : sounds.entrySet()) {
            entry.getValue().l();
        }
    }

    /**
     * Stops no playback and only drops references; after it, any call on this old instance that
     * touches the sound map throws NullPointerException.
     */
    public void release() {
        sounds = null;
        music = null;
        instance = null;
    }
}
