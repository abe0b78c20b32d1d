// Plain stand-in for the Nokia UI API's DeviceControl: the phone's vibrator is a
// device the emulator doesn't have, so starting it does nothing here.
package com.nokia.mid.ui;

public class DeviceControl {
    public static void startVibra(int freq, long duration) {
    }
}
