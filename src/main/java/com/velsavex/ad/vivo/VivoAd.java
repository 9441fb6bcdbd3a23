/*
 * Routes the game's preload and show requests by index to one interstitial wrapper per configured
 * ad id. The wrappers are built once, in the constructor, and each receives this object, the
 * activity, its id and its index. The listener field is public, so any holder of this object can
 * reach the game's callback.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;

import com.velsavex.ad.IAdListeners;
import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;

import java.util.ArrayList;
import java.util.List;

// The module's entry: one NativeMBInterstitialAdNew per configured interstitial ad id, its
// index being the id's place in the list.
public class VivoAd {
    public IAdListeners _iAdListeners;
    final List<NativeMBInterstitialAdNew> interstitialAds = new ArrayList<>();

    public VivoAd(Activity activity, IAdListeners iAdListeners, String... interstitialAdIds) {
        _iAdListeners = iAdListeners;
        for (int i = 0; i < interstitialAdIds.length; i++) {
            // Empty or blank ids are kept as well, so list positions always match the caller's id
            // positions.
            interstitialAds.add(new NativeMBInterstitialAdNew(this, activity, interstitialAdIds[i], i));
        }
    }

    public void preLoadIntersitialAdByConfigs(int index) {
        // Only an index past the end is caught here; a negative index reaches List.get and throws
        // IndexOutOfBoundsException.
        if (index >= interstitialAds.size()) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "preLoadIntersitialAdByConfigs no ad id #index=" + index);
            return;
        }
        interstitialAds.get(index).preLoad();
    }

    public void showInterstitialAdByConfigIndex(int index) {
        if (index >= interstitialAds.size()) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "showInterstitialAdByConfigIndex no ad id #index=" + index);
            return;
        }
        interstitialAds.get(index).showAd();
    }
}
