package org.andengine.audio.sound;

// Stand-in for AndEngine's SoundManager (the activity's t()): keeps the master volume; nothing is heard.
public class SoundManager {
    private float masterVolume = 1;

    // setMasterVolume
    public void a(float volume) {
        masterVolume = volume;
    }
}
