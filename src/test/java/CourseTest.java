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
            g.road = sens * 900;
            g.mPlayer.x = (short) (48 + sens * 30);
            g.mPlayer.Vymax = 39;
            g.mPlayer.Update();
            assertEquals(49, g.mPlayer.Vymax);
        }
    }
}
