/*
 * Stand-in helper shared by the interstitial and rewarded-video stand-ins (ad services are not
 * rebuilt): loads through AdNetwork, and a loaded ad's show reports it shown, then closed.
 */
package standin;

import android.content.Context;

public abstract class FullScreenAd {
    private final Context context;
    private boolean loaded;

    protected FullScreenAd(Context context) {
        this.context = context;
    }

    protected void load(String unitId) {
        AdNetwork.load(context, unitId, () -> {
            loaded = true;
            onLoaded();
        }, this::onFailed);
    }

    protected boolean ready() {
        return loaded;
    }

    protected boolean present() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AdNetwork.post(this::onShown, this::onClosed);
        return true;
    }

    protected abstract void onLoaded();

    protected abstract void onFailed();

    protected abstract void onShown();

    protected abstract void onClosed();
}
