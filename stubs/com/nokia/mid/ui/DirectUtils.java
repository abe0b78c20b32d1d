// Stand-in for the Nokia UI API's DirectUtils (served by no registry): hands out a
// DirectGraphics that turns 16-bit ARGB 4444 pixels into MIDP 2.0 Graphics.drawRGB,
// clipped to the Graphics' clip as the phone does.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {
    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength,
                    int x, int y, int width, int height, int manipulation, int format) {
                int x0 = Math.max(x, g.getClipX()), y0 = Math.max(y, g.getClipY());
                int w = Math.min(x + width, g.getClipX() + g.getClipWidth()) - x0;
                int h = Math.min(y + height, g.getClipY() + g.getClipHeight()) - y0;
                if (w <= 0 || h <= 0) {
                    return;
                }
                int[] rgb = new int[w * h];
                for (int j = 0; j < h; j++) {
                    for (int i = 0; i < w; i++) {
                        int p = pixels[offset + (y0 - y + j) * scanlength + x0 - x + i];
                        int a = transparency ? (p >> 12) & 0xF : 0xF;
                        rgb[j * w + i] = (a * 0x11 << 24) | (((p >> 8) & 0xF) * 0x11 << 16)
                                | (((p >> 4) & 0xF) * 0x11 << 8) | ((p & 0xF) * 0x11);
                    }
                }
                g.drawRGB(rgb, 0, w, x0, y0, w, h, true);
            }
        };
    }
}
