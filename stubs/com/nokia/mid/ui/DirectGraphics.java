// Stand-in for the Nokia UI API's DirectGraphics (served by no registry):
// only the member the game calls, drawing ARGB 4444 pixels for real.
package com.nokia.mid.ui;

public interface DirectGraphics {
    void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength,
            int x, int y, int width, int height, int manipulation, int format);
}
