/*
 * Lets the real MIDlet thread run by itself in the emulator instead of stepping frames: Jeu.reel
 * is the game the emulator built, keys are sent from the test thread, and Attendre polls its state
 * every 50 ms, up to 200 times. A second test draws an 8-bit image through cTunnel.drawImage into
 * an off-screen 96×65 Image and reads back one pixel.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    private static void Attendre(cGame g, int etat) throws Exception {
        for (int i = 0; i < 200 && g.mState != etat; i++) {
            Thread.sleep(50);
        }
        assertEquals(etat, g.mState);
    }

    // le MIDlet tourne seul : logo, l'aide au premier lancement, le menu, puis Exit
    @Test
    public void startShowsHelpThenMenuAndExitEndsTheMidlet() throws Exception {
        Jeu.Nouveau(false);
        cGame g = Jeu.reel;
        Attendre(g, cConstant.cGame_STATE_HELP);
        Jeu.Touche(g, Canvas.KEY_NUM0);
        Attendre(g, cConstant.cGame_STATE_MENUS);
        // One step up from the first entry selects Exit.
        Jeu.Touche(g, Canvas.KEY_NUM2);
        Jeu.Touche(g, Canvas.KEY_NUM5);
        Attendre(g, cConstant.cGame_STATE_EXIT);
        // Half a second for the emulator to destroy the MIDlet, after which it is no longer
        // current.
        Thread.sleep(500);
        assertNotSame(g.mMidlet, org.microemu.MIDletBridge.getCurrentMIDlet());
    }

    // un logo 8 bits plus haut que l'ecran est coupe en bas de l'ecran
    @Test
    public void imageTallerThanTheScreenIsCutAtTheBottom() throws Exception {
        Jeu.Nouveau(false);
        // Every byte is 0, so each pixel uses the only palette entry; rows 65 to 99 fall below the
        // screen.
        cTunnel.imgPixels[13] = new byte[60 * 100];
        cTunnel.imgPalettes[13] = new short[] {(short) 0xFF00};
        cTunnel.imgDim[13 * 3] = 60;
        cTunnel.imgDim[13 * 3 + 1] = 100;
        cTunnel.imgDim[13 * 3 + 2] = 8;
        Image ecran = Image.createImage(96, 65);
        cTunnel.drawImage(ecran.getGraphics(), 13, 0, 0, 0, 0, 60, 100);
        int[] pixel = new int[1];
        // Bottom-right screen pixel (59, 64) must be red, showing the image was cut at the
        // screen's bottom rather than not drawn.
        ecran.getRGB(pixel, 0, 1, 59, 64, 1, 1);
        assertEquals(0xFF0000, pixel[0] & 0xFFFFFF);
    }
}
