// Stand-in for the vivo ad SDK, which no registry serves: only the members the module calls.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private static final int ERROR_EMPTY_POSITION_ID = 402;
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    // The answer comes later, through the main looper: a blank position id fails, any other loads.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String positionId = adParams.getPositionId();
            if (positionId == null || positionId.trim().isEmpty()) {
                listener.onAdFailed(new VivoAdError(ERROR_EMPTY_POSITION_ID, "position id is empty"));
            } else {
                // Here any non-blank id yields a ready view at once, with no request, whereas the
                // vivo SDK fetches the ad from its servers.
                listener.onAdReady(new VivoNativeExpressView(activity, listener));
            }
        });
    }
}
