package layaair.game.PlatformInterface;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's LayaPlatformCallback. The engine is the host program that
 * runs the game's script and is not rebuilt here: this one logs each message the game is sent.
 */
public class LayaPlatformCallback {

    private static LayaPlatformCallback sInstance;

    public static LayaPlatformCallback GetInstance() {
        if (sInstance == null) {
            sInstance = new LayaPlatformCallback();
        }
        return sInstance;
    }

    public void LP_SendMessageToPlatformCallback(String message) {
        Log.i("LayaPlatformCallback", message);
    }
}
