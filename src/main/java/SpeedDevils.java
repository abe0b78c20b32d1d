/*
 * MIDlet entry point that builds the cGame canvas on the first startApp, makes it the current
 * screen and runs it on its own thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class SpeedDevils extends MIDlet{
    private Display mDisplay;	
    private cGame mGame;
    private boolean mInit = true;
    static long protection=21351899;
    public SpeedDevils(){
    	mInit = false;		
     }

    protected void startApp()throws MIDletStateChangeException {

        // Cached so that a later startApp after a pause reuses the same Display.
        if(mDisplay == null) mDisplay = Display.getDisplay(this);

        try {
        	if(!mInit) Initialize();
    		mDisplay.setCurrent(mGame);
        }
        catch(Exception e) 
		{
		}
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    	// Tells the platform that the MIDlet has entered the destroyed state.
    	notifyDestroyed();
    }

    private void Initialize() {
    	mGame = new cGame(this);
    	mDisplay.setCurrent(mGame);
    	mGame.mState = cConstant.cGame_STATE_NONE;
    	mGame.GameInit();
    	// cGame is a Runnable, so its run method executes on this new thread and startApp can
    	// return.
    	new Thread(mGame).start();
    	// Only set up the game once; later startApp calls just resume it
    	mInit = true;
    }   
}
