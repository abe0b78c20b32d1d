/*
 * Runs a racing game on a phone canvas. A thread calls Update, repaints and then sleeps 80 ms on
 * each pass until the state becomes exit. Update moves a state machine through splash, menus,
 * help, credits, level choice, briefing, race start, race, pause, result, stats and end screens.
 * The key handlers change state and set steering flags, and paint draws whatever the current state
 * needs. During a race, UpdateRace reads the track list cPlayer.Obstacles one entry at a time,
 * spawns objects into a fixed pool, bends the road and checks collisions, the missile, the bomb
 * fuse, the timer and the finish. GameInit must run first, because it sets _thisGame and builds
 * the helper objects.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class cGame extends Canvas implements Runnable {

    /**
     * Set in GameInit. The static GetDistance reads the road through it, so it cannot be called
     * before GameInit.
     */
    public static cGame _thisGame;
    SpeedDevils mMidlet;
    private cTunnel mTunnel;
    /**
     * Key handlers may change mState between frames. Update sees the change on its next pass and
     * resets cpt then.
     */
    public short mState;
    /**
     * Starts at -1, so the first Update treats the initial state as new and sets cpt to 0.
     */
    private short mOldState = -1;
    // images depuis l'entree dans l'etat
    private int cpt;
    private Font mFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Height in pixels of one text row. The credits scroll length is also measured in these rows.
     */
    private static final int H_LIGNE = 10;

    // ---------------------- menus ----------------------
    private static final String[] MENU = {"Play", "Arcade", "Sound", "Controls", "Help", "Credits", "Exit"};
    /**
     * Has two entries, so the pause handler toggles the cursor with 1 - mSel.
     */
    private static final String[] MENU_PAUSE = {"Continue", "Menu"};
    /**
     * VILLES is indexed by lvl - 1 and CIEL by mLevel - 1, so both values must stay in 1..4.
     */
    private static final String[] VILLES = {"MIAMI", "NEVADA", "LAS VEGAS", "HOLLYWOOD"};
    private static final int[] CIEL = {cConstant.COUL_CIEL_MIAMI, cConstant.COUL_CIEL_NEVADA,
        cConstant.COUL_CIEL_LASVEGAS, cConstant.COUL_CIEL_HOLLYWOOD};
    /**
     * The main menu and the pause menu share mSel. mPhase is the briefing step: 0 shows the mail,
     * 1 the message and 2 the objectives. mControls picks the row of TOUCHES.
     */
    int mSel, mScroll, mPhase, mControls;
    // touches de course : gauche, droite, tir, turbo, frein
    private static final int[][] TOUCHES = {{KEY_NUM4, KEY_NUM6, KEY_NUM2, KEY_NUM3, KEY_NUM8},
        {KEY_NUM1, KEY_NUM3, KEY_NUM6, KEY_NUM2, KEY_NUM9}};

    // ---------------------- sons ----------------------
    public static short IS_MUSIC = 1;
    /**
     * Entries are indexed by the sound id constants. PlaySound loads "/" + name + ".ott" for each
     * one.
     */
    private static final String[] OTT = {"bonus", "checkpoi", "frein", "impact", "killbonu", "lose", "menu1",
        "menu2", "offroad", "readygo", "slide", "ugotmail", "victory", "titre", "hurry1", "hurry2", "hurry3",
        "hurry4", "hurry5", "tir", "explo", "turbo"};
    /**
     * Filled lazily by PlaySound, so each tone is read from its file only once.
     */
    static Sound[] mSons = new Sound[cConstant.NB_OF_OTT];

    // ---------------------- records ----------------------
    // les valeurs que LoadRecords ecrit au premier lancement
    public short Num_Mission, cash = 100, Lvl_available = 1, New_Car, Car_type;
    /**
     * While true, the splash screen leads to help instead of the menu. Leaving help clears it.
     */
    public boolean First_help;
    /**
     * lvl is the arcade level, from 1 to 4. nameY and pictureX offset the city name and picture on
     * the level choice screen.
     */
    public int lvl = 1, nameY, pictureX, slidePhase, nameReturn;
    /**
     * mEnd is set when mission 8 is won. It sends the stats screen on to the end screen.
     */
    boolean mArcade, mEnd;
    /**
     * Cash per career mission, indexed 0..8. Because Gagne raises Num_Mission after paying, the
     * success screen reads STAKE[(m + 8) % 9]. For example, winning mission 4 leaves m = 5, and (5
     * + 8) % 9 = 4 gives 600.
     */
    private static final int[] STAKE = {200, 300, 0, 500, 600, 700, 800, 1000, 0};
    /**
     * Indexed by mission % 4, so mission 6 gives 6 % 4 = 2, which is bomb run. Mission 8 is forced
     * to normal in InitRace.
     */
    private static final short[] MODES = {cConstant.cGame_TEMPUS_FUGIT, cConstant.cGame_NORMAL,
        cConstant.cGame_BOMB_RUN, cConstant.cGame_TIME_TRIAL};

    // ---------------------- course ----------------------
    public boolean _no_keys_allowed;
    /**
     * Each is a 0/1 flag. Keys set it; a key release, Pause or the finish clears it, except that
     * the finish sets down to 1.
     */
    public int left, right, down;
    public static boolean turbo;
    /**
     * Becomes true 15 frames after the race starts.
     */
    public boolean go;
    /**
     * The car type whose image is loaded in slot 8. InitRace reloads the image when Car_type
     * differs.
     */
    public int typeVoiture;
    public cPlayer mPlayer;
    public cProcess mEnemy;
    /**
     * Pool of track objects. A slot in the kill state is free, and NextEntry fills the first free
     * one. If no slot is free, the entry spawns nothing.
     */
    cProcess[] mObj = new cProcess[8];
    // secondes du checkpoint et ligne d'arrivee
    int[] mBonus = new int[8];
    /**
     * Parallel to mObj. A slot is flagged when its entry is the last one before the -1 that ends a
     * circuit, which makes that checkpoint the finish line.
     */
    boolean[] mFinish = new boolean[8];
    /**
     * collisionType is recomputed every frame before mPlayer.Update, so it only holds for that one
     * call.
     */
    public int collisionType, cptbomb;
    /**
     * 0 means no bomb. 1 means the player holds it and it is drawn above the car. 2 means the
     * enemy holds it; Explose then hands it back with a fresh fuse.
     */
    public static short bomb;
    public static int bomb_y;
    // meche de la bombe en images
    static int meche;
    /**
     * 250 frames, which is about 20 s at the 80 ms sleep.
     */
    private static final int MECHE = 250;
    public static int nb_kill;
    /**
     * nb_fire counts missiles launched. accuracy counts hits during the race until Precision turns
     * it into a percentage.
     */
    public int nb_fire;
    public short accuracy;
    /**
     * 0 when idle. It is set to 1 when a bump reaches the player, then counts up each frame and
     * returns to 0 after 20.
     */
    public int bosse;
    public boolean tunnel, tunnel_outside;
    /**
     * Road row where the tunnel mouth is drawn, computed as 5900 / (100 + distance). A distance of
     * 500 gives row 9 and 0 gives row 59, so cGame_ROAD_INDEX must be above 59.
     */
    public static int tunnelStart;
    int mTunnelDist, mTunnelLen;
    public boolean montee;
    /**
     * road is the current bend, which eases toward mCourbe. up_down is how many pixels the horizon
     * is lifted; it steps toward the target set by road_pente.
     */
    public int road, road_pente, road_pente_cpt, up_down;
    /**
     * These arrays hold one value per screen row below the horizon. Row 0 is the horizon row and
     * the last row is nearest the player.
     */
    public int[] road_x = new int[cConstant.cGame_ROAD_INDEX];
    public int[] road_width = new int[cConstant.cGame_ROAD_INDEX];
    public int[] road_y_cur = new int[cConstant.cGame_ROAD_INDEX];
    /**
     * Screen shake offset. It flips between 0 and 1 each frame while vibration is on.
     */
    public int v;
    public boolean vibration;

    // piste : debut du circuit, entree courante, distance restante, courbe visee
    private static final int UNIT = 6;
    /**
     * mTrackStart is where the chosen level's circuit starts. mTrack is the next entry to read.
     * mReste is the distance left before that entry. mDist is the total distance, which scrolls
     * the road stripes.
     */
    int mLevel = 1, mMode, mLaps, lap, mTrackStart, mTrack, mReste, mCourbe, mDist;
    // chrono en millisecondes
    int mTime;
    boolean mTimeOver, mWin;
    /**
     * Turbo gauge from 0 to TURBO_MAX. It drains by 1 per frame while turbo is on and refills by 1
     * every other frame, so a full refill takes 80 frames.
     */
    int mTurbo;
    private static final int TURBO_MAX = 40;
    /**
     * Only one missile can fly at a time. mMisX keeps the player's x at launch, so the missile
     * stays in place on the road as the car steers.
     */
    private boolean mMissile;
    private int mMisX, mMisY;
    private String mMsg;
    /**
     * mMsgCpt is the number of frames the current message still shows. mTip is the next tip in
     * cPlayer.inGameMsg; only the first two are shown.
     */
    private int mMsgCpt, mTip;
    private Random mRnd = new Random();

    /**
     * Road rows widen linearly: row i gets MIN + (MAX - MIN) * i / (INDEX - 1). Row 0 is exactly
     * MIN and the last row exactly MAX.
     */
    cGame(SpeedDevils midlet) {
        mMidlet = midlet;
        setFullScreenMode(true);
        for (int i = 0; i < cConstant.cGame_ROAD_INDEX; i++) {
            road_y_cur[i] = i;
            road_width[i] = cConstant.cGame_ROAD_WIDTH_MIN
                    + (cConstant.cGame_ROAD_WIDTH_MAX - cConstant.cGame_ROAD_WIDTH_MIN) * i / (cConstant.cGame_ROAD_INDEX - 1);
        }
    }

    /**
     * Creates the helpers, which all receive this game. Then it loads the saved records and the
     * images, and enters the splash state.
     */
    void GameInit() {
        _thisGame = this;
        mTunnel = new cTunnel(this);
        mPlayer = new cPlayer(this);
        mEnemy = new cProcess(this);
        for (int i = 0; i < mObj.length; i++) {
            mObj[i] = new cProcess(this);
        }
        mTunnel.LoadRecords();
        for (int i = 0; i < mTunnel.ImgNames.length; i++) {
            mTunnel.ImageInit(i);
        }
        // Must come after LoadRecords so that the saved car type picks the sprite loaded into slot
        // 8.
        typeVoiture = Car_type;
        mTunnel.LoadImage(8, "/auto" + typeVoiture, 16);
        mTunnel.LoadImage(21, "/obstacle1", 16);
        mTunnel.LoadImage(22, "/obstacle3", 16);
        mTunnel.LoadImage(35, "/obstacle4", 16);
        mState = cConstant.cGame_STATE_ID;
    }

    /**
     * serviceRepaints makes paint finish before the sleep, so each frame draws exactly the state
     * its Update produced.
     */
    public void run() {
        while (mState != cConstant.cGame_STATE_EXIT) {
            Update();
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(80);
            } catch (Exception e) {
            }
        }
        // Reached only after Choix sets the exit state.
        mMidlet.destroyApp(true);
    }

    /**
     * cpt counts frames since entering the current state. It is incremented last, so it is 0
     * during the first Update of every state; the cpt == 0 cases rely on this.
     */
    void Update() {
        if (mState != mOldState) {
            mOldState = mState;
            cpt = 0;
        }
        switch (mState) {
            case cConstant.cGame_STATE_ID:
                // After 25 frames, or at once when a key sets cpt to 25.
                if (cpt >= 25) {
                    mState = First_help ? cConstant.cGame_STATE_HELP : cConstant.cGame_STATE_MENUS;
                }
                break;
            case cConstant.cGame_STATE_MENUS:
                if (cpt == 0) {
                    PlaySound(cConstant.TITRE_OTT);
                }
                break;
            case cConstant.cGame_STATE_HELP:
                if (cpt == 0) {
                    mScroll = 0;
                }
                break;
            case cConstant.cGame_STATE_CREDITS:
                // defilement d'un pixel par image, puis retour au menu
                if (cpt > cConstant.NR_CREDITS_LINES * H_LIGNE + cConstant.HAUTEUR_FENETRE) {
                    mState = cConstant.cGame_STATE_MENUS;
                }
                break;
            case cConstant.cGame_STATE_LVL_CHOOSE:
                mTunnel.ChooseLevel();
                break;
            case cConstant.cGame_STATE_LOAD:
                if (cpt == 0 && mPhase == 0) {
                    PlaySound(cConstant.UGOTMAIL_OTT);
                }
                break;
            case cConstant.cGame_STATE_INIT:
                // Between frames 1 and 14 nothing runs. The race is drawn but stays frozen until
                // go.
                if (cpt == 0) {
                    InitRace();
                    PlaySound(cConstant.READYGO_OTT);
                } else if (cpt == 15) {
                    go = true;
                    Message("GO!", 10);
                    mState = cConstant.cGame_STATE_RUN;
                }
                break;
            case cConstant.cGame_STATE_RUN:
                UpdateRace();
                break;
            case cConstant.cGame_STATE_SUCCESS:
                if (cpt == 0) {
                    // Runs once on entry. Gagne also calls Precision.
                    Gagne();
                }
                break;
            case cConstant.cGame_STATE_LOOSE:
                if (cpt == 0) {
                    // Converts the hit count to a percentage once, on entry.
                    Precision();
                }
                break;
        }
        cpt++;
    }

    // ---------------------------------------------------------------------
    // COURSE
    // ---------------------------------------------------------------------

    private void InitRace() {
        // The career level is m / 2 + 1, capped at 4. Missions 0 and 1 use level 1, missions 2 and
        // 3 use level 2, and missions 6 to 8 use level 4.
        int m = Num_Mission;
        mLevel = mArcade ? lvl : Math.min(m / 2 + 1, 4);
        mMode = mArcade ? cConstant.cGame_TEMPUS_FUGIT : (m == 8 ? cConstant.cGame_NORMAL : MODES[m % 4]);
        mLaps = (mMode == cConstant.cGame_TIME_TRIAL) ? 1 : 3;
        // Mission 7 is a time trial (7 % 4 = 3) and gets 50 s. Every other timed race starts with
        // BEGIN_RACE_TIME seconds.
        mTime = ((mMode == cConstant.cGame_TIME_TRIAL && m == 7) ? 50 : cConstant.BEGIN_RACE_TIME) * 1000;
        // Car_type changes after mission 3 is won, so the sprite is reloaded here.
        if (typeVoiture != Car_type) {
            typeVoiture = Car_type;
            mTunnel.LoadImage(8, "/auto" + typeVoiture, 16);
        }
        mPlayer.mState = cConstant.cPlayer_STATE_INIT;
        mPlayer.Update();
        for (int i = 0; i < mObj.length; i++) {
            mObj[i].mState = cConstant.cProcess_STATE_KILL;
        }
        NewEnemy();
        // debut du circuit : apres le (mLevel-1)ieme -1
        int i = 0;
        // Moves one four-short entry per step and counts -1 markers. The increment follows the
        // check, so i stops one entry past the (mLevel-1)th -1. For level 1 the loop never runs
        // and i stays 0.
        for (int c = 1; c < mLevel; i += 4) {
            if (cPlayer.Obstacles[i] == -1) {
                c++;
            }
        }
        mTrackStart = mTrack = i;
        // With mReste at 0, the first UpdateRace reads the first entry immediately.
        mReste = mCourbe = mDist = road = up_down = road_pente_cpt = 0;
        // A slope of 1 gives a target lift of (1 - 1) * COEF = 0, which is flat road.
        road_pente = 1;
        montee = tunnel = tunnel_outside = false;
        tunnelStart = bosse = collisionType = cptbomb = nb_kill = nb_fire = accuracy = 0;
        lap = left = right = down = v = mTip = mMsgCpt = 0;
        mTurbo = TURBO_MAX;
        turbo = go = _no_keys_allowed = vibration = mMissile = mTimeOver = false;
        mMsg = "READY";
        bomb = 0;
        if (mMode == cConstant.cGame_BOMB_RUN) {
            ResetBomb();
        }
        // Fills road_x before the first race frame is painted.
        UpdateRoad();
    }

    private void NewEnemy() {
        mEnemy.type = 5;
        // nextInt() % 60 lies in -59..59, so initx ends up in 20..79.
        mEnemy.initx = 20 + Math.abs(mRnd.nextInt() % 60);
        mEnemy.mState = cConstant.cProcess_STATE_INIT;
    }

    // l'entree suivante de cPlayer.Obstacles : route, checkpoint, obstacle, bosse, tunnel
    private void NextEntry() {
        short[] o = cPlayer.Obstacles;
        // At the end of the circuit, reading wraps back to the level's start, so every lap replays
        // the same entries.
        if (o[mTrack] == -1) {
            mTrack = mTrackStart;
        }
        int t = o[mTrack], a = o[mTrack + 1];
        if (t == 50) {
            mCourbe = a;
            // The slope counter restarts only when the slope actually changes.
            if (road_pente != o[mTrack + 2]) {
                road_pente = o[mTrack + 2];
                road_pente_cpt = 0;
            }
        } else if (t == 10) {
            tunnel_outside = true;
            // The tunnel mouth appears 500 distance units ahead, and the tunnel then lasts a *
            // UNIT.
            mTunnelDist = 500;
            mTunnelLen = a * UNIT;
        } else {
            for (int i = 0; i < mObj.length; i++) {
                if (mObj[i].mState == cConstant.cProcess_STATE_KILL) {
                    mObj[i].type = (short) (t == 100 ? 6 : t);
                    // Checkpoints and bumps span the road, so they start at x 0. Other objects use
                    // the entry's value as their position.
                    mObj[i].initx = (t == 0 || t == 100) ? 0 : a;
                    mObj[i].mState = cConstant.cProcess_STATE_INIT;
                    mBonus[i] = a;
                    // The entry after this one starts with -1, so this is the last entry of the
                    // circuit.
                    mFinish[i] = o[mTrack + 4] == -1;
                    break;
                }
            }
        }
        // This runs for every entry type. Since the caller loops while mReste <= 0, zero-length
        // entries are all consumed in the same frame.
        mReste += o[mTrack + 3] * UNIT;
        mTrack += 4;
    }

    private void UpdateRoad() {
        // The bend moves toward mCourbe by twice the speed and is clamped so it never overshoots.
        // With road 0, mCourbe 100 and Vy 30, it goes to 60, then to 100.
        int s = mPlayer.Vy * 2;
        if (road < mCourbe) {
            road = Math.min(road + s, mCourbe);
        } else {
            road = Math.max(road - s, mCourbe);
        }
        int h = (road_pente - 1) * cConstant.cGame_ROAD_UP_DOWN_COEF;
        // The horizon moves one pixel per frame, and only while the car is moving.
        if (up_down != h && mPlayer.Vy > 0) {
            up_down += (up_down < h) ? 1 : -1;
        }
        montee = up_down != h;
        road_pente_cpt++;
        for (int i = 0; i < cConstant.cGame_ROAD_INDEX; i++) {
            // Each row is centred at 48 and shifted by road * (59 - i)^2 / 69620. Because 59^2 *
            // 20 = 69620, row 0 shifts by road / 20 and row 59 does not shift. For example, road
            // 200 moves the horizon row 10 pixels.
            road_x[i] = 48 - road_width[i] / 2 + road * (59 - i) * (59 - i) / 69620;
        }
    }

    /**
     * The order is turbo gauge, track reading, road, enemy contact, player, objects, enemy,
     * missile, bump, tunnel, shake, bomb, timer, end of race, then messages.
     */
    private void UpdateRace() {
        if (turbo) {
            if (--mTurbo <= 0) {
                turbo = false;
            }
        } else if (mTurbo < TURBO_MAX && cpt % 2 == 0) {
            mTurbo++;
        }
        // The car covers Vy / 2 distance units per frame.
        mReste -= mPlayer.Vy / 2;
        mDist += mPlayer.Vy / 2;
        while (mReste <= 0) {
            NextEntry();
        }
        UpdateRoad();

        // l'ennemi touche le joueur : 5 a sa gauche, 6 a sa droite, 7 devant lui
        collisionType = 0;
        if (mEnemy.mState == cConstant.cProcess_STATE_RUN && !mEnemy.boom && mPlayer.mState == cConstant.cPlayer_STATE_RUN) {
            // The player always sits at screen x 48, so dx is the enemy's offset from the car.
            int dy = mEnemy.y - mPlayer.y, dx = mEnemy.x - 48;
            if (Math.abs(dx) < (mEnemy.lCol + cConstant.cGame_LARGEUR_VOITURE) / 2 && Math.abs(dy) <= mEnemy.hCol) {
                // sur le cote, seulement quand l'ennemi ne se degage pas deja d'un choc
                collisionType = (dy < -3) ? 7 : (mEnemy.coll != 0) ? 0 : (dx < 0 ? 5 : 6);
            }
        }
        if (cptbomb > 0) {
            cptbomb--;
        }
        mPlayer.Update();
        // When the player update has left the running state, the rest of this frame is skipped.
        if (mState != cConstant.cGame_STATE_RUN) {
            return;
        }

        for (int i = 0; i < mObj.length; i++) {
            cProcess o = mObj[i];
            // An object that goes from running to killed during its own update has just reached
            // the player's row.
            boolean avant = o.mState == cConstant.cProcess_STATE_RUN;
            o.update();
            if (avant && o.mState == cConstant.cProcess_STATE_KILL) {
                // l'objet arrive au joueur
                if (o.type == 0) {
                    Checkpoint(i);
                } else if (o.type == 6) {
                    bosse = 1;
                } else if (Math.abs(o.x - 48) < (o.lCol + cConstant.cGame_LARGEUR_VOITURE) / 2
                        && mPlayer.mState == cConstant.cPlayer_STATE_RUN && mPlayer.yy > -4) {
                    mPlayer.mState = cConstant.cPlayer_STATE_KILL;
                    PlaySound(cConstant.IMPACT_OTT);
                }
            }
        }
        mEnemy.update();
        if (mEnemy.mState == cConstant.cProcess_STATE_KILL || mEnemy.bDead) {
            NewEnemy();
        }

        if (mMissile) {
            mMisY -= 5;
            // The scene is drawn shifted by 48 - player x, so the missile's screen x is 48 + mMisX
            // - player x.
            int mx = 48 + mMisX - mPlayer.x;
            // The missile is removed once it reaches the horizon row, 19 - up_down.
            mMissile = mMisY > 19 - up_down;
            // Starts at -1 to test the enemy first, then the pool. The loop stops at the first
            // hit.
            for (int i = -1; i < mObj.length && mMissile; i++) {
                cProcess o = (i < 0) ? mEnemy : mObj[i];
                if (o.mState == cConstant.cProcess_STATE_RUN && o.type > 0 && o.type < 6 && !o.boom
                        && Math.abs(o.x - mx) <= o.lCol / 2 && Math.abs(o.y - mMisY) < 6) {
                    accuracy++;
                    mMissile = false;
                    // Type 5, the enemy, explodes. Type 3 counts the hit but is not destroyed.
                    // Other types are sent to their vanish state.
                    if (o.type == 5) {
                        Explose();
                    } else if (o.type != 3) {
                        o.mState = cConstant.cProcess_STATE_PFUIT;
                    }
                }
            }
        }

        if (bosse > 0 && ++bosse > 20) {
            bosse = 0;
        }
        if (tunnel_outside) {
            mTunnelDist -= mPlayer.Vy / 2;
            // The tunnel mouth moves down the road as the distance shrinks. It reaches row 59 at
            // distance 0, and tunnelStart keeps that value until the tunnel ends.
            tunnelStart = 5900 / (100 + Math.max(mTunnelDist, 0));
            if (mTunnelDist <= 0) {
                tunnel_outside = false;
                tunnel = true;
            }
        } else if (tunnel) {
            mTunnelLen -= mPlayer.Vy / 2;
            if (mTunnelLen <= 0) {
                tunnel = false;
                tunnelStart = 0;
            }
        }
        if (vibration) {
            v = 1 - v;
            DeviceControl.startVibra(cConstant.VIB_FREQ, cConstant.VIB_DELAY);
        }
        // The fuse burns one frame at a time. When it ends on the enemy, Explose hands the bomb
        // back to the player; when it ends in the player's hands, the car is destroyed.
        if (bomb != 0 && --meche <= 0) {
            if (bomb == 2) {
                Explose();
            } else if (mPlayer.mState == cConstant.cPlayer_STATE_RUN) {
                // cPlayer tue le joueur qui tient la bombe
                mPlayer.mState = cConstant.cPlayer_STATE_KILL;
                PlaySound(cConstant.EXPLO_OTT);
            }
        }
        // The clock stops once the finish line has taken over the controls.
        if ((mMode == cConstant.cGame_TEMPUS_FUGIT || mMode == cConstant.cGame_TIME_TRIAL) && !_no_keys_allowed) {
            // Seconds are rounded up. For example, going from 5040 to 4960 ms changes 6 s to 5 s
            // and plays HURRY1 + 0. Hurry sounds play as the count drops from each of 6, 5, 4, 3
            // and 2 s. A drop from 1 s hits zero and ends the race instead.
            int s = (mTime + 999) / 1000;
            mTime -= 80;
            if (mTime <= 0) {
                mTime = 0;
                mTimeOver = true;
                mState = cConstant.cGame_STATE_LOOSE;
                PlaySound(cConstant.LOSE_OTT);
            } else if ((mTime + 999) / 1000 != s && s <= 6) {
                PlaySound(cConstant.HURRY1_OTT + 6 - s);
            }
        }
        // After the finish the car brakes by itself, and the result screen appears only once it
        // has stopped.
        if (_no_keys_allowed && mPlayer.Vy == 0) {
            mState = mWin ? cConstant.cGame_STATE_SUCCESS : cConstant.cGame_STATE_LOOSE;
            if (!mWin) {
                PlaySound(cConstant.LOSE_OTT);
            }
        }
        if (mMsgCpt > 0) {
            mMsgCpt--;
        } else if (mTip < 2) {
            Message(cPlayer.inGameMsg[mTip++], 20);
        } else {
            mMsg = null;
        }
    }

    private void Message(String s, int n) {
        mMsg = s;
        mMsgCpt = n;
    }

    /**
     * mBonus holds the entry's value. In the tempus fugit mode that value is added as seconds.
     */
    private void Checkpoint(int i) {
        PlaySound(cConstant.CHECKPOI_OTT);
        if (mMode == cConstant.cGame_TEMPUS_FUGIT) {
            mTime += mBonus[i] * 1000;
        }
        Message("CHECKPOINT", 12);
        // Laps only count at the finish-line checkpoint, because ++lap is skipped when mFinish[i]
        // is false. Once _no_keys_allowed is set, the finish cannot trigger again.
        if (mFinish[i] && ++lap >= mLaps && !_no_keys_allowed) {
            // fin de course : la voiture freine seule
            mWin = mMode != cConstant.cGame_NORMAL || nb_kill >= 10;
            _no_keys_allowed = true;
            left = right = 0;
            down = 1;
            turbo = false;
            Message("FINISH", 100);
        }
    }

    /**
     * Always destroys the enemy car and starts its explosion frames. If the enemy held the bomb,
     * the bomb returns to the player with a full fuse.
     */
    private void Explose() {
        mEnemy.boom = true;
        mEnemy.cptboom = 0;
        PlaySound(cConstant.EXPLO_OTT);
        nb_kill++;
        if (bomb == 2) {
            ResetBomb();
        }
    }

    private void Fire() {
        if (!mMissile) {
            mMissile = true;
            nb_fire++;
            mMisX = mPlayer.x;
            // The missile starts 10 pixels above the car.
            mMisY = mPlayer.y - 10;
            PlaySound(cConstant.TIR_OTT);
        }
    }

    static void ResetBomb() {
        bomb = 1;
        bomb_y = 0;
        meche = MECHE;
    }

    /**
     * Maps a screen y to a road row, measured from the horizon at 19 - up_down and clamped to
     * 0..INDEX-1. With up_down 0, y 40 gives row 21.
     */
    static int GetDistance(int y) {
        int p = y - _thisGame.road_y_cur[0] - (19 - _thisGame.up_down);
        return p < 0 ? 0 : Math.min(p, cConstant.cGame_ROAD_INDEX - 1);
    }

    /**
     * Turns hits into a percentage, so 3 hits from 4 shots gives 75. It stays 0 when nothing was
     * fired, and it is skipped when the player died crushed.
     */
    private void Precision() {
        if (!mPlayer.bDeadCrush) {
            accuracy = (short) ((nb_fire != 0) ? 100 * accuracy / nb_fire : 0);
        }
    }

    private void Gagne() {
        PlaySound(cConstant.VICTORY_OTT);
        Precision();
        mEnd = false;
        if (mArcade) {
            // An arcade win unlocks the next level, up to level 4.
            if (lvl < 4 && lvl + 1 > Lvl_available) {
                Lvl_available = (short) (lvl + 1);
            }
            SaveSettings();
        } else {
            mEnd = Num_Mission == 8;
            cash += STAKE[Num_Mission];
            if (Num_Mission == 3) {
                New_Car = 1;
                Car_type = 1;
            }
            // le niveau de la mission suivante
            int l = Math.min((Num_Mission + 1) / 2 + 1, 4);
            if (l > Lvl_available) {
                Lvl_available = (short) l;
            }
            // Saved before the increment. By SaveSettings' note, the saved mission is therefore
            // the next one.
            mTunnel.SaveRecords();
            Num_Mission++;
        }
    }

    // SaveRecords ecrit Num_Mission+1 : on garde la mission en cours
    private void SaveSettings() {
        Num_Mission--;
        mTunnel.SaveRecords();
        Num_Mission++;
    }

    /**
     * Each tone is read on its first use and cached, and plays once. Any failure is silently
     * ignored and leaves the slot null, so the load is tried again next time.
     */
    static void PlaySound(int id) {
        if (IS_MUSIC != 1) {
            return;
        }
        try {
            if (mSons[id] == null) {
                InputStream is = cGame.class.getResourceAsStream("/" + OTT[id] + ".ott");
                // The whole file is read in one call, sized by available().
                byte[] b = new byte[is.available()];
                is.read(b);
                is.close();
                mSons[id] = new Sound(b, Sound.FORMAT_TONE);
            }
            mSons[id].play(1);
        } catch (Exception e) {
        }
    }

    // ---------------------------------------------------------------------
    // TOUCHES
    // ---------------------------------------------------------------------

    // 0 gauche, 1 droite, 2 tir, 3 turbo, 4 frein, -1 autre
    private int Touche(int key) {
        // In scheme 0, key 5 also steers left.
        if (mControls == 0 && key == KEY_NUM5) {
            return 0;
        }
        for (int i = 0; i < 5; i++) {
            if (TOUCHES[mControls][i] == key) {
                return i;
            }
        }
        return -1;
    }

    protected void keyPressed(int key) {
        int a = 0;
        try {
            // Keys without a game action may throw. a then stays 0, and the numeric keys still
            // work.
            a = getGameAction(key);
        } catch (Exception e) {
        }
        boolean up = a == UP || key == KEY_NUM2, dn = a == DOWN || key == KEY_NUM8, sel = a == FIRE || key == KEY_NUM5;
        switch (mState) {
            case cConstant.cGame_STATE_ID:
                // Update leaves the splash on its next pass.
                cpt = 25;
                break;
            case cConstant.cGame_STATE_MENUS:
                if (up || dn) {
                    // Adding length - 1 steps back one place with wrap-around. From 0, up goes to
                    // 6, which is Exit.
                    mSel = (mSel + (up ? MENU.length - 1 : 1)) % MENU.length;
                    PlaySound(cConstant.MENU1_OTT);
                } else if (sel) {
                    PlaySound(cConstant.MENU2_OTT);
                    Choix();
                }
                break;
            case cConstant.cGame_STATE_HELP:
                if (up || dn) {
                    // Four help lines are shown, so scrolling is clamped to 0..length-4. Any other
                    // key leaves help.
                    mScroll = Math.max(0, Math.min(mScroll + (up ? -1 : 1), cPlayer.help.length - 4));
                } else {
                    First_help = false;
                    mState = cConstant.cGame_STATE_MENUS;
                }
                break;
            case cConstant.cGame_STATE_CREDITS:
                mState = cConstant.cGame_STATE_MENUS;
                break;
            case cConstant.cGame_STATE_LVL_CHOOSE:
                // A left or right flag is refused while the other is set. Selecting also needs
                // both flags clear and an unlocked level.
                if ((a == LEFT || key == KEY_NUM4) && right == 0) {
                    left = 1;
                } else if ((a == RIGHT || key == KEY_NUM6) && left == 0) {
                    right = 1;
                } else if (sel && left == 0 && right == 0 && lvl <= Lvl_available) {
                    // Arcade skips the mail and the message and goes straight to the objectives.
                    mPhase = 2;
                    mState = cConstant.cGame_STATE_LOAD;
                } else if (key == KEY_STAR) {
                    mState = cConstant.cGame_STATE_MENUS;
                }
                break;
            case cConstant.cGame_STATE_LOAD:
                // Career briefing: each key moves from mail to message to objectives, and the next
                // key starts the race.
                if (mPhase < 2) {
                    mPhase++;
                } else {
                    mState = cConstant.cGame_STATE_INIT;
                }
                break;
            case cConstant.cGame_STATE_RUN:
                if (key == KEY_STAR) {
                    Pause();
                } else if (!_no_keys_allowed) {
                    switch (Touche(key)) {
                        case 0:
                            left = 1;
                            break;
                        case 1:
                            right = 1;
                            break;
                        case 2:
                            Fire();
                            break;
                        case 3:
                            if (mTurbo > 0) {
                                turbo = true;
                                PlaySound(cConstant.TURBO_OTT);
                            }
                            break;
                        case 4:
                            down = 1;
                            break;
                    }
                }
                break;
            case cConstant.cGame_STATE_PAUSE:
                if (up || dn) {
                    mSel = 1 - mSel;
                } else if (sel) {
                    mState = (mSel == 0) ? cConstant.cGame_STATE_RUN : cConstant.cGame_STATE_MENUS;
                    mSel = 0;
                }
                break;
            case cConstant.cGame_STATE_SUCCESS:
            case cConstant.cGame_STATE_LOOSE:
                // Keys are ignored for the first 10 frames, so a key still held from the race does
                // not skip the result.
                if (cpt > 10) {
                    mState = cConstant.cGame_STATE_STATS;
                }
                break;
            case cConstant.cGame_STATE_STATS:
                mState = mEnd ? cConstant.cGame_STATE_END : cConstant.cGame_STATE_MENUS;
                break;
            case cConstant.cGame_STATE_END:
                mState = cConstant.cGame_STATE_CREDITS;
                break;
        }
    }

    /**
     * Only releases during a running race count. After the finish they are ignored, so the
     * automatic brake stays on. Fire has no release action.
     */
    protected void keyReleased(int key) {
        if (mState != cConstant.cGame_STATE_RUN || _no_keys_allowed) {
            return;
        }
        switch (Touche(key)) {
            case 0:
                left = 0;
                break;
            case 1:
                right = 0;
                break;
            case 3:
                turbo = false;
                break;
            case 4:
                down = 0;
                break;
        }
    }

    /**
     * Pauses the race when the canvas is hidden.
     */
    protected void hideNotify() {
        if (mState == cConstant.cGame_STATE_RUN) {
            Pause();
        }
    }

    private void Pause() {
        // keyReleased ignores releases outside the race, so held flags are cleared here or they
        // would stay set after resuming.
        left = right = down = 0;
        turbo = false;
        mSel = 0;
        mState = cConstant.cGame_STATE_PAUSE;
    }

    /**
     * Cases follow the order of MENU.
     */
    private void Choix() {
        switch (mSel) {
            case 0:
                mArcade = false;
                // Phase 0 starts the career briefing with the mail.
                mPhase = 0;
                mState = cConstant.cGame_STATE_LOAD;
                break;
            case 1:
                mArcade = true;
                left = right = 0;
                mState = cConstant.cGame_STATE_LVL_CHOOSE;
                break;
            case 2:
                IS_MUSIC = (short) (1 - IS_MUSIC);
                // Saves at once without advancing the career.
                SaveSettings();
                break;
            case 3:
                mControls = 1 - mControls;
                break;
            case 4:
                mState = cConstant.cGame_STATE_HELP;
                break;
            case 5:
                mState = cConstant.cGame_STATE_CREDITS;
                break;
            case 6:
                mState = cConstant.cGame_STATE_EXIT;
                break;
        }
    }

    // ---------------------------------------------------------------------
    // DESSIN
    // ---------------------------------------------------------------------

    protected void paint(Graphics g) {
        // The whole background is cleared to black each frame before the state's screen is drawn.
        g.setClip(0, 0, cConstant.BACKGRD_WIDTH, cConstant.BACKGRD_HEIGHT);
        g.setFont(mFont);
        g.setColor(0);
        g.fillRect(0, 0, cConstant.BACKGRD_WIDTH, cConstant.BACKGRD_HEIGHT);
        int m = Num_Mission;
        switch (mState) {
            case cConstant.cGame_STATE_ID:
                Sprite(g, 13, 48, 32);
                break;
            case cConstant.cGame_STATE_MENUS:
                cTunnel.drawImage(g, 31, 0, 0, 0, 0, cConstant.BACKGRD_WIDTH, 33);
                cTunnel.drawImage(g, 31, 0, 0, 0, 33, cConstant.BACKGRD_WIDTH, 32);
                // Shows 4 of the 7 entries and keeps the cursor on the second row where possible.
                // mSel 0 gives f 0, mSel 4 gives f 3, and mSel 6 gives min(5, 3) = 3.
                for (int i = 0, f = Math.max(0, Math.min(mSel - 1, MENU.length - 4)); i < 4; i++) {
                    g.setColor((f + i == mSel) ? cConstant.COUL_SEL_TEXTE : cConstant.COUL_TEXTE);
                    g.drawString(MENU[f + i], cConstant.X_TEXTE, 14 + i * H_LIGNE, Graphics.TOP | Graphics.LEFT);
                    // The option column shows ON/OFF for sound and A/B for the controls.
                    String val = (f + i == 2) ? (IS_MUSIC == 1 ? "ON" : "OFF") : (f + i == 3) ? (mControls == 0 ? "A" : "B") : "";
                    g.drawString(val, cConstant.X_TEXTE_OPTION, 14 + i * H_LIGNE, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case cConstant.cGame_STATE_HELP:
                Fenetre(g);
                Lignes(g, cPlayer.help, mScroll, 4, cConstant.Y_TEXTE);
                break;
            case cConstant.cGame_STATE_CREDITS:
                Fenetre(g);
                // The clip confines the scrolling credits to the window.
                g.setClip(9, 6, 78, 47);
                Lignes(g, cPlayer.credits, 0, cConstant.NR_CREDITS_LINES, 52 - cpt);
                break;
            case cConstant.cGame_STATE_LVL_CHOOSE:
                Lignes(g, VILLES, lvl - 1, 1, 2 + nameY);
                cTunnel.drawImage(g, 16 + lvl, 24 + pictureX, 16, 24, 16, 48, 36);
                g.setColor(cConstant.COUL_TEXTE);
                g.drawString("<", 12, 28, Graphics.TOP | Graphics.LEFT);
                g.drawString(">", 80, 28, Graphics.TOP | Graphics.LEFT);
                if (lvl > Lvl_available) {
                    Lignes(g, new String[] {"LOCKED"}, 0, 1, 53);
                }
                break;
            case cConstant.cGame_STATE_LOAD:
                Fenetre(g);
                if (mPhase == 0) {
                    // The mail icon is visible on 6 frames out of every 8, so it blinks.
                    if (cpt % 8 < 6) {
                        mTunnel.DrawMail(g, 44, 26);
                    }
                } else if (mPhase == 1) {
                    // Each mission has four message lines starting at 4 * m.
                    Lignes(g, cPlayer.messages, 4 * m, 4, cConstant.Y_TEXTE);
                } else if (mArcade) {
                    Lignes(g, cPlayer.obj_mis, 30, 1, cConstant.Y_TEXTE);
                    Lignes(g, cPlayer.obj_mis, (lvl == 4) ? 31 : 0, 3, cConstant.Y_TEXTE + H_LIGNE);
                } else {
                    Lignes(g, cPlayer.obj_mis, 3 * (m + 1), 3, cConstant.Y_TEXTE + H_LIGNE / 2);
                }
                break;
            case cConstant.cGame_STATE_INIT:
            case cConstant.cGame_STATE_RUN:
                DrawRace(g);
                break;
            case cConstant.cGame_STATE_PAUSE:
                DrawRace(g);
                Fenetre(g);
                for (int i = 0; i < 2; i++) {
                    g.setColor((i == mSel) ? cConstant.COUL_SEL_TEXTE : cConstant.COUL_TEXTE);
                    g.drawString(MENU_PAUSE[i], cConstant.X_CENTRE_FENETRE, 18 + i * H_LIGNE, Graphics.TOP | Graphics.HCENTER);
                }
                break;
            case cConstant.cGame_STATE_SUCCESS:
                DrawRace(g);
                Fenetre(g);
                Lignes(g, new String[] {"SUCCESS", mArcade ? "" : "+$" + STAKE[(m + 8) % 9]}, 0, 2, 20);
                break;
            case cConstant.cGame_STATE_LOOSE:
                DrawRace(g);
                Fenetre(g);
                Lignes(g, cPlayer.loose, mTimeOver ? 0 : 3 * (mArcade ? 1 : m + 1), 3, cConstant.Y_TEXTE + H_LIGNE / 2);
                break;
            case cConstant.cGame_STATE_STATS:
                Fenetre(g);
                Lignes(g, new String[] {"Kills: " + nb_kill, "Accuracy: " + accuracy + "%", "Cash: $" + cash}, 0, 3, 15);
                break;
            case cConstant.cGame_STATE_END:
                Fenetre(g);
                Lignes(g, new String[] {"CAREER OVER", "Cash: $" + cash}, 0, 2, 20);
                break;
        }
    }

    private void Fenetre(Graphics g) {
        mTunnel.DrawWindow(g, cConstant.X_FENETRE, cConstant.Y_FENETRE, cConstant.LARGEUR_FENETRE, cConstant.HAUTEUR_FENETRE);
    }

    /**
     * Draws t[from] through t[from + n - 1] centred, one row apart.
     */
    private void Lignes(Graphics g, String[] t, int from, int n, int y) {
        g.setColor(cConstant.COUL_TEXTE);
        for (int i = 0; i < n; i++) {
            g.drawString(t[from + i], cConstant.X_CENTRE_FENETRE, y + i * H_LIGNE, Graphics.TOP | Graphics.HCENTER);
        }
    }

    // une image centree en (x, y)
    private void Sprite(Graphics g, int n, int x, int y) {
        // imgDim keeps three values per image; the first two are the width and the height.
        int w = cTunnel.imgDim[n * 3], h = cTunnel.imgDim[n * 3 + 1];
        cTunnel.drawImage(g, n, x - w / 2, y - h / 2, x - w / 2, y - h / 2, w, h);
    }

    private void DrawObjet(Graphics g, cProcess o) {
        // Drawn while running and marked visible, or while vanishing after a missile hit.
        if (!(o.mState == cConstant.cProcess_STATE_RUN && o.affich) && o.mState != cConstant.cProcess_STATE_PFUIT) {
            return;
        }
        // Width is the road width at the object's row, so banners and bumps span the road.
        int w = road_width[GetDistance(o.y)];
        if (o.type == 0) {
            g.setColor(cConstant.COUL_TEXTE);
            // A checkpoint is a bar across the road with sprite 7 posts at both ends.
            g.fillRect(o.x, o.y - 1 + v, w, 2);
            Sprite(g, 7, o.x, o.y - 6 + v);
            Sprite(g, 7, o.x + w, o.y - 6 + v);
        } else if (o.type == 6) {
            g.setColor(0x444444);
            g.fillRect(o.x, o.y + v, w, 2);
        } else if (o.type == 5) {
            // While exploding, the frames go from 29 down to 24 as cptboom grows, then hold at 24.
            Sprite(g, o.boom ? 29 - Math.min(o.cptboom, 5) : o.distance, o.x, o.y + v);
            if (bomb == 2) {
                Bombe(g, o.x, o.y - 10 + v);
            }
        } else {
            // Type 1 uses image 21, type 3 uses 22 and other types use 35, matching the images
            // GameInit loads.
            Sprite(g, (o.type == 1) ? 21 : (o.type == 3) ? 22 : 35, o.x, o.y + v);
        }
    }

    private void Bombe(Graphics g, int x, int y) {
        g.setColor(0);
        g.fillArc(x - 3, y - 3, 6, 6, 0, 360);
        // The spark alternates red and yellow as the fuse burns.
        g.setColor(meche % 2 == 0 ? 0xFF0000 : 0xFFD200);
        g.fillRect(x + 2, y - 4, 2, 2);
    }

    private void DrawRace(Graphics g) {
        // h is the horizon row. dx shifts the whole scene so the player's car stays at x 48.
        int h = 19 - up_down, dx = 48 - mPlayer.x;
        g.setColor(tunnel ? 0 : CIEL[mLevel - 1]);
        g.fillRect(0, 0, cConstant.BACKGRD_WIDTH, h);
        if (!tunnel) {
            int hv = cTunnel.imgDim[5 * 3 + 1];
            cTunnel.drawImage(g, 5, 0, h - hv, 0, h - hv, cConstant.BACKGRD_WIDTH, hv);
        }
        for (int i = 0; i < cConstant.cGame_ROAD_INDEX && h + i < cConstant.BACKGRD_HEIGHT; i++) {
            // bandes qui defilent avec la distance parcourue
            boolean b = ((4600 / (i + 9) + mDist) / 40 & 1) == 0;
            g.setColor(tunnel ? 0x333333 : (b ? 0x33AA33 : 0x339933));
            g.fillRect(0, h + i + v, cConstant.BACKGRD_WIDTH, 1);
            g.setColor(b ? 0x777777 : 0x666666);
            g.fillRect(road_x[i] + dx, h + i + v, road_width[i], 1);
            if (b) {
                g.setColor(0xFFFFFF);
                // The centre line widens with depth: 1 pixel at the horizon, 3 pixels at row 59.
                g.fillRect(road_x[i] + dx + road_width[i] / 2, h + i + v, 1 + i / 20, 1);
            }
        }
        if (tunnel_outside) {
            // l'entree du tunnel
            int t = tunnelStart, r = h + t, w = road_width[t];
            g.setColor(0x555555);
            g.fillRect(0, r - w * 2 / 3, cConstant.BACKGRD_WIDTH, w * 2 / 3);
            g.setColor(0);
            g.fillRect(road_x[t] + dx, r - w / 2, w, w / 2);
        }
        for (int i = 0; i < mObj.length; i++) {
            DrawObjet(g, mObj[i]);
        }
        // The enemy is drawn before the car when it is further up the screen, and after the car
        // otherwise, so the nearer one is on top.
        if (mEnemy.y <= mPlayer.y) {
            DrawObjet(g, mEnemy);
        }
        // A shadow marks the ground while the car is in the air.
        if (mPlayer.yy < 0) {
            g.setColor(0x222222);
            g.fillArc(33, mPlayer.ombre_y, cConstant.cGame_LARGEUR_VOITURE, 5, 0, 360);
        }
        int cy = mPlayer.y - 10 + v;
        // mPlayer.dir picks which car frame is taken from the image.
        cTunnel.drawImage(g, 8, 33 - cConstant.cGame_LARGEUR_VOITURE * mPlayer.dir, cy, 33, cy,
                cConstant.cGame_LARGEUR_VOITURE, cConstant.cGame_HAUTEUR_VOITURE);
        if (mPlayer.mState == cConstant.cPlayer_STATE_KILL) {
            Sprite(g, 29 - Math.min(mPlayer.cptkill, 5), 48, mPlayer.y);
        }
        if (bomb == 1) {
            Bombe(g, 48, mPlayer.inity - 14 + bomb_y);
        }
        if (mEnemy.y > mPlayer.y) {
            DrawObjet(g, mEnemy);
        }
        if (mMissile) {
            Sprite(g, 23, 48 + mMisX - mPlayer.x, mMisY);
        }
        // tableau de bord : tour, chrono, vitesse, meche, victimes, turbo
        Texte(g, "L" + Math.min(lap + 1, mLaps) + "/" + mLaps, 1, 0, Graphics.TOP | Graphics.LEFT);
        if (mMode == cConstant.cGame_TEMPUS_FUGIT || mMode == cConstant.cGame_TIME_TRIAL) {
            Texte(g, "" + (mTime + 999) / 1000, 48, 0, Graphics.TOP | Graphics.HCENTER);
        } else if (bomb != 0) {
            // 12 frames are roughly one second, so a full fuse of 250 shows B21.
            Texte(g, "B" + (meche + 11) / 12, 48, 0, Graphics.TOP | Graphics.HCENTER);
        }
        Texte(g, "" + mPlayer.Vy * 4, 95, 0, Graphics.TOP | Graphics.RIGHT);
        Texte(g, "K" + nb_kill, 95, 64, Graphics.BOTTOM | Graphics.RIGHT);
        // The bar is drawn at half scale, so a full gauge of 40 fills 20 pixels.
        g.drawRect(1, 60, TURBO_MAX / 2 + 1, 3);
        g.setColor(cConstant.COUL_SEL_TEXTE);
        g.fillRect(2, 61, mTurbo / 2, 2);
        if (mMsg != null) {
            Texte(g, mMsg, 48, 24, Graphics.TOP | Graphics.HCENTER);
        }
    }

    // texte blanc ombre de noir, lisible sur le ciel comme sur la route
    private void Texte(Graphics g, String s, int x, int y, int anchor) {
        g.setColor(0);
        g.drawString(s, x + 1, y + 1, anchor);
        g.setColor(cConstant.COUL_TEXTE);
        g.drawString(s, x, y, anchor);
    }
}
