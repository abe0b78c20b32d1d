/**
 * Holds the game's shared numeric settings as static fields: sound ids, screen and window
 * geometry, text colours, game, player, process and tunnel state codes, speed limits and image
 * offsets. The class has no methods or instances; other classes read the fields directly. Every
 * field except BEGIN_RACE_TIME is a static final primitive with a constant initialiser, so Java
 * inlines its value into each class that reads it, and a changed value only takes effect once
 * those classes are recompiled.
 */
public class cConstant {
	/**
	 * Fixed at false; any code testing this flag always takes its false branch.
	 */
	public static final boolean NEED_DOUBLE_BUFFER = false;

	public static final int MAX_SIZE_BUFFER = 5500;
	// variable sons
	static final int BONUS_OTT = 0;
	static final int CHECKPOI_OTT = 1;
	static final int FREIN_OTT = 2;
	static final int IMPACT_OTT = 3;
	static final int KILLBONU_OTT = 4;
	static final int LOSE_OTT = 5;
	static final int MENU1_OTT = 6;
	static final int MENU2_OTT = 7;
	static final int OFFROAD_OTT = 8;
	static final int READYGO_OTT = 9;
	static final int SLIDE_OTT = 10;
	static final int UGOTMAIL_OTT = 11;
	static final int VICTORY_OTT = 12;
	static final int TITRE_OTT = 13;
	static final int HURRY1_OTT = 14;
	static final int HURRY2_OTT = 15;
	static final int HURRY3_OTT = 16;
	static final int HURRY4_OTT = 17;
	static final int HURRY5_OTT = 18;
	static final int TIR_OTT = 19;
	static final int EXPLO_OTT = 20;
	static final int TURBO_OTT = 21;
	/**
	 * Equals 22, one more than the last id above (21) and the count of ids 0 to 21, so it can size
	 * an array indexed by them; a new id must take 22 and this count must rise to 23.
	 */
	static final int NB_OF_OTT = 22;

	// Je defini ici des variables globales.

	public static final short BACKGRD_WIDTH = 96;
	public static final short BACKGRD_HEIGHT = 65;
	/**
	 * 86 is 96 minus 2 × X_FENETRE (5), so the window leaves equal side margins; the height of 56
	 * at Y_FENETRE 2 leaves 2 rows above and 7 below within 65.
	 */
	public static final short LARGEUR_FENETRE = 86;
	public static final short HAUTEUR_FENETRE = 56;
	// cadre fenetre
	public static final byte X_FENETRE = 5;
	public static final byte Y_FENETRE = 2;
	// texte commande
	public static final byte X_TEXTE = 12;
	public static final byte Y_TEXTE = 10;
	// texte menu option
	public static final byte X_TEXTE_OPTION = 62;
	// text centré
	public static final byte X_CENTRE_FENETRE = BACKGRD_WIDTH / 2;
	// couleur du texte
	public static final int COUL_TEXTE = 0xFFFFFF;
	/**
	 * Colours are 24-bit hex values; the Miami and Hollywood sky values are identical.
	 */
	public static final int COUL_SEL_TEXTE = 0xFFD200;
	public static final int COUL_CIEL_MIAMI = 0x99FFFF;
	public static final int COUL_CIEL_NEVADA = 0xFFCC99;
	/**
	 * Written with four hex digits, so its top byte is zero; it equals 13158 in decimal.
	 */
	public static final int COUL_CIEL_LASVEGAS = 0x3366;
	public static final int COUL_CIEL_HOLLYWOOD = 0x99FFFF;
	// vibreur
	public static final short VIB_FREQ = 20;
	public static final short VIB_DELAY = 50;

	/**
	 * The only field here that is not final, so its value is read at run time and any assignment
	 * changes it for every reader.
	 */
	public static int BEGIN_RACE_TIME = 40;

	// -----------------------------------------------------------------------------------
	// ETATS DU CGAME
	// -----------------------------------------------------------------------------------

	public static final short cGame_STATE_INIT = 0;
	public static final short cGame_STATE_RUN = 1;
	public static final short cGame_STATE_PAUSE = 2;
	public static final short cGame_STATE_EXIT = 3;
	public static final short cGame_STATE_LOAD = 4;
	public static final short cGame_STATE_LOOSE = 5;
	public static final short cGame_STATE_SUCCESS = 6;
	public static final short cGame_STATE_MENUS = 7;
	public static final short cGame_STATE_LVL_CHOOSE = 8;
	public static final short cGame_STATE_END = 9;
	public static final short cGame_STATE_HELP = 10;
	public static final short cGame_STATE_STATS = 11;
	public static final short cGame_STATE_NONE = 12;
	public static final short cGame_STATE_ID = 13;
	public static final short cGame_STATE_CREDITS = 14;
	/**
	 * These four mode codes reuse 0 to 3, the same numbers as INIT, RUN, PAUSE and EXIT above, so
	 * a mode must be compared only against mode codes, never against state codes.
	 */
	public static final short cGame_TIME_TRIAL = 0;
	public static final short cGame_TEMPUS_FUGIT = 1;
	public static final short cGame_BOMB_RUN = 2;
	public static final short cGame_NORMAL = 3;
	// ------------------------TAILLE MAPS--------------------------
	// LARGEUR VOITURE et HAUTEUR MAX DES VILLES
	public static final short cGame_LARGEUR_VOITURE = 30;
	public static final short cGame_HAUTEUR_VOITURE = 21;
	public static final byte cGame_HAUTEUR_VILLE = 19;
	// ---------------------------routes--------------------------------

	public static final short cGame_ROAD_INDEX = 60;
	public static final short cGame_ROAD_HEIGHT = 40;
	public static final short cGame_ROAD_WIDTH_MAX = 240;
	/**
	 * Road width is bounded between 15 and 240.
	 */
	public static final short cGame_ROAD_WIDTH_MIN = 15;
	public static final short cGame_ROAD_UP_DOWN_COEF = 6;

	// -----------------------------------------------------------------------------------
	// ETATS PLAYER
	// -----------------------------------------------------------------------------------
	public static final short cPlayer_STATE_INIT = 0;
	public static final short cPlayer_STATE_RUN = 1;
	public static final short cPlayer_STATE_KILL = 2;

	// --------------------PLAYER--------------------
	// on peut avancer dehors RouteH au maximum de :
	public static final short cPlayer_Vmax = 12;
	/**
	 * The limits are symmetric, so the allowed range is -12 to 12 inclusive.
	 */
	public static final short cPlayer_Vmin = -12;

	// -----------------------------------------------------------------------------------
	// ETATS OF PROCESS
	// -----------------------------------------------------------------------------------

	public static final short cProcess_STATE_INIT = 0;
	/**
	 * Uses the same 0 to 2 numbering as the player states, plus one extra code, 3.
	 */
	public static final short cProcess_STATE_RUN = 1;
	public static final short cProcess_STATE_KILL = 2;
	public static final short cProcess_STATE_PFUIT = 3;

	// -----------------------------------------------------------------------------------
	// ETATS OF TUNNEL
	// -----------------------------------------------------------------------------------

	public static final short cTunnel_STATE_INIT = 0;
	public static final short cTunnel_STATE_RUN = 1;
	public static final short cTunnel_STATE_KILL = 2;
	// -----------------------------------------------------------------------------------
	// Car (Player....)
	// -----------------------------------------------------------------------------------
	public static final byte cTunnel_AUTO_NORMALE = 0;
	public static final byte cTunnel_AUTO_SPORT = 1;

	// LEs vitesse max
	public static final short cTunnel_AUTO_NORMALE_Vymax = 39;
	/**
	 * Turbo raises the top value by 30 for this car (39 to 69) and by 36 for the sport car (47 to
	 * 83).
	 */
	public static final short cTunnel_AUTO_NORMALE_VymaxTurbo = 69;

	public static final short cTunnel_AUTO_SPORT_Vymax = 47;
	public static final short cTunnel_AUTO_SPORT_VymaxTurbo = 83;

	// limite de vitsse pour lancer les z'oeillons
	public static final short cTunnel_AUTO_NORMALE_Vymax_V = 49;
	/**
	 * Each threshold sits 10 above its car's normal top value and below its turbo value: 39 < 49 <
	 * 69 and 47 < 57 < 83.
	 */
	public static final short cTunnel_AUTO_SPORT_Vymax_V = 57;

	/**
	 * A factor of 1 leaves any value it multiplies unchanged.
	 */
	public static final int CLOCK_COEF = 1;

	// ---------------------- Credits Game-------------------------

	public static final int NR_CREDITS_LINES = 21;

	// --------------------------->AUTO POLICE<--------------------------

	public static final int AUTO_POLICE_AGRESIVITY = 3;

	// ------------------------REFERENCES DEPLACEMENT OBJETC SUR
	// LARGEUR---------------------------------------

	public static final int FLAG_BEGIN = -50 - 5;
	/**
	 * FLAG_BEGIN evaluates to -55, so the range from -55 to 50 spans 105 units and extends 5
	 * further on the negative side.
	 */
	public static final int FLAG_END = 50;

	// ------------------------POSITION IMAGE MENU PRINCIPAL-----------------------------
	public static final int VITEZOMETRU_POINT_X = 40;
	/**
	 * The following pairs are x and y offsets for images, in pixels on the 96 × 65 background.
	 */
	public static final int VITEZOMETRU_POINT_Y = 44;
	public static final int MUNITIONS_POINT_X = 36;
	public static final int MUNITIONS_POINT_Y = 18;
	public static final int DIABLE_POINT_X = 37;
	public static final int DIABLE_POINT_Y = 1;
	public static final int OMBRE_POINT_X = 0;
	public static final int OMBRE_POINT_Y = 0;

	// ------------------------POSITION IMAGE POUR LE JEU-----------------------------
	public static final int LAP_POINT_X = 36;
	public static final int LAP_POINT_Y = 32;

	/**
	 * The GO, READY, FINISH and CHECKPOINT images all use x 0, with y rising 12, 34, 49, 65.
	 */
	public static final int GO_POINT_X = 0;
	public static final int GO_POINT_Y = 12;

	public static final int READY_POINT_X = 0;
	public static final int READY_POINT_Y = 34;

	public static final int FINISH_POINT_X = 0;
	public static final int FINISH_POINT_Y = 49;

	public static final int CHECKPOINT_POINT_X = 0;
	public static final int CHECKPOINT_POINT_Y = 65;

	public static final int MECHE_POINT_X = 23;
	/**
	 * Like the other byte and short fields, these values stay within the range of their declared
	 * type.
	 */
	public static final int MECHE_POINT_Y = 2;

}
