/*
 * Checks menu navigation, the help and credits screens, saved options, race key layouts and pause,
 * by key presses on cGame instances from Jeu plus calls on the static sound table. Options changed
 * from the menu are verified by building a new cGame with records kept, which reads them back from
 * the record store.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenusTest {

    @Test
    public void menuMovesWithUpDownAndOpensTheItem() throws Exception {
        cGame g = Jeu.Nouveau(false);
        g.mState = cConstant.cGame_STATE_MENUS;
        Jeu.Touche(g, Canvas.KEY_NUM8);
        Jeu.Touche(g, Canvas.KEY_NUM5);
        assertEquals(cConstant.cGame_STATE_LVL_CHOOSE, g.mState);
        Jeu.Touche(g, Canvas.KEY_STAR);
        // Game actions mapped by getKeyCode work like the number keys: up returns to the first
        // entry and fire opens it.
        Jeu.Touche(g, g.getKeyCode(Canvas.UP));
        Jeu.Touche(g, g.getKeyCode(Canvas.FIRE));
        assertEquals(cConstant.cGame_STATE_LOAD, g.mState);
    }

    @Test
    public void firstStartShowsAllHelpLinesThenMenu() throws Exception {
        cGame g = Jeu.Nouveau(true);
        assertTrue(g.First_help);
        // Erased records mean a first start; 26 frames must bring the help screen.
        Jeu.Images(g, 26);
        assertEquals(cConstant.cGame_STATE_HELP, g.mState);
        for (int i = 0; i < 20; i++) {
            Jeu.Touche(g, Canvas.KEY_NUM8);
        }
        // Twenty presses of 8 are more than needed, and scrolling must stop at help.length - 4.
        assertEquals(cPlayer.help.length - 4, g.mScroll);
        Jeu.Touche(g, Canvas.KEY_NUM0);
        assertEquals(cConstant.cGame_STATE_MENUS, g.mState);
        // Leaving the help saves First_help as false.
        assertFalse(Jeu.Nouveau(false).First_help);
    }

    @Test
    public void creditsScrollByThenMenu() throws Exception {
        cGame g = Jeu.Nouveau(false);
        g.mState = cConstant.cGame_STATE_CREDITS;
        // Credits last more than 200 frames and return to the menu within 300.
        Jeu.Images(g, 200);
        assertEquals(cConstant.cGame_STATE_CREDITS, g.mState);
        Jeu.Images(g, 100);
        assertEquals(cConstant.cGame_STATE_MENUS, g.mState);
    }

    // Sound est enregistre sans toucher a la mission en cours
    @Test
    public void soundOffIsSavedAndMissionKept() throws Exception {
        cGame g = Jeu.Nouveau(true);
        g.Num_Mission = 2;
        g.mState = cConstant.cGame_STATE_MENUS;
        g.mSel = 2;
        // Item 2 is Sound; one press switches music off from its default.
        Jeu.Touche(g, Canvas.KEY_NUM5);
        assertEquals(0, cGame.IS_MUSIC);
        assertEquals(2, g.Num_Mission);
        // Set back to 1 in memory only, so the reload must restore 0 from the records, together
        // with the in-memory mission 2 the same save wrote.
        cGame.IS_MUSIC = 1;
        g = Jeu.Nouveau(false);
        assertEquals(0, cGame.IS_MUSIC);
        assertEquals(2, g.Num_Mission);
    }

    @Test
    public void playSoundLoadsItsTuneOnlyWhenMusicIsOn() throws Exception {
        // Called only to start the emulator and MIDlet; mSons is static.
        Jeu.Nouveau(false);
        cGame.IS_MUSIC = 0;
        cGame.PlaySound(cConstant.SLIDE_OTT);
        assertNull(cGame.mSons[cConstant.SLIDE_OTT]);
        cGame.IS_MUSIC = 1;
        cGame.PlaySound(cConstant.SLIDE_OTT);
        assertNotNull(cGame.mSons[cConstant.SLIDE_OTT]);
    }

    // Controls B : 1 a gauche et 9 freine ; 4 ne fait plus rien
    @Test
    public void controlsBSwitchTheRaceKeys() throws Exception {
        cGame g = Jeu.Arcade(1);
        // Layout 1 is Controls B.
        g.mControls = 1;
        g.keyPressed(Canvas.KEY_NUM4);
        assertEquals(0, g.left);
        g.keyPressed(Canvas.KEY_NUM1);
        g.keyPressed(Canvas.KEY_NUM9);
        assertEquals(1, g.left);
        assertEquals(1, g.down);
        g.mState = cConstant.cGame_STATE_MENUS;
        // Item 3 toggles the layout back to 0.
        g.mSel = 3;
        Jeu.Touche(g, Canvas.KEY_NUM5);
        assertEquals(0, g.mControls);
    }

    @Test
    public void pauseFreezesTheRaceUntilContinueOrMenu() throws Exception {
        cGame g = Jeu.Arcade(1);
        Jeu.Images(g, 30);
        Jeu.Touche(g, Canvas.KEY_STAR);
        // Paused: ten frames must leave the distance mDist unchanged until key 5 continues.
        int d = g.mDist;
        Jeu.Images(g, 10);
        assertEquals(cConstant.cGame_STATE_PAUSE, g.mState);
        assertEquals(d, g.mDist);
        Jeu.Touche(g, Canvas.KEY_NUM5);
        Jeu.Images(g, 1);
        assertTrue(g.mDist > d);
        // Losing the screen must pause the race as the star key does.
        g.hideNotify();
        assertEquals(cConstant.cGame_STATE_PAUSE, g.mState);
        // Second pause entry leads to the menu.
        Jeu.Touche(g, Canvas.KEY_NUM8);
        Jeu.Touche(g, Canvas.KEY_NUM5);
        assertEquals(cConstant.cGame_STATE_MENUS, g.mState);
    }
}
