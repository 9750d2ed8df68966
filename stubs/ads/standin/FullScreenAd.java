/*
 * Stand-in helper shared by the interstitial and rewarded-video stand-ins (ad services are not
 * rebuilt): loads through AdNetwork, and a loaded ad's show reports it shown, then closed.
 */
package standin;

import android.content.Context;

public abstract class FullScreenAd {
    private final Context context;
    private boolean loaded;
    private boolean destroyed;

    protected FullScreenAd(Context context) {
        this.context = context;
    }

    protected void load(String unitId) {
        AdNetwork.load(context, unitId, () -> {
            if (!destroyed) {
                loaded = true;
                onLoaded();
            }
        }, () -> {
            if (!destroyed) {
                onFailed();
            }
        });
    }

    /** A destroyed ad reports nothing more and cannot be shown. */
    protected void release() {
        destroyed = true;
        loaded = false;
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
