// Plain stand-in for the Nokia UI API's Sound: the phone's speaker is a device the
// emulator doesn't have, so a tune is taken and playing it does nothing here.
package com.nokia.mid.sound;

public class Sound {
    public static final int FORMAT_TONE = 1;

    public Sound(byte[] data, int type) {
    }

    public void play(int loop) {
    }
}
