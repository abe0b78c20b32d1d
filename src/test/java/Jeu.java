import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

// Demarre le vrai MIDlet sans ecran (MicroEmulator) une fois, puis donne des cGame
// relies a lui comme SpeedDevils le fait, mais avances image par image par le test.
class Jeu {
    static cGame reel;

    static synchronized cGame Nouveau(boolean effaceRecords) throws Exception {
        if (reel == null) {
            org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "SpeedDevils"});
            for (int i = 0; i < 200 && cGame._thisGame == null; i++) {
                Thread.sleep(50);
            }
            reel = cGame._thisGame;
        }
        if (effaceRecords) {
            try {
                RecordStore.deleteRecordStore("SPEEDRECORD");
            } catch (Exception e) {
            }
        }
        cGame g = new cGame(reel.mMidlet);
        g.mState = cConstant.cGame_STATE_NONE;
        g.GameInit();
        return g;
    }

    static void Images(cGame g, int n) {
        for (int i = 0; i < n; i++) {
            g.Update();
        }
    }

    static void Touche(cGame g, int key) {
        g.keyPressed(key);
        g.keyReleased(key);
    }

    // du menu par Play : le courrier, le message, l'objectif, puis READY et GO
    static cGame Carriere(int mission) throws Exception {
        cGame g = Nouveau(true);
        g.Num_Mission = (short) mission;
        g.mState = cConstant.cGame_STATE_MENUS;
        for (int i = 0; i < 4; i++) {
            Touche(g, Canvas.KEY_NUM5);
        }
        Images(g, 16);
        return g;
    }

    // du choix du niveau au depart de la course arcade
    static cGame Arcade(int niveau) throws Exception {
        cGame g = Nouveau(true);
        g.Lvl_available = 4;
        g.mState = cConstant.cGame_STATE_MENUS;
        g.mSel = 1;
        Touche(g, Canvas.KEY_NUM5);
        g.lvl = niveau;
        Touche(g, Canvas.KEY_NUM5);
        Touche(g, Canvas.KEY_NUM5);
        Images(g, 16);
        return g;
    }

    // une image : le pilote tient le milieu de la route avec 4 et 6
    static void Conduire(cGame g) {
        g.keyReleased(Canvas.KEY_NUM4);
        g.keyReleased(Canvas.KEY_NUM6);
        if (g.mPlayer.x > 60) {
            g.keyPressed(Canvas.KEY_NUM4);
        } else if (g.mPlayer.x < 36) {
            g.keyPressed(Canvas.KEY_NUM6);
        }
        g.Update();
    }

    // un objet de la piste pose devant le joueur, a la distance d
    static cProcess Objet(cGame g, int type, int initx, int d) {
        cProcess o = g.mObj[0];
        o.type = (short) type;
        o.initx = initx;
        o.mState = cConstant.cProcess_STATE_INIT;
        o.update();
        o.update();
        o.dist = d;
        return o;
    }
}
