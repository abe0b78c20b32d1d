/**
 * Each instance is one object on the road, and update() advances the state held in mState once per
 * call. The empty state hides it. The waiting state runs once: it sets the collision size for the
 * type, resets shared fields and starts playing at depth 500. While playing, dist counts depth
 * down toward 0 (level with the player). Each update turns dist into a screen y by perspective and
 * the lane percentage xp into a screen x, using the game's per-row road_x and road_width tables.
 * Type 5 also steers, gets bumped, explodes off the road and reacts to turbo rams and jumps, and
 * it sets bDead when it leaves the screen or finishes exploding.
 */
public class cProcess {

    private static cGame mGame;
    /**
     * Depth thresholds for the level stored in distance, which is the count of entries the
     * slope-adjusted depth reaches; e.g. 100 reaches 25 and 95 only, giving 2.
     */
    private static int[] _dist = {25, 95, 160, 360};

    /**
     * State codes kept in mState. Waiting always moves to playing after one update, and empty only
     * clears affich.
     */
    private static final short cEmpty = 2;
    private static final short cWaiting = 0;
    private static final short cPlaying = 1;
    private static final short cExploseMissile = 3;

    public short mState;
    public short type;
    /**
     * x and y are screen coordinates recomputed on every playing update. xp is the position as a
     * percentage of road_width[p], measured from road_x[p], and dist is the depth from 500 down to
     * 0.
     */
    public int x, y, xx, Vx, Vy, yy, xp, lCol, hCol, dist, cptboom;
    public boolean boom;
    public boolean offroad;
    public int distance, initx;
    public int bande;
    private int speed;
    public short spare;
    private short stay;
    private short xMax, xMin;
    private short life;
    private short tmp;
    /**
     * Collision phase: 0 none, 1 bleeding its own Vx to zero after a hit, 2 to 6 being pushed
     * sideways, then back to 0.
     */
    public int coll;
    /**
     * Extra screen-y offset added to the projected y. Turbo rams take 3 off it, a missed ram adds
     * 5 and a jump adds 7, and the waiting step resets it.
     */
    public int decreaseSpeed;
    public boolean affich = false;
    private boolean jump;
    public short ombre_yy, ombre_y;
    private short V_jump;
    private short rebond;
    public int inity;
    /**
     * Only while this is 0 does a finished explosion free and hide the object; it becomes 1 the
     * first time.
     */
    private short boomCleared;
    boolean bDead = false;

    cProcess(cGame Game) {
        mGame = Game;
        mState = cEmpty;
    }

    /**
     * Inverse of the x placement in update(): turns a screen x back into xp, using the road row
     * under the current y clamped into the table range. Example: road_x[p] 20, road_width[p] 60,
     * player x 48 and screenX 50 give (50 - 20 - 0) * 100 / 60 = 50.
     */
    void set_x(int screenX) {

        int p = y - mGame.road_y_cur[0] - (19 - mGame.up_down);
        if (p < 0) {
            p = 0;
        }
        if (p >= mGame.road_y_cur.length) {
            p = mGame.road_y_cur.length - 1;
        }
        xp = (screenX - mGame.road_x[p] - ((48 - mGame.mPlayer.x))) * 100 / mGame.road_width[p];
    }
    void update() {

        switch (mState) {
            case cEmpty:
                affich = false;
                break;
            // Each flight climbs 8 per update and drifts 6 sideways, and the object is freed once
            // x passes 90 (or 5) or y drops below 5.
            case cExploseMissile:
                if (type == 1) {
                    x += 6;
                    y -= 8;
                    if (x > 90 || y < 5) {
                        mState = cEmpty;
                    }
                } else if (type == 4) {
                    x -= 6;
                    y -= 8;
                    if (x < 5 || y < 5) {
                        mState = cEmpty;
                    }
                }
                break;
            // Runs once per activation: per-type collision box first, then the common reset, with
            // xp taken from initx.
            case cWaiting: {
                switch (type) {
                    case 0:
                        distance = 4;
                        Vy = 0;
                        lCol = 120;
                        hCol = 10;
                        break;
                    case 1:
                        distance = 4;
                        Vy = 0;
                        lCol = 14;
                        hCol = 6;
                        break;
                    case 3:
                        distance = 4;
                        Vy = 0;
                        lCol = 14;
                        hCol = 6;
                        break;
                    case 4:
                        distance = 4;
                        Vy = 0;
                        lCol = 14;
                        hCol = 6;
                        break;
                    // Full reset of the driving fields: speed and Vy start at 25, ombre_y at 58,
                    // with no collision or jump, and the object is shown at once.
                    case 5:
                        System.gc();
                        distance = 4;
                        bande = 0;
                        cptboom = 0;
                        Vx = 0;
                        lCol = 17;
                        hCol = 7;
                        spare = 0;
                        Vy = 25;
                        coll = 0;
                        speed = 25;
                        offroad = false;
                        decreaseSpeed = 0;
                        ombre_y = 58;
                        ombre_yy = 0;
                        jump = false;
                        V_jump = 0;
                        affich = true;
                        rebond = 0;
                        yy = 0;
                        bDead = false;
                        break;
                    case 6:
                        lCol = 22;
                        hCol = 1;
                        decreaseSpeed = 0;
                }
                // Reset for every type.
                decreaseSpeed = 0;
                dist = 500;
                xx = 0;
                xp = initx;
                // Type 3 remaps initx to a lane: -10 gives 10, 0 gives 60 and 10 gives 100; any
                // other value keeps initx.
                if (type == 3) {
                    switch (initx) {
                        case -10:
                            xp += 20;
                            break;
                        case 0:
                            xp = 60;
                            break;
                        case 10:
                            xp = 10 * initx;
                            break;
                    }
                }
                tmp = 0;
                stay = 14;
                life = 1;
                boom = false;
                mState = cPlaying;
                break;
            }
            case cPlaying:
                bande = cGame.GetDistance(y);
                // Types 1 to 4 approach at half the player's Vy. Vy 40 lowers dist by 20 per
                // update, so a fresh object is freed after 25 updates.
                if (type > 0 && type < 5) {
                    dist -= mGame.mPlayer.Vy / 2;
                    if (dist <= 0) {
                        mState = cEmpty;
                        affich = false;
                        return;
                    }
                } else if (type == 5) {
                    // Type 5 moves at a relative speed of the player's Vy minus 30. A positive
                    // value closes the gap; a negative one makes dist grow, which is capped at 500
                    // below.
                    life++;
                    speed = mGame.mPlayer.Vy-30;

                    // At dist 0 the object is level with the player. Inside xp 10..90 it steers
                    // and can be bumped; outside that range it explodes.
                    if (dist == 0) {
                        if (xp >= 10 && xp <= 90) {
                            // A hit registers only for collision types 5 or 6 while the player's
                            // V_jump is not negative. The player gets half this object's Vx as
                            // VxColl, and the object takes the player's Vx.
                            if (((mGame.collisionType == 5) || (mGame.collisionType == 6)) && mGame.mPlayer.V_jump>=0) {
                                coll = 1;
                                mGame.mPlayer.VxColl =(short)(Vx/2);
                                Vx = mGame.mPlayer.Vx;
                            }
                            // A negative speed makes dist grow, so the object drops back from
                            // level. Otherwise, when not colliding and the player is on the road,
                            // Vx drifts by 1 per update toward screen x 48.
                            if (speed < 0) {
                                dist -= speed;
                            } else if (coll == 0 && !mGame.mPlayer.offroad) {
                                if (48 < x) {
                                    Vx = Vx - 1;
                                } else if (48 > x) {
                                    Vx = Vx + 1;
                                }
                            }
                            // Phase 1 bleeds Vx by 2 toward zero, then switches to phase 2. Phases
                            // 2 to 6 push the object 2 per update away from x 48, stopped outside
                            // xp 15..85, so the push lasts five updates before coll returns to 0.
                            if (coll > 0) {

                                if (coll == 1) {
                                    if (Vx > 0) {
                                        Vx -= 2;
                                        if (Vx < 0) {
                                            Vx = 0;
                                        }
                                    } else if (Vx < 0) {
                                        Vx += 2;
                                        if (Vx > 0) {
                                            Vx = 0;
                                        }
                                    }
                                    else
                                    {
                                        coll=2;
                                    }
                                } else {
                                    if (48 < x) {
                                        Vx = 2;
                                    } else if (48 > x) {
                                        Vx = -2;
                                    }
                                    if (xp < 15 || xp > 85) {
                                        Vx = 0;
                                    }
                                    coll++;
                                    if (coll == 7) {
                                        coll = 0;
                                    }
                                }
                            }
                            // Vx is clamped to -10..10, and xp is frozen while tunnel or montee is
                            // set.
                            if (Vx < -10) {
                                Vx = -10;
                            }
                            if (Vx > 10) {
                                Vx = 10;
                            }
                            if (!mGame.tunnel && !mGame.montee) {
                                xp += Vx;
                            }
                        } else if (!boom && !mGame.tunnel) {
                            if (x > 80) {
                                x -= 10;
                            } else {
                                x += 10;
                            }
                            boom = true;
                            if (cGame.IS_MUSIC == 1) {
                                cGame.PlaySound(cConstant.EXPLO_OTT);
                            }
                            cptboom = 0;

                            cGame.nb_kill++;
                            if (cGame.bomb == 2) {
                                cGame.ResetBomb();
                            }
                            return;
                        }
                    } else {
                        dist -= speed;
                    }


                } else if (type == 0 || type == 6) {
                    // Types 0 and 6 approach the same way but are freed only when dist reaches 0
                    // while bosse is 0; otherwise they wait at dist 0.
                    dist -= mGame.mPlayer.Vy / 2;
                    if ((dist <= 0) && (mGame.bosse == 0)) {
                        mState = cEmpty;
                        affich = false;
                        return;
                    }

                }
                // Keeping dist within 0..500 holds the projection below between the horizon and
                // the foreground.
                if (dist > 500) {

                    dist = 500;
                }


                if (dist < 0) {
                    dist = 0;
                }
                // Turbo ram check for type 5 near the player. If the object is no more than 7
                // above the player and within 25 on x, the player loses 30 Vy, the object moves 3
                // up the screen and xp is resynced from x. A miss pushes it 5 down.
                if ((dist <= 10) && (cGame.turbo) && (type == 5) && (mGame.bosse <= 0)) {
                    if (!boom) {
                        int _dy = y - mGame.mPlayer.y;
                        int _dx = Math.abs(x - mGame.mPlayer.x);
                        if (_dy >= -7 && _dx < 25) {

                            mGame.mPlayer.Vy -= 30;
                            decreaseSpeed -= 3;
                            set_x(x);
                        } else {
                            decreaseSpeed += 5;
                        }
                    }
                }
                // While the player's V_jump is negative and the object is within dist 20, it
                // slides 7 further down on each update.
                if ((dist <= 20) && (type == 5) && (mGame.mPlayer.V_jump < 0)) {
                    if (!boom) {
                        decreaseSpeed += 7;
                    }
                }
                // calc is the height below the row road_y_cur[0] + 19 - up_down. The object sits
                // 100 * calc / (100 + dist) below that row, less half of 19 - up_down, plus
                // decreaseSpeed. With calc 60: dist 500 gives 10, dist 100 gives 30 and dist 0 the
                // full 60.
                int calc = cConstant.BACKGRD_HEIGHT - (mGame.road_y_cur[0] + 19 - mGame.up_down);
                y = cConstant.BACKGRD_HEIGHT - calc - (19 - mGame.up_down) / 2 + ((100 * calc) / (100 + dist)) + decreaseSpeed;


                // bDead is set on reaching the bottom edge, or on leaving the screen sideways
                // during turbo; y is then clamped to the bottom.
                if (y >= cConstant.BACKGRD_HEIGHT || ((x <= 0 || x >= cConstant.BACKGRD_WIDTH) && cGame.turbo)) {
                    bDead = true;
                }
                if (y > cConstant.BACKGRD_HEIGHT) {
                    y = cConstant.BACKGRD_HEIGHT;
                }

                // Road row under y, clamped as in set_x; row 0 is replaced by row 2 while road is
                // at most 600.
                int p = y - mGame.road_y_cur[0] - (19 - mGame.up_down);
                if (p < 0) {
                    p = 0;
                }
                if (p >= mGame.road_y_cur.length) {
                    p = mGame.road_y_cur.length - 1;
                }
                if (p == 0 && mGame.road <= 600) {
                    p = 2;
                }
                // Screen x from the lane percentage, shifted by the player's offset from 48.
                // Example: road_x[p] 20, road_width[p] 60, xp 50 and player x 48 give 50.
                x = mGame.road_x[p] + (mGame.road_width[p] * xp / 100) + (48 - (mGame.mPlayer.x));

                // While exploding, the object slides down by cptboom times a fifth of the player's
                // Vy. cptboom rises on even life counts up to 5, about ten updates, after which
                // the object is freed and bDead set.
                if (boom) {
                    y += cptboom * (mGame.mPlayer.Vy / 5);
                    if (cptboom < 5 && life % 2 == 0) {
                        cptboom++;
                    } else if (cptboom >= 5) {
                        if (boomCleared == 0) {
                            boomCleared = 1;


                            affich = false;
                            boom = false;
                            mState = cEmpty;
                        }
                        bDead = true;
                    }
                }
                // Slope adjustment used only for the level in distance; dist itself is unchanged.
                // With road_pente 0 past 1200 the depth counts 30% nearer, and with road_pente 2
                // 20% farther, so dist 150 becomes 105 or 180.
                int tmp_dist = dist;

                if (mGame.road_pente == 0 && mGame.road_pente_cpt > 1200) {

                    tmp_dist -= 30 * dist / 100;
                } else if (mGame.road_pente == 2 && mGame.road_pente_cpt > 1200) {
                    tmp_dist += 20 * dist / 100;
                }


                // Counts the _dist thresholds reached: 0 below 25, up to 4 at 360 or more.
                distance = 0;
                while (distance < _dist.length && tmp_dist >= _dist[distance]) {
                    distance++;
                }
                // Shown whenever it is nearer than the horizon depth 500.
                affich = (dist < 500);
        }
    }
}
