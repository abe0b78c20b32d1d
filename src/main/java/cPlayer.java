/**
 * Holds the player car's state and per-step movement for the racing game, plus the static text
 * tables the game shows. The constructor fills the mission briefs, objectives, failure lines, help
 * and credits tables and leaves the car in the init state. Update then runs a three-state machine.
 * Init resets every motion field and hands over to run. Run reads input flags, road rows and bomb
 * data from the owning cGame to update speed, steering, off-road handling, jumps, bomb swaps and
 * tunnel blocking. Kill counts down and then either ends the game or returns to run. Position and
 * speed fields are public so cGame can read them, and the bomb holder and turbo flag are shared
 * through cGame statics.
 */
public class cPlayer{

    /**
     * Owning game object: it supplies the input flags (left, right, down), the road_x/road_width
     * rows and the enemy car, and the kill state writes its mState.
     */
    private cGame mGame;
    /**
     * One of cConstant's cPlayer_STATE_INIT, RUN or KILL; the constructor starts it at INIT.
     */
    public short mState;

    /**
     * Vymax is the forward speed cap. Turbo, driving off-road and the inside-of-bend bonus all
     * change it. Each run step sets _Vmax and _Vmin to 250 and -250.
     */
    public short Vymax,_Vmax,_Vmin;

    /**
     * y is inity plus the jump offset yy, so a negative yy lifts the car. _Vx adds up Vx minus
     * half the bend value. A nonzero VxColl replaces Vx and fades by 2 per step.
     */
    public short inity,x,y,Vx,_Vx,Vy,dir,yy,VxColl;
    public boolean _accel;

    /**
     * cptkill counts kill-state steps up to 5; the shadow is drawn at ombre_y, which is
     * inity+6+ombre_yy.
     */
    public short cptkill,ombre_y,ombre_yy;

    /**
     * Goes up on every Update call; the kill state advances cptkill only when it is even.
     */
    private int frameCounter;

    /**
     * Init sets lCol to 15, and every normal run step sets it to 12.
     */
    public short lCol,hCol,cCol;
    public boolean bDeadCrush;
    public boolean offroad;
    /**
     * cptoff counts the off-road steps since the car last came back onto the road; at 40 the car
     * is put back at x=48.
     */
    private short intervib,cptoff;
    public boolean derape,s_derape;
    /**
     * Set true only by the off-road reset and cleared at the start of every run step.
     */
    public boolean reUpdateAll;
    private boolean jump;
    /**
     * V_jump is the vertical speed added to yy. rebond is the landing phase: 1 while falling, 2
     * during the small bounce.
     */
    public short V_jump,rebond;
    /**
     * road is the bend value, mGame.road/90 in integer division. bomb is a working copy of
     * cGame.bomb that each run step writes back.
     */
    private short road,bomb;
    /**
     * Static tables shared by every instance; each constructor call allocates them anew.
     */
    public static String[] obj_mis,messages,help,loose,inGameMsg,credits;

    //track obstacle data
    public static final short[] Obstacles = {
        50, 0, 1, 108, 50, 700, 2, 80, 50, 0, 1, 80, 50, 0, 1, 65, 50, 160, 1, 50,
        50, 0, 0, 80, 1, 40, 20, 1, 50, 0, 1, 80, 50, 0, 1, 50, 100, 0, 2, 0, 50, 0, 1, 30, 50, -1400, 1, 60, 50,
        -900, 1, 55, 50, 0, 1, 0, 0, 17, 25, 0, 50, 1400, 1, 50, 10, 80, 0, 0, 50, 90, 1, 40, 100, 0, 0, 0, 50, -90,
        1, 40, 50, 0, 1, 30, 50, 14, 1, 50, 50, 0, 1, 20, 4, 40, 20, 0, 50, 180, 1, 50, 50, -180, 1, 50, 50, 0, 1,
        60, 0, 15, 25, 35, -1, 0, 0, 0, 50, 0, 1, 60, 10, 30, 0, 0, 50, 0, 1, 30, 50, 0, 2, 60, 50, -1000, 2, 60,
        50, 500, 1, 50, 1, 70, 20, 20, 50, 0, 2, 65, 50, 500, 1, 60, 100, 0, 0, 0, 50, 0, 1, 70, 50, -300, 1, 70,
        50, 50, 2, 65, 50, 500, 2, 70, 50, 200, 1, 65, 50, -20, 0, 65, 50, 160, 1, 60, 4, 50, 20, 10, 50, 20, 1, 60,
        0, 10, 25, 20, 1, 20, 20, 20, 50, -400, 1, 30, 50, 0, 1, 30, 3, 70, 20, 70, 50, 800, 1, 30, 50, 0, 1, 20,
        50, 0, 2, 65, 50, 0, 1, 20, 0, 19, 25, 40, -1, 0, 0, 0, 50, 0, 1, 80, 1, 45, 20, 40, 50, 500, 1, 50, 50, 0,
        1, 40, 100, 0, 0, 0, 50, 0, 1, 70, 50, -800, 1, 70, 50, 0, 1, 50, 50, 700, 2, 60, 50, 0, 1, 60, 100, 0, 0,
        0, 50, 0, 1, 60, 50, 0, 0, 60, 100, 0, 0, 10, 50, 1000, 1, 70, 0, 9, 25, 30, 50, 0, 1, 40, 10, 20, 0, 20,
        50, 0, 1, 30, 50, -1000, 1, 40, 50, 0, 1, 50, 100, 0, 0, 0, 50, 100, 1, 50, 1, 25, 20, 20, 50, 800, 2, 75,
        0, 11, 25, 25, 50, -50, 1, 65, 3, 20, 20, 10, 50, 0, 1, 20, 10, 20, 0, 0, 50, 0, 1, 50, 50, -400, 1, 60, 4,
        50, 20, 20, 50, 0, 1, 75, 0, 11, 25, 40, -1, 0, 0, 0, 50, 500, 1, 50, 50, 0, 1, 30, 50, -700, 1, 50, 1, 60,
        20, 0, 50, 10, 2, 60, 50, 0, 1, 60, 50, -300, 1, 60, 100, 0, 0, 0, 50, 0, 1, 60, 3, 0, 20, 20, 50, 200, 1,
        30, 10, 110, 20, 20, 0, 8, 25, 100, 50, 300, 2, 70, 50, 0, 1, 80, 50, -200, 1, 70, 50, 0, 1, 70, 100, 0, 0,
        20, 50, 100, 0, 70, 50, 0, 1, 70, 0, 8, 25, 0, 50, 100, 2, 70, 100, 0, 0, 0, 50, -600, 1, 70, 1, 45, 20, 20,
        50, 0, 2, 70, 50, 0, 1, 60, 50, 500, 1, 30, 4, 50, 20, 0, 50, -500, 1, 30, 3, 35, 20, 20, 50, 0, 0, 70, 4,
        70, 20, 0, 50, 0, 1, 30, 0, 8, 25, 40, -1, 0, 0, 0
    };

    /**
     * Arrays are filled in blocks: messages holds four briefing lines per level with the stake
     * last, and obj_mis and loose hold three lines each.
     */
    cPlayer(cGame _game){
        mGame=_game;
        mState=cConstant.cPlayer_STATE_INIT;
        messages=new String[36];
        obj_mis=new String[34];
        help=new String[17];
        credits=new String[22];
        loose=new String[30];
        inGameMsg=new String[2];
        messages[0]="Meet me";
        messages[1]="at Miami";
        messages[2]="my old buddy!";
        messages[3]="Stake: $200";
        obj_mis[3]="TEMPUS FUGIT";
        obj_mis[4]="Get time to";
        obj_mis[5]="finish race!!";
        loose[3]="Try again";
        loose[4]="you lousy";
        loose[5]="driver!";
        messages[4]="The familia";
        messages[5]="is watchin' you.";
        messages[6]="Impress us!";
        messages[7]="Stake: $300";
        obj_mis[6]="CRAZY RACE";
        obj_mis[7]="Run 3 laps and";
        obj_mis[8]="blast 10 cars";
        loose[6]="Don't make";
        loose[7]="this to me";
        loose[8]="again, crapulo!";
        messages[8]=" Got caught";
        messages[9]="by E.T terros";
        messages[10]="on area 51!";
        messages[11]="";
        obj_mis[9]="BOMB RUN";
        obj_mis[10]="Keep off";
        obj_mis[11]="the bomb!";
        loose[9]="Here lies";
        loose[10]="our beloved";
        loose[11]="friend, R.I.P.";
        messages[12]="  Cops have";
        messages[13]="spotted you.";
        messages[14]="Get away!";
        messages[15]="Stake: $500";
        obj_mis[12]="TIME TRIAL";
        obj_mis[13]="You have 40s";
        obj_mis[14]="to escape!";
        loose[12]="Busted, U'll";
        loose[13]=" be raped in";
        loose[14]="jail, lucky boy!";
        messages[16]="  Don Calzone";
        messages[17]="wanna test";
        messages[18]="your skills!";
        messages[19]="Stake: $600";
        obj_mis[15]="TEMPUS FUGIT";
        obj_mis[16]="Get time bonus";
        obj_mis[17]="to finish race!";
        loose[15]=" Even la";
        loose[16]="mamma is";
        loose[17]="faster than U!";
        messages[20]="Outlaw race";
        messages[21]="in Las Vegas.";
        messages[22]="Unmissable!";
        messages[23]="Stake: $700";
        obj_mis[18]="CRAZY RACE";
        obj_mis[19]="Run 3 laps and";
        obj_mis[20]="blast 10 cars";
        loose[18]="You, fast";
        loose[19]="and furious?!";
        loose[20]="No way!!";
        messages[24]="   Ready to";
        messages[25]="blast Hollywood";
        messages[26]="stars?";
        messages[27]="Stake: $800";
        obj_mis[21]="BOMB RUN";
        obj_mis[22]="Keep off";
        obj_mis[23]="the bomb!";
        loose[21]="Once again";
        loose[22]="B.Wyllis saved";
        loose[23]="the world...";
        messages[28]="Deliver this";
        messages[29]="parcel bomb";
        messages[30]="to Don Panini.";
        messages[31]="Stake: $1000";
        obj_mis[24]="TIME TRIAL";
        obj_mis[25]="You have got";
        obj_mis[26]="only 50s!";
        loose[24]="Tonight you'll";
        loose[25]="sleep with";
        loose[26]="the fishes...";
        messages[32]="Apocalypse";
        messages[33]="coming, save";
        messages[34]="your soul!";
        messages[35]="Stake: You!";
        obj_mis[27]="CRAZY RACE";
        obj_mis[28]="Run 3 laps and";
        obj_mis[29]="blast 10 cars";
        loose[27]="You're on";
        loose[28]="a highway";
        loose[29]="to hell!";
        obj_mis[30]="ARCADE RACE";
        obj_mis[0]="Finish 3 laps";
        obj_mis[1]="to unlock";
        obj_mis[2]="next level!";
        obj_mis[31]="Run 3 laps";
        obj_mis[32]="to finish";
        obj_mis[33]="Arcade Mode.";
        loose[0]="Time over...";
        loose[1]="Better luck";
        loose[2]="next time!";
        help[0]="CONTROLS A";
        help[1]="4,5 : Left";
        help[2]="   6 : Right";
        help[3]="   2 : Fire";
        help[4]="   3 : Turbo";
        help[5]="   8 : Brake";
        help[6]="";
        help[7]="CONTROLS B";
        help[8]="   1 : Left";
        help[9]="   3 : Right";
        help[10]="   6 : Fire";
        help[11]="   2 : Turbo";
        help[12]="   9 : Brake";
        help[13]="TIPS";
        help[14]="Take bends";
        help[15]="in the inside";
        help[16]="to gain speed.";
        inGameMsg[0]="3 for turbo!";
        inGameMsg[1]="2 to shoot";
        credits[0]="SPEED DEVILS";
        credits[1]="ACME GAMES 2003";
        credits[2]=" ";
        credits[3]="PRODUCER";
        credits[4]="JANE DOE";
        credits[5]=" ";
        credits[6]="PROGRAMMING";
        credits[7]="JOHN SMITH";
        credits[8]="ALEX BROWN";
        credits[9]=" ";
        credits[10]="GRAPHICS";
        credits[11]="CHRIS GREEN";
        credits[12]=" ";
        credits[13]="SOUND";
        credits[14]="DANA WHITE";
        credits[15]=" ";
        credits[16]="GAME DESIGN";
        credits[17]="ROBIN BLACK";
        credits[18]=" ";
        credits[19]="EXECUTIVE PRODUCER";
        credits[20]="TERRY GRAY";
    }

    void Update(){
        short oldVy;
        int tunnelLeft;
        // Counted before the switch, so it advances in every state.
        frameCounter++;
        switch(mState){
            case cConstant.cPlayer_STATE_INIT: //Init
                Vx=0;
                _Vx=0;
                Vy=0;
                VxColl=0;
                yy=0;
                cptkill=0;
                y=52;
                x=48;
                inity=52;
                ombre_y=52;
                ombre_yy=0;
                Vymax=cConstant.cTunnel_AUTO_NORMALE_Vymax;
                derape=false;
                s_derape=false;
                offroad=false;
                intervib=0;
                bDeadCrush=false;
                dir=2;
                cptoff=0;
                jump=false;
                V_jump=0;
                rebond=0;
                lCol=15;
                hCol=3;
                cCol=0;
                VxColl=0;
                // The run logic first executes on the next Update call, because this one breaks
                // right after.
                mState=cConstant.cPlayer_STATE_RUN;
                reUpdateAll=false;
                _accel=false;
                break;
            case cConstant.cPlayer_STATE_RUN: //Go
                oldVy=Vy;
                _accel=false;
                // Division truncates toward zero: mGame.road 180 gives 2, 89 gives 0, and -135
                // gives -1.
                road=(short)(mGame.road/90);
                bomb=cGame.bomb;
                derape=false;
                reUpdateAll=false;
                // Turbo raises the cap only here; the bend check below lowers it back once turbo
                // is off.
                if(cGame.turbo){
                    if(mGame.typeVoiture==cConstant.cTunnel_AUTO_NORMALE)Vymax=cConstant.cTunnel_AUTO_NORMALE_VymaxTurbo;
                    else Vymax=cConstant.cTunnel_AUTO_SPORT_VymaxTurbo;
                }
                _Vmax=250;_Vmin=-250;
                // Throttle and steering only act when the car is near the ground: y>=50 means
                // yy>=-2, since inity is 52.
                if(y>=50 && mGame.go){
                    // With down at 0 the car speeds up by 1 per step. With down at 1 it brakes by
                    // 4 per step, or by 1 while _no_keys_allowed is set.
                    if(mGame.down==0){
                        if(Vy<Vymax) Vy++;
                    }
                    else if(mGame.down==1 && Vy>0) Vy-=(mGame._no_keys_allowed)?1:4;
                    // Steering needs a speed above 10 and moves Vx by 3 per step within
                    // cPlayer_Vmin..cPlayer_Vmax.
                    if(mGame.left==1 && Vx>cConstant.cPlayer_Vmin &&Vy>10){
                        Vx-=3;
                    }else if(mGame.right==1 && Vx<cConstant.cPlayer_Vmax &&Vy>10) {
                        Vx+=3;
                    }
                }
                // With no steering key held, Vx halves toward zero: 9 becomes 4, 2, 1, 0, and -9
                // becomes -4.
                if(mGame.left==0 && mGame.right==0) Vx/=2;
                if(Vy<0) Vy=0;
                // Row 59 of the road arrays is the row the car is tested against; both edges count
                // as on-road. Coming back on restores the normal cap and stops vibration.
                if(x>=mGame.road_x[59] && x<=mGame.road_x[59]+mGame.road_width[59]){
                    if(offroad){
                        intervib=0;
                        mGame.v=0;
                        if(mGame.typeVoiture==cConstant.cTunnel_AUTO_NORMALE) Vymax=cConstant.cTunnel_AUTO_NORMALE_Vymax;
                        else Vymax=cConstant.cTunnel_AUTO_SPORT_Vymax;
                        cptoff=0;
                        mGame.vibration=false;
                        offroad=false;
                    }
                }else{
                    // In a tunnel the car cannot leave the road: it is placed 4 pixels inside the
                    // edge, the key is released and Vx points back inward.
                    if(mGame.tunnel){
                        if(x< mGame.road_x[59]) {x=(short)(mGame.road_x[59]+4); mGame.left=0;Vx=4;}
                        else {x=(short)(mGame.road_x[59]+mGame.road_width[59]-4); mGame.right=0;Vx=-4;}
                    }else {
                        // Off-road outside a tunnel that has come close enough is a crash.
                        // accuracy becomes a percentage of nb_fire, so 7 with 20 shots gives 35,
                        // and no shots gives 0 rather than a division by zero.
                        if(mGame.tunnel_outside && cGame.tunnelStart>=mGame.road_y_cur[59]/2){
                            mState=cConstant.cPlayer_STATE_KILL;
                            bDeadCrush=true;
                            if(mGame.nb_fire!=0){
                                mGame.accuracy=(short)(100*mGame.accuracy/mGame.nb_fire);
                            }
                            else mGame.accuracy=0;
                            // Skips the rest of the run step, so the crash position is kept.
                            return;
                        }
                        // At the 40th off-road step the car is reset to x=48 with no speed. Before
                        // that, the first off-road step turns on vibration. offroad stays true, so
                        // the on-road check above later restores the cap.
                        cptoff++;
                        if(cptoff==40){
                            x=48;Vx=0;Vy=0;dir=0;yy=0;_Vx=0;reUpdateAll=true;
                        }else if(!offroad){
                            mGame.vibration=true;
                            offroad=true;
                        }
                        if(cGame.IS_MUSIC==1) cGame.PlaySound(cConstant.OFFROAD_OTT);
                        // Each off-road step lowers the cap by 2 until it is 15 or less, for
                        // example 16 becomes 14.
                        if(Vymax>15) Vymax-=2;
                       
                    }
                }    
                
                // Above speed 10 the bend pulls _Vx each step: with road 2 it loses 1.
                _Vx+=Vx;
                if(Vy>10) _Vx-=road>>1;
                
                // On the inner half of a bend while on-road, the cap rises to at least the _V
                // bonus value. Otherwise, when turbo is off, it is cut back to the normal cap.
                if(((road>0 && x>mGame.road_x[59]+mGame.road_width[59]/2) || (road<0 && x<mGame.road_x[59]+mGame.road_width[59]/2)) && !offroad){
                    if(mGame.typeVoiture==cConstant.cTunnel_AUTO_NORMALE){
                                if(Vymax<cConstant.cTunnel_AUTO_NORMALE_Vymax_V) Vymax=cConstant.cTunnel_AUTO_NORMALE_Vymax_V;
                    }else if(Vymax<cConstant.cTunnel_AUTO_SPORT_Vymax_V) Vymax=cConstant.cTunnel_AUTO_SPORT_Vymax_V;
                
                }else if(!cGame.turbo) if(mGame.typeVoiture==cConstant.cTunnel_AUTO_NORMALE) {if(Vymax>cConstant.cTunnel_AUTO_NORMALE_Vymax) Vymax=cConstant.cTunnel_AUTO_NORMALE_Vymax;}else{ if(Vymax>cConstant.cTunnel_AUTO_SPORT_Vymax) Vymax=cConstant.cTunnel_AUTO_SPORT_Vymax;}
                if(Vy>Vymax) Vy=Vymax;
                
                // Values 8 to 12 of bosse form the hump window, and a jump starts only if the car
                // is strictly inside the road edges. The first step turns -6 into -5 and lifts yy
                // by 5. When the car carries the bomb (bomb==1), bomb_y moves with it.
                if( (mGame.bosse>=8 && mGame.bosse<=12) ){
                    if( x>mGame.road_x[59] &&  x<mGame.road_width[59]+mGame.road_x[59]){
                        if(!jump){
                            if(mGame.typeVoiture==cConstant.cTunnel_AUTO_NORMALE){
                                V_jump=-6; 
                                if(cGame.turbo) V_jump=-10;
                            }else{
                                V_jump=-8; 
                                if(cGame.turbo) V_jump=-12;
                            }
                            jump=true;
                        }
                        // Only at hump value 10 does the shadow rise with the car.
                        if(mGame.bosse==10){
                            if(V_jump<0) V_jump++;
                            if(bomb==1) cGame.bomb_y+=V_jump; 
                            yy+=V_jump; ombre_yy+=V_jump;
                        }else{
                            if(V_jump<0) V_jump++;
                            if(bomb==1) cGame.bomb_y+=V_jump; 
                            yy+=V_jump;
                        }
                    
                    }
                }else{
                    // After the hump the car falls, with V_jump growing by 2 per step. Once yy is
                    // at -2 or lower down, a bounce starts at -6; it gains 3 per step (-6, -3, 0),
                    // and then yy is held at 0.
                    if(jump){
                        jump=false;
                        rebond=1;
                        V_jump=0;
                    }
                    if(rebond==1){
                        V_jump+=2;
                        if(yy>=-2) {rebond=2; V_jump=-6;}
                        if(bomb==1) cGame.bomb_y+=V_jump; 
                        yy+=V_jump; 
                    }else if(rebond==2){
                        if(V_jump<0) V_jump+=3;
                        else yy=0;
                        yy+=V_jump;
                        if(bomb==1) cGame.bomb_y+=V_jump; 
                    }
                    // The shadow returns to 0 at 4 per step from above and 1 per step from below,
                    // for example -10, -6, -2, 2, 1, 0.
                    if(ombre_yy<0) ombre_yy+=4;
                    else if(ombre_yy>0) ombre_yy--;
                    
                }
                
                ombre_y=(short)(inity+6+ombre_yy);
                // Hard steering, with |Vx| above 3, drops the car one pixel.
                if(Math.abs(Vx)>3) y=(short)(inity+yy+1);
                else y=(short)(inity+yy);
                
                // A collision type ending in 5 or 6, or exactly 7 at a speed above 10 (which also
                // costs 10 speed), swaps bomb between 1 and 2. A swap happens only when cptbomb is
                // 0 and sets it to 5; a bomb value of 0 never changes.
                if(mGame.collisionType%10==5){
                    if(mGame.cptbomb==0){
                        if(bomb==1) bomb=2;
                        else if(bomb==2) bomb=1;
                        mGame.cptbomb=5;
                    }
                }else if(mGame.collisionType%10==6){
                    if(mGame.cptbomb==0){
                        if(bomb==1) bomb=2;
                        else if(bomb==2) bomb=1;
                        mGame.cptbomb=5;
                    }
                }else if(mGame.collisionType==7 && Vy>10){
                    Vy-=10;
                    if(mGame.cptbomb==0){
                        if(bomb==1) bomb=2;
                        else if(bomb==2) bomb=1;
                        mGame.cptbomb=5;
                    }
                }
                // A collision push replaces the steering speed for this step.
                if(VxColl!=0) Vx=VxColl;
                cGame.bomb=bomb;
               
                boolean enemyHit=false;
                // In a tunnel, steering into the enemy car on the same row (within 5) and within
                // 30 pixels stops sideways motion. Hitting it going left may also push the enemy
                // to half of tunnelLeft and place this car 20 pixels to its right.
                if(mGame.tunnel){ //collision ENEMY / Bloc tunnel
                    if(Math.abs(y-mGame.mEnemy.y)<5 && x-mGame.mEnemy.x<30 && x<48 && mGame.left==1){ //VERS LA GAUCHE
                        tunnelLeft= (mGame.road<100) ? 48-x+ mGame.road_x[0]-(mGame.road_width[0]>>2) : mGame.road_x[0];
                        if(tunnelLeft>mGame.mEnemy.x && mGame.mEnemy.x<tunnelLeft/2-1){
                            mGame.mEnemy.x=(short)(tunnelLeft/2);
                            x=(short)(tunnelLeft/2 + 20);
                        }
                        dir=0;
                        Vx=0;
                        enemyHit=true;
                    }
                    if(Math.abs(y-mGame.mEnemy.y)<5 && mGame.mEnemy.x-x<30 && mGame.right==1 && x<mGame.mEnemy.x){ //VERS LA DROITE
                        dir=2;
                        Vx=0;
                        enemyHit=true;
                    }
                }
                x+=Vx/2;
                // The bend drifts the car outward in proportion to speed: road 2 at Vy 40 gives
                // 80/75, so x moves 1 to the left.
                x-=(road*Vy/75);
                
                // The push fades by 2 toward zero. If it crosses zero, Vx also stops: 5 goes 3, 1,
                // then -1, which is clamped to 0. Landing exactly on 0, as 4 does via 2, leaves Vx
                // as it is.
                if(VxColl>0 ) {
                    VxColl-=2;
                    if(VxColl<0){
                        VxColl=0;
                        Vx=0;
                    }
                }else if(VxColl<0){ 
                    VxColl+=2;
                    if(VxColl>0){
                        VxColl=0;
                        Vx=0;
                    }
                }
                // After an enemy hit the car keeps the dir set above and skips the heading and
                // _accel update.
                if(enemyHit) break;
                // dir is 0, 1 or 2 for left, straight or right, using a threshold of 3 on Vx.
                if(Vx>3){dir=2;lCol=12;}
                else if(Vx<-3){dir=0;lCol=12;}
                else {dir=1;lCol=12;}
                _accel= (Vy>oldVy);
                break;
            case cConstant.cPlayer_STATE_KILL: //Dead
                _accel=false;
                Vy=0;

                // cptkill rises only on even frameCounter values, so the countdown takes about ten
                // calls.
                if(cptkill<5 && frameCounter%2==0){
                    cptkill++;
                }else if(cptkill>=5){
                    // A crash, or dying while carrying the bomb, ends the game with the lose
                    // state. Any other death restores the speed cap, clears motion and resumes run
                    // without moving x.
                    if(bDeadCrush){
                        mGame.mState=cConstant.cGame_STATE_LOOSE;
                        if(cGame.IS_MUSIC==1 ) cGame.PlaySound(cConstant.LOSE_OTT);
                    }else{
                        if(bomb==1){
                            mGame.mState=cConstant.cGame_STATE_LOOSE;
                            if(cGame.IS_MUSIC==1) cGame.PlaySound(cConstant.LOSE_OTT);
                        }else{
                            if(mGame.typeVoiture==cConstant.cTunnel_AUTO_NORMALE) Vymax=cConstant.cTunnel_AUTO_NORMALE_Vymax;
                            else Vymax=cConstant.cTunnel_AUTO_SPORT_Vymax;
                            Vx=0;Vy=0;dir=0;yy=0;_Vx=0;cptkill=0;mState=cConstant.cPlayer_STATE_RUN;
                        }
                    }
                }
                break;
        }	

    }

}
