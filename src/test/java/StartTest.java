import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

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
        Jeu.Touche(g, Canvas.KEY_NUM2);
        Jeu.Touche(g, Canvas.KEY_NUM5);
        Attendre(g, cConstant.cGame_STATE_EXIT);
        Thread.sleep(500);
        assertNotSame(g.mMidlet, org.microemu.MIDletBridge.getCurrentMIDlet());
    }
}
