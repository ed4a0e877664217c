package org.andengine.engine.options;

// Stand-in for AndEngine's SoundOptions (its obfuscated name is not used by the game): inert.
public class SoundOptions {
    // setMaxSimultaneousStreams
    public SoundOptions a(int maxStreams) {
        return this;
    }
}
