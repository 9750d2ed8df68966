/*
 * Stand-in helper shared by the AdMob and Facebook ad stand-ins (ad services are not rebuilt).
 * An ad loads only with a non-empty unit id while the device is online; like a network, the
 * outcome is reported afterwards on the main thread, never inside the load call.
 */
package standin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdNetwork {

    public static void load(Context context, String unitId, Runnable onLoaded, Runnable onFailed) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        post(unitId != null && !unitId.isEmpty() && online ? onLoaded : onFailed);
    }

    public static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            handler.post(step);
        }
    }
}
