/*
 * Exercises race physics on the four circuits, started through Jeu.Arcade with every level
 * unlocked, by stepping frames, holding race keys with keyPressed/keyReleased and placing a track
 * object in slot mObj[0] with Jeu.Objet. Most tests first run 30 or 45 frames so the car is moving
 * before an event is staged; after 45 the speed Vy is 39. Assertions read player and enemy fields
 * (x, Vy, Vymax, dist, xp) and the game counters.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CourseTest {

    // sur chaque circuit : READY, GO, puis les tours comptent a la ligne d'arrivee
    @Test
    public void eachCircuitStartsWithReadyGoAndCountsLaps() throws Exception {
        for (int niveau = 1; niveau <= 4; niveau++) {
            cGame g = Jeu.Arcade(niveau);
            assertTrue(g.go);
            assertEquals(cConstant.cGame_STATE_RUN, g.mState);
            // mTime is refilled each frame so the clock cannot end the run; Jeu.Conduire keeps x
            // between 36 and 60, and up to 1500 frames are allowed for the first crossing.
            for (int i = 0; i < 1500 && g.lap < 1; i++) {
                g.mTime = 40000;
                Jeu.Conduire(g);
            }
            assertEquals(1, g.lap);
        }
    }

    // l'interieur d'un virage, a gauche comme a droite, releve la vitesse maximale
    @Test
    public void insideOfEitherBendRaisesTopSpeed() throws Exception {
        cGame g = Jeu.Arcade(1);
        for (int sens = -1; sens <= 1; sens += 2) {
            // Bend and offset share a sign: the -900 bend is tested at x 18, the +900 bend at x
            // 78, both 30 from 48.
            g.road = sens * 900;
            g.mPlayer.x = (short) (48 + sens * 30);
            // Reset to 39 before each side so both are measured from the same base and must give
            // 49.
            g.mPlayer.Vymax = 39;
            g.mPlayer.Update();
            assertEquals(49, g.mPlayer.Vymax);
        }
    }

    @Test
    public void carAcceleratesBrakesSteersAndIsPutBackAfterLeavingTheRoad() throws Exception {
        cGame g = Jeu.Arcade(1);
        Jeu.Images(g, 45);
        assertEquals(39, g.mPlayer.Vy);
        g.keyPressed(Canvas.KEY_NUM8);
        Jeu.Images(g, 2);
        // Two braking frames take Vy from 39 to 31.
        assertEquals(31, g.mPlayer.Vy);
        g.keyReleased(Canvas.KEY_NUM8);
        g.keyPressed(Canvas.KEY_NUM4);
        Jeu.Images(g, 3);
        assertTrue(g.mPlayer.x < 48);
        g.keyReleased(Canvas.KEY_NUM4);
        // Far off the road: the next frame must start vibration, and within 40 frames the car is
        // put back at 48 with vibration stopped.
        g.mPlayer.x = -100;
        Jeu.Images(g, 1);
        assertTrue(g.vibration);
        Jeu.Images(g, 40);
        assertEquals(48, g.mPlayer.x);
        assertFalse(g.vibration);
    }

    @Test
    public void obstacleHitCrashesTheCar() throws Exception {
        cGame g = Jeu.Arcade(1);
        Jeu.Images(g, 30);
        // Type 1 at lateral 50 and distance 1 is met on the next frame.
        Jeu.Objet(g, 1, 50, 1);
        Jeu.Images(g, 1);
        assertEquals(cConstant.cPlayer_STATE_KILL, g.mPlayer.mState);
    }

    // l'ennemi arrive de l'horizon, touche le joueur par le cote, saute pousse hors de la route
    @Test
    public void enemyComesBumpsAndExplodesOffTheRoad() throws Exception {
        cGame g = Jeu.Arcade(1);
        Jeu.Images(g, 45);
        cProcess e = g.mEnemy;
        assertTrue(e.dist < 500);
        // Enemy set beside the player to get a side contact, then pushed to xp 95, off the road,
        // which must count one kill.
        e.dist = 0;
        e.xp = 60;
        Jeu.Images(g, 2);
        assertEquals(6, g.collisionType);
        e.xp = 95;
        Jeu.Images(g, 1);
        assertEquals(1, cGame.nb_kill);
    }

    @Test
    public void bumpMakesTheCarJump() throws Exception {
        cGame g = Jeu.Arcade(1);
        Jeu.Images(g, 45);
        // Type 6 at distance 1; within ten frames yy below 0 shows the car in the air.
        Jeu.Objet(g, 6, 0, 1);
        Jeu.Images(g, 10);
        assertTrue(g.mPlayer.yy < 0);
    }

    @Test
    public void tunnelWallsHoldTheCarAndEnteringOffRoadIsDeadly() throws Exception {
        cGame g = Jeu.Arcade(1);
        Jeu.Images(g, 45);
        // Tunnel 40 ahead with length 1000; three frames must put the car inside.
        g.tunnel_outside = true;
        g.mTunnelDist = 40;
        g.mTunnelLen = 1000;
        Jeu.Images(g, 3);
        assertTrue(g.tunnel);
        g.mPlayer.x = -100;
        Jeu.Images(g, 1);
        // Inside, the wall must hold x beyond the road edge entry road_x[59] instead of letting it
        // leave.
        assertTrue(g.mPlayer.x > g.road_x[59]);
        g = Jeu.Arcade(1);
        Jeu.Images(g, 45);
        g.tunnel_outside = true;
        // Entering 60 ahead while at x -100 must crush the car and lose the race within 15 frames.
        g.mTunnelDist = 60;
        g.mPlayer.x = -100;
        Jeu.Images(g, 15);
        assertTrue(g.mPlayer.bDeadCrush);
        assertEquals(cConstant.cGame_STATE_LOOSE, g.mState);
    }

    @Test
    public void missileKnocksObstaclesAwayAndBlowsTheEnemyUp() throws Exception {
        cGame g = Jeu.Arcade(1);
        Jeu.Images(g, 45);
        cProcess o = Jeu.Objet(g, 1, 50, 150);
        Jeu.Touche(g, Canvas.KEY_NUM2);
        // The missile is given up to 20 frames to reach the obstacle 150 ahead and knock it to
        // PFUIT.
        for (int i = 0; i < 20 && o.mState != cConstant.cProcess_STATE_PFUIT; i++) {
            Jeu.Images(g, 1);
        }
        assertEquals(cConstant.cProcess_STATE_PFUIT, o.mState);
        g.mEnemy.dist = 150;
        g.mEnemy.xp = 50;
        Jeu.Touche(g, Canvas.KEY_NUM2);
        Jeu.Images(g, 10);
        assertEquals(1, cGame.nb_kill);
        // Both shots hit, so shots fired and hits are both 2.
        assertEquals(2, g.nb_fire);
        assertEquals(2, g.accuracy);
    }

    @Test
    public void turboGaugeRunsDownThenFillsAgain() throws Exception {
        cGame g = Jeu.Arcade(1);
        Jeu.Images(g, 45);
        int plein = g.mTurbo;
        g.keyPressed(Canvas.KEY_NUM3);
        Jeu.Images(g, 10);
        // The gauge drops by one per frame while key 3 is held, and Vymax rises to 69.
        assertEquals(plein - 10, g.mTurbo);
        assertEquals(69, g.mPlayer.Vymax);
        // The remaining frames empty the gauge, which must switch the static turbo flag off.
        Jeu.Images(g, plein - 10);
        assertFalse(cGame.turbo);
        g.keyReleased(Canvas.KEY_NUM3);
        Jeu.Images(g, 10);
        // Ten frames after release refill the gauge to 5.
        assertEquals(5, g.mTurbo);
    }

    // le checkpoint ajoute ses secondes en TEMPUS FUGIT (et arcade), pas en TIME TRIAL
    @Test
    public void checkpointAddsItsSecondsOnlyInTempusFugit() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Pass 0 is arcade, pass 1 mission 3 in TIME TRIAL.
            cGame g = (i == 0) ? Jeu.Arcade(1) : Jeu.Carriere(3);
            Jeu.Images(g, 30);
            Jeu.Objet(g, 0, 0, 1);
            g.mBonus[0] = 17;
            // With mFinish cleared, slot 0 counts as a checkpoint carrying 17 seconds, not as the
            // finish line, so lap stays 0.
            g.mFinish[0] = false;
            int t = g.mTime;
            Jeu.Images(g, 1);
            // One frame costs 80; arcade also gains 17 * 1000 = 17000.
            assertEquals(t - 80 + (i == 0 ? 17000 : 0), g.mTime);
            assertEquals(0, g.lap);
        }
    }
}
