/*
 * Drives career and arcade flows through the Jeu helpers, which build a cGame on the emulator-run
 * MIDlet and advance it by one Update per frame or one key press and release at a time. A test
 * reaches a race from the menu by keys or through Carriere/Arcade, forces an outcome by editing
 * fields (lap, clock, fuse, kills), then checks the resulting state and what a cGame built with
 * records kept reads back from the record store. bomb, meche and nb_kill are static in cGame, so
 * tests assign them only after the race has been started.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CarriereTest {

    // le dernier tour : la ligne d'arrivee passe, la voiture freine seule jusqu'a l'arret
    private static void Arrivee(cGame g) {
        // One lap short of mLaps makes the next line crossing the last one; slot 0 at distance 1
        // with mFinish[0] set is reached on the very next frame.
        g.lap = g.mLaps - 1;
        Jeu.Objet(g, 0, 0, 1);
        g.mFinish[0] = true;
        // Stops as soon as the state leaves RUN, capped at 100 frames so a race that never ends
        // fails on the caller's assertion instead of looping on.
        for (int i = 0; i < 100 && g.mState == cConstant.cGame_STATE_RUN; i++) {
            g.Update();
        }
        Jeu.Images(g, 12);
    }

    @Test
    public void arcadeCarouselStartsOnlyUnlockedLevels() throws Exception {
        cGame g = Jeu.Nouveau(true);
        g.mState = cConstant.cGame_STATE_MENUS;
        // Item 1 is the arcade entry, the same one Jeu.Arcade opens.
        g.mSel = 1;
        Jeu.Touche(g, Canvas.KEY_NUM5);
        Jeu.Touche(g, Canvas.KEY_NUM6);
        // After the key is released, 20 frames must leave the carousel on level 2 with the right
        // flag cleared.
        Jeu.Images(g, 20);
        assertEquals(2, g.lvl);
        assertEquals(0, g.right);
        // Records were erased, so confirming level 2 is expected to be refused and the level
        // screen kept.
        Jeu.Touche(g, Canvas.KEY_NUM5);
        assertEquals(cConstant.cGame_STATE_LVL_CHOOSE, g.mState);
        Jeu.Touche(g, Canvas.KEY_NUM4);
        Jeu.Images(g, 20);
        assertEquals(1, g.lvl);
        Jeu.Touche(g, Canvas.KEY_NUM5);
        assertEquals(cConstant.cGame_STATE_LOAD, g.mState);
        // Forced back to check that star leaves the level screen without going through the load.
        g.mState = cConstant.cGame_STATE_LVL_CHOOSE;
        Jeu.Touche(g, Canvas.KEY_STAR);
        assertEquals(cConstant.cGame_STATE_MENUS, g.mState);
    }

    @Test
    public void playShowsMailMessageAndObjectiveThenStarts() throws Exception {
        cGame g = Jeu.Nouveau(true);
        g.mState = cConstant.cGame_STATE_MENUS;
        // The default selection opens LOAD; its three phases are each dismissed by key 0, and only
        // the third leads to INIT.
        Jeu.Touche(g, Canvas.KEY_NUM5);
        for (int phase = 0; phase < 3; phase++) {
            assertEquals(cConstant.cGame_STATE_LOAD, g.mState);
            assertEquals(phase, g.mPhase);
            Jeu.Touche(g, Canvas.KEY_NUM0);
        }
        assertEquals(cConstant.cGame_STATE_INIT, g.mState);
    }

    @Test
    public void eachMissionHasItsModeLapsAndClock() throws Exception {
        // Each row: mission, mode, circuit mLevel, laps, clock in seconds; mTime is in
        // milliseconds, so mission 7 must start at 50 * 1000 = 50000.
        int[][] attendu = {{0, cConstant.cGame_TEMPUS_FUGIT, 1, 3, 40}, {1, cConstant.cGame_NORMAL, 1, 3, 40},
            {2, cConstant.cGame_BOMB_RUN, 2, 3, 40}, {3, cConstant.cGame_TIME_TRIAL, 2, 1, 40},
            {7, cConstant.cGame_TIME_TRIAL, 4, 1, 50}, {8, cConstant.cGame_NORMAL, 4, 3, 40}};
        for (int[] a : attendu) {
            cGame g = Jeu.Carriere(a[0]);
            assertEquals(a[1], g.mMode);
            assertEquals(a[2], g.mLevel);
            assertEquals(a[3], g.mLaps);
            assertEquals(a[4] * 1000, g.mTime);
            // Expected 1 only in BOMB_RUN, so each row checks the mission start set it rather than
            // the previous row leaving it.
            assertEquals(a[1] == cConstant.cGame_BOMB_RUN ? 1 : 0, cGame.bomb);
        }
    }

    @Test
    public void crazyRaceNeedsTenKillsAtTheFinish() throws Exception {
        cGame g = Jeu.Carriere(1);
        Arrivee(g);
        assertEquals(cConstant.cGame_STATE_LOOSE, g.mState);
        g = Jeu.Carriere(1);
        // Ten kills turn the same finish from LOOSE into SUCCESS.
        cGame.nb_kill = 10;
        Arrivee(g);
        assertEquals(cConstant.cGame_STATE_SUCCESS, g.mState);
    }

    // la bombe passe a l'ennemi au contact ; sa meche le fait sauter, ou tue le joueur
    @Test
    public void bombPassesOnContactAndItsFuseKills() throws Exception {
        cGame g = Jeu.Carriere(2);
        Jeu.Images(g, 40);
        // Enemy moved onto the player: dist 0 and lateral xp 60.
        g.mEnemy.dist = 0;
        g.mEnemy.xp = 60;
        Jeu.Images(g, 2);
        // 2 marks the bomb as held by the enemy after the contact.
        assertEquals(2, cGame.bomb);
        // Fuse at 1 runs out on the next frame while the enemy holds it: one kill, and the bomb is
        // expected back with the player (1).
        cGame.meche = 1;
        Jeu.Images(g, 1);
        assertEquals(1, cGame.nb_kill);
        assertEquals(1, cGame.bomb);
        // Same fuse now expires on the player, ending the race in LOOSE.
        cGame.meche = 1;
        Jeu.Images(g, 12);
        assertEquals(cConstant.cGame_STATE_LOOSE, g.mState);
    }

    @Test
    public void winningMissionThreePaysSavesAndBringsTheSportCar() throws Exception {
        cGame g = Jeu.Carriere(3);
        // accuracy holds hits here; the stats screen turns 1 hit of 4 shots into 25.
        g.nb_fire = 4;
        g.accuracy = 1;
        Arrivee(g);
        assertEquals(cConstant.cGame_STATE_SUCCESS, g.mState);
        Jeu.Touche(g, Canvas.KEY_NUM0);
        assertEquals(cConstant.cGame_STATE_STATS, g.mState);
        assertEquals(25, g.accuracy);
        Jeu.Touche(g, Canvas.KEY_NUM0);
        assertEquals(cConstant.cGame_STATE_MENUS, g.mState);
        // Records kept, so h shows what the win saved: mission 4, 600 cash, level 3 open, car type
        // 1.
        cGame h = Jeu.Nouveau(false);
        assertEquals(4, h.Num_Mission);
        assertEquals(600, h.cash);
        assertEquals(3, h.Lvl_available);
        assertEquals(1, h.typeVoiture);
    }

    @Test
    public void winningTheLastMissionEndsTheCareerWithCredits() throws Exception {
        cGame g = Jeu.Carriere(8);
        cGame.nb_kill = 10;
        Arrivee(g);
        // Three presses of 0 lead from the success screen through the stats to the credits.
        for (int i = 0; i < 3; i++) {
            Jeu.Touche(g, Canvas.KEY_NUM0);
        }
        assertEquals(cConstant.cGame_STATE_CREDITS, g.mState);
        assertEquals(0, g.Num_Mission);
        // Both the live and the saved mission go back to 0 after the last mission.
        assertEquals(0, Jeu.Nouveau(false).Num_Mission);
    }

    @Test
    public void arcadeWinUnlocksTheNextLevel() throws Exception {
        cGame g = Jeu.Arcade(2);
        // Winning on the highest open level raises Lvl_available from 2 to 3, saved, while the
        // saved mission stays 0.
        g.Lvl_available = 2;
        Arrivee(g);
        assertEquals(3, g.Lvl_available);
        cGame h = Jeu.Nouveau(false);
        assertEquals(3, h.Lvl_available);
        assertEquals(0, h.Num_Mission);
    }

    @Test
    public void timeOverLosesAndAdvancesNothing() throws Exception {
        cGame g = Jeu.Carriere(0);
        // CourseTest shows one frame taking 80 off mTime, so the clock runs out within the 12
        // frames.
        g.mTime = 80;
        Jeu.Images(g, 12);
        assertEquals(cConstant.cGame_STATE_LOOSE, g.mState);
        assertTrue(g.mTimeOver);
        Jeu.Touche(g, Canvas.KEY_NUM0);
        Jeu.Touche(g, Canvas.KEY_NUM0);
        assertEquals(cConstant.cGame_STATE_MENUS, g.mState);
        // A lost mission is not advanced in the save.
        assertEquals(0, Jeu.Nouveau(false).Num_Mission);
    }
}
