/*
 * Loads indexed-colour images from resources into static per-index caches and blits them with the
 * Nokia DirectGraphics API. It also persists a seven-byte progress record in a RecordStore, draws
 * a framed window and an envelope icon, and animates the level-selection slide. An index must be
 * loaded by ImageInit or LoadImage before drawImage uses it, since drawImage returns silently
 * while imgPixels at that index is null. The caches are static, shared by every instance and by
 * the static drawImage. The static shiftColors, bflip and manipulation flags change how every
 * later draw renders. Settings and progress move between cGame fields and record 1 through
 * LoadRecords and SaveRecords.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public class cTunnel {

    /**
     * imgPixels holds a short[] of colours for 16-bit images or a byte[] of palette indices
     * otherwise. imgPalettes holds the palette, dropped for 16-bit images. imgDim keeps three ints
     * per index: width, height and bits.
     */
    public static Object[] imgPixels = new Object[37 + 1];
    public static short[][] imgPalettes = new short[37 + 1][];
    public static int[] imgDim = new int[(37 + 1) * 3];
    /**
     * Scratch buffer for 8-bit draws; it must hold w * h entries, or (2 * w + px) * h when
     * mirroring.
     */
    public static short[] bitmap_buffer = new short[cConstant.MAX_SIZE_BUFFER];
    /**
     * Bits per image index. 16 turns pixels into colours at load time, 2 makes ImageInit skip the
     * index, and any other value keeps palette indices.
     */
    byte ImgBits[] =
            {4, 4, 4, 4, 4, 16, 8, 16, 16,
                8, 16, 4, 4, 8, 4, 8, 4, 4, 4, 4, 4, 8, 4, 4, 4, 4, 4, 4,
                4, 4, 4, 4, 8, 4, 4, 8, 2, 16};
    /**
     * Resource base names by index; LoadImage appends .img.
     */
    String ImgNames[] =
            {"/en1_0", "/en1_1", "/en1_2", "/en1_3", "/en1_4", //4
                "/villes", //5
                "/newfont",//6
                "/drapeau",//7
                "",//8
                "/interface", "",//10
                "",//11
                "",//12
                "/logo",//13
                "/number",//14
                "/tete",//15
                "/turbobarre",//16
                "/circuit1",//17
                "/circuit2",//18
                "/circuit3",//19
                "/circuit4",//20
                "",//21
                "",//22
                "/missile",//23
                "/explo6",//24
                "/explo5",//25
                "/explo4",//26
                "/explo3",//27
                "/explo2",//28
                "/explo1",//29
                "/gun",//30
                "/intro",//31
                "/ingame",//32
                "/typo_kill",//33
                "/flame",//34
                "",//35
                "",//36
                "/palmiers"//37
            };
    private cGame mGame;
    /**
     * Drawing flags read by drawImage. shiftColors selects a palette offset, bflip appends a
     * mirrored copy, and manipulation is passed to drawPixels as its transform.
     */
    static byte shiftColors = 0;
    static boolean bflip = false;
    static int manipulation = 0;

    cTunnel(cGame Game) {
        mGame = Game;
    }

    /**
     * Overwrites record 1 only when the store already exists and holds a record; any failure is
     * ignored. Num_Mission 8 is first turned into -1, so the stored mission byte (Num_Mission + 1)
     * is then 0. Cash is kept in hundreds: 1250 saves as 12.
     */
    void SaveRecords() {
        byte[] data = new byte[7];
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("SPEEDRECORD", false);

            if (mGame.Num_Mission == 8) {
                mGame.Num_Mission = -1;
            }
            if (rs.getNumRecords() > 0) {
                data[0] = (byte) cGame.IS_MUSIC;
                data[1] = (byte) cGame.IS_MUSIC;
                data[2] = (byte) (mGame.Num_Mission + 1);
                data[3] = (byte) (mGame.cash / 100);
                data[4] = (byte) mGame.Lvl_available;
                data[5] = (byte) mGame.New_Car;
                data[6] = (byte) mGame.Car_type;
                rs.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
        } finally {
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens the store, creating it if needed. An existing record is read back as stored, so the
     * saved Num_Mission + 1 resumes one mission on (mission 3 saves and loads as 4). Cash is
     * multiplied back by 100, and Lvl_available is capped at 4.
     */
    void LoadRecords() {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("SPEEDRECORD", true);
            byte[] data = new byte[7];
            if (rs.getNumRecords() > 0) {
                rs.getRecord(1, data, 0);
                cGame.IS_MUSIC = data[0];
                cGame.IS_MUSIC = data[1];
                mGame.Num_Mission = data[2];
                mGame.cash = (short) (data[3] * 100);
                mGame.Lvl_available = data[4];
                mGame.New_Car = data[5];
                mGame.Car_type = data[6];
                if (mGame.Lvl_available > 4) {
                    mGame.Lvl_available = 4;
                }
            } else {
                // Empty store: default bytes are written and First_help is set, while the other
                // cGame fields keep their current values.
                data[0] = 0x1;
                data[1] = 0x1;
                data[2] = 0x0;
                data[3] = 0x01;
                data[4] = 0x1;
                data[5] = 0x0;
                data[6] = 0x0;
                mGame.First_help = true;
                rs.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
        } finally {
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Ignores indices past ImgBits and entries marked 2; after loading it runs the collector and
     * sleeps 1 ms.
     */
    void ImageInit(int idx) {
        if (idx > ImgBits.length - 1) {
            return;
        }
        if (ImgBits[idx] == 2) {
            return;
        }
        LoadImage(idx, ImgNames[idx], ImgBits[idx]);
        System.gc();
        try {
            Thread.sleep(1);
        } catch (Exception ee) {
        }
    }

    /**
     * Reads little-endian 16-bit values for width, height and colour count, then that many palette
     * entries, then one byte per pixel row by row. Any exception is swallowed, leaving
     * imgPixels[idx] null so drawImage skips that index.
     */
    void LoadImage(int idx, String ImgFileName, int bit) {
        System.gc();
        if (imgPixels[idx] != null) {
            imgPixels[idx] = null;
        }
        ImgFileName = ImgFileName + ".img";

        InputStream is = null;
        try {
            int w = 0, h = 0;
            short pixels16[] = null;
            byte pixels8[] = null;
            is = getClass().getResourceAsStream(ImgFileName);
            w = is.read() + (is.read() << 8);
            h = is.read() + (is.read() << 8);

            int nbcolors = is.read() + (is.read() << 8);
            imgPalettes[idx] = new short[nbcolors];
            for (int i = 0; i < imgPalettes[idx].length; i++) {
                imgPalettes[idx][i] = (short) (is.read() + (is.read() << 8));
                // A palette entry whose low 12 bits equal 0x0F0F has its top 4 bits cleared; other
                // entries are kept.
                imgPalettes[idx][i] = (imgPalettes[idx][i] & 0x0FFF) == 0x0F0F
                        ? (short) (imgPalettes[idx][i] & 0x0FFF) : imgPalettes[idx][i];
            }
            // 16-bit images are expanded to colours now so drawImage can hand them straight to
            // drawPixels; the others keep the byte index.
            if (bit != 16) {
                pixels8 = new byte[w * h];
            } else {
                pixels16 = new short[w * h];
            }
            int index;
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {

                    index = is.read();
                    if (bit == 16) {
                        pixels16[j * w + i] = imgPalettes[idx][index];
                    } else {
                        pixels8[j * w + i] = (byte) index;
                    }
                }

            }
            if (bit == 16) {
                imgPalettes[idx] = null;
                imgPixels[idx] = pixels16;
            } else {
                imgPixels[idx] = pixels8;
            }
            // Dimensions are stored last, three per index.
            imgDim[idx * 3] = w;
            imgDim[idx * 3 + 1] = h;
            imgDim[idx * 3 + 2] = bit;

        } catch (Exception e) {
        } finally {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Draws the part of the image placed at (x1, y1) that lies inside the screen rectangle (x, y,
     * w, h). A negative px or py shrinks w or h and keeps the destination; a positive one moves
     * the destination to x or y and skips that many source columns or rows. Example: image at x1
     * 10 with rectangle x 0, w 96 gives px -10 and w 86, drawn from column 0 at x 10; a 40-wide
     * image then cuts w to 40.
     */
    static void drawImage(Graphics g, int indice,
            int x1, int y1, int x, int y, int w, int h) {
        if (imgPixels[indice] == null) {
            return;
        }
        if ((indice < 0) || (indice >= imgPixels.length)) {
            System.out.println("drawImage: wrong index bitmap");
        }
        int sw = imgDim[indice * 3], sh = imgDim[indice * 3 + 1],
                bit = imgDim[indice * 3 + 2];
        int px = x-x1;
        int py = y-y1;
        // The clip is reset to the whole background area before drawing.
        g.setClip(0, 0, cConstant.BACKGRD_WIDTH, cConstant.BACKGRD_HEIGHT);

        if (px < 0) {
            w += px;
            px = 0;
        } else {
            x1 += px;
        }
        if (py < 0) {
            h += py;
            py = 0;
        } else {
            y1 += py;
        }

        if (px + w > sw) {
            w = sw - px;
        }

        if (py + h > sh) {
            h = sh - py;
        }

        if (px + w > cConstant.BACKGRD_WIDTH) {
            w = cConstant.BACKGRD_WIDTH - px;
        }
        if (py + h > cConstant.BACKGRD_HEIGHT) {
            h = cConstant.BACKGRD_HEIGHT - py;
        }

        // Nothing is drawn when the clipped area is empty or the image lies wholly off screen.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (x1 + sw <= 0 || x1 >= cConstant.BACKGRD_WIDTH || y1 + sh <= 0 || y1 >= cConstant.BACKGRD_HEIGHT) {
            return;
        }

        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // 16-bit images are drawn straight from the cache, starting at px + py * sw with the image
        // width as scan length, in 4444 ARGB format.
        if (bit == 16) {
            dg.drawPixels((short[]) imgPixels[indice], true, px + (py * sw), sw, x1, y1, w, h, manipulation, 4444);

        } else {
            // 8-bit images are translated through the palette into bitmap_buffer row by row; pp1
            // walks the source row and pp2 the buffer.
            int pp1 = 0;
            int pp2 = 0;
            byte[] pixels = (byte[]) imgPixels[indice];
            for (int y2 = 0; y2 < h; y2++) {
                pp1 = px + (py + y2) * sw;

                for (int x2 = 0; x2 < w; x2++) {
                    byte pix = pixels[pp1];
                    if (!bflip) {
                        // With shiftColors set, indices above 12 read 5 * shiftColors entries
                        // further on. pix is a signed byte, so only indices 13..127 shift, and the
                        // palette must reach the shifted index.
                        if ((shiftColors != 0) && pix > 12) {
                            bitmap_buffer[pp2] = imgPalettes[indice][(pix & 0xff) + (shiftColors * 5)];
                        } else {
                            bitmap_buffer[pp2] = imgPalettes[indice][(pix & 0xff)];
                        }
                        pp2++;
                    } else {
                        // In mirrored mode each buffer row starts at pp2 + y2 * 2 * w. The visible
                        // pixels fill the first w columns and their reflection the next w.
                        short c = 0;
                        if ((shiftColors != 0) && pix > 12) {
                            c = imgPalettes[indice][(pix & 0xff) + (shiftColors * 5)];
                        } else {
                            c = imgPalettes[indice][(pix & 0xff)];
                        }
                        // mirrored row: pixel and its reflection
                        bitmap_buffer[pp2 + y2 * 2 * w + x2] = c;
                        bitmap_buffer[pp2 + y2 * 2 * w + ((w * 2) - 1) - x2] = c;
                    }
                    pp1++;
                }
                // The px columns clipped on the left are appended in reverse, so the right part is
                // the whole row reflected. With w 10 and px 3 the stride is 23: columns 0..9 hold
                // source px..px+9, 10..19 the reflection, and 20..22 source columns 2, 1, 0.
                if (bflip && px != 0) {
                    pp1 = (py + y2) * sw;
                    for (int x2 = 0; x2 < px; x2++) {
                        byte pix = pixels[pp1];
                        short c = 0;
                        if ((shiftColors != 0) && pix > 12) {
                            c = imgPalettes[indice][(pix & 0xff) + (shiftColors * 5)];
                        } else {
                            c = imgPalettes[indice][(pix & 0xff)];
                        }
                        bitmap_buffer[pp2 + y2 * 2 * w + (w * 2) + px - 1 - x2] = c;

                        pp1++;
                    }
                }
                // pp2 grows by px per row so the next row starts at (y2 + 1) * (2 * w + px).
                if (bflip) {
                    pp2 += px;
                }
            }
            // The mirrored result is drawn 2 * w + px wide from x1.
            if (!bflip) {
                dg.drawPixels(bitmap_buffer, true, 0, w, x1, y1, w, h, manipulation, 4444);
            } else {
                dg.drawPixels(bitmap_buffer, true, 0, (w * 2) + px, x1, y1, (w * 2) + px, h, manipulation, 4444);
            }
        }
    }

    /**
     * Box of _w by _h at (ox, oy): a black outer border, a one-pixel 0xff4300 inner line with
     * corner dots, a 0x37d9 interior inset by 4, and one grey pixel near the lower left.
     */
    void DrawWindow(Graphics g, int ox, int oy, int _w, int _h) {
        g.setColor(0);
        g.fillRect(ox, oy, _w - 3, 4);
        g.fillRect(ox + _w - 4, oy + 1, 4, _h - 3);
        g.fillRect(ox, oy, 4, _h - 3);
        g.fillRect(ox + 3, oy + _h - 5, _w - 5, 5);
        g.fillRect(ox + 2, oy + _h - 2, 1, 1);

        g.setColor(0xff4300);
        g.fillRect(ox + 1, oy + 1, _w - 4, 1);
        g.fillRect(ox + _w - 3, oy + 2, 1, _h - 4);
        g.fillRect(ox + 2, oy + _h - 4, _w - 4, 2);
        g.fillRect(ox + 1, oy + 1, 1, _h - 4);

        g.fillRect(ox + 2, oy + 2, 1, 1);
        g.fillRect(ox + _w - 4, oy + 2, 1, 1);
        g.fillRect(ox + 2, oy + _h - 5, 1, 1);

        g.setColor(0x37d9);
        g.fillRect(ox + 4, oy + 4, _w - 8, _h - 9);

        g.setColor(136, 136, 136);
        g.fillRect(ox + 1, oy + _h - 3, 1, 1);
    }

    /**
     * Draws a 9 by 7 white outline at (pX, pY) with a V from the top-left to the top-right corner.
     */
    void DrawMail(Graphics g, int pX, int pY) {
        g.setColor(0xffffff);
        g.drawRect(pX, pY, 8, 6);
        g.drawLine(pX + 1, pY + 1, pX + 4, pY + 4);
        g.drawLine(pX + 4, pY + 4, pX + 8, pY);
    }

    /**
     * Advances the level-picker animation one step per call while right or left is 1. pictureX
     * moves by 16, so it must stay a multiple of 16 for the -48, 0 and 96 checks to match. Going
     * right, the picture leaves to -48 in 3 calls, lvl steps up with 4 wrapping to 1, and it
     * re-enters from 96 to 0 in 6 calls, where slidePhase 2 stops it.
     */
    void ChooseLevel() {
        if (mGame.right == 1) {
            if (mGame.slidePhase != 2) {
                mGame.pictureX -= 16;
            }
            if (mGame.pictureX == -48) {

                mGame.lvl++;
                if (mGame.lvl > 4) {
                    mGame.lvl = 1;
                }
                mGame.pictureX = 96;
                mGame.slidePhase = 1;
            }
            if (mGame.pictureX == 0 && mGame.slidePhase == 1) {
                mGame.slidePhase = 2;
            }
            // Meanwhile nameY moves 4 per call out to -28 and back to 0, 7 calls each way. The
            // move ends, clearing right and the counters, only when nameY is back at 0 and
            // slidePhase is 2.
            if (mGame.nameReturn == 0) {
                if (mGame.nameY > -28) {
                    mGame.nameY -= 4;
                } else if (mGame.nameY == -28) {
                    mGame.nameReturn = 1;
                }
            } else {
                if (mGame.nameY < 0) {
                    mGame.nameY += 4;
                } else if (mGame.nameY == 0 && mGame.slidePhase == 2) {
                    mGame.right = 0;
                    mGame.nameReturn = 0;
                    mGame.slidePhase = 0;
                }
            }
        } else if (mGame.left == 1) {
            // Mirror of the right move: the picture leaves to 96, lvl steps down with 1 wrapping
            // to 4, and it re-enters from -48.
            if (mGame.slidePhase != 2) {
                mGame.pictureX += 16;
            }
            if (mGame.pictureX == 96) {
                mGame.lvl--;
                if (mGame.lvl < 1) {
                    mGame.lvl = 4;
                }
                mGame.pictureX = -48;
                mGame.slidePhase = 1;
            }
            if (mGame.pictureX == 0 && mGame.slidePhase == 1) {
                mGame.slidePhase = 2;
            }
            if (mGame.nameReturn == 0) {
                if (mGame.nameY > -28) {
                    mGame.nameY -= 4;
                } else if (mGame.nameY == -28) {
                    mGame.nameReturn = 1;
                }
            } else {
                if (mGame.nameY < 0) {
                    mGame.nameY += 4;
                } else if (mGame.nameY == 0 && mGame.slidePhase == 2) {
                    mGame.left = 0;
                    mGame.nameReturn = 0;
                    mGame.slidePhase = 0;
                }
            }
        }
    }
}
