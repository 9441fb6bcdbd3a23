/*
 * Loads and shows one vivo native express template ad as an interstitial overlay, for one slot in
 * a configured sequence identified by its index. loadAd builds and requests the SDK ad. The
 * listener stores the delivered view and a ready flag, and reports each stage through the owner's
 * event listeners. showAd displays the ad when it is ready and otherwise hands off to the next
 * index. Showing inflates an orientation-specific layout laid over the activity content, and
 * hideNativeAd removes it so the next show rebuilds it.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.velsavex.ad.xm.R;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.JNIHelper;

public class NativeMBInterstitialAdNew {
    private Activity mActivity;
    private Context mContext;
    private RelativeLayout bannerContainer;
    private RelativeLayout rootContainer;
    private int clIViewValue;
    private ImageView clIView;
    private ImageView app_iv;
    private RelativeLayout nativeIconAdView;
    private VivoNativeExpressView nativeExpressView;
    private boolean noShow = false;
    private String nativePosId = "";
    /**
     * Position of this slot in the owner's configured sequence; neighbouring slots are reached as
     * indexcount+1 on failure or when not ready.
     */
    private int indexcount = 0;
    private VivoAd _vivoAd = null;
    private String _adId=null;

    public NativeMBInterstitialAdNew(VivoAd vivoAd, Activity act, String adId,int count) {
        _vivoAd = vivoAd;
        mActivity = act;
        indexcount = count;
        _adId=adId;
    }
    /**
     * Replaced by a new SDK ad object on every initAd call.
     */
    UnifiedVivoNativeExpressAd nativeExpressAd=null;
    /**
     * Set true only in onAdReady. Cleared on load failure, click, show and video error, so a
     * delivered view is shown at most once.
     */
    private boolean isAdReady = false;
    /****************************  广告初始化-初始化 **********************************/
    private void initAd() {
        // The request event is sent on every load attempt, before the SDK object is built.
        _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_mb_intersititial_request,AdEventConfig.native_mb_intersititial_request);
        AdParams.Builder builder = new AdParams.Builder(_adId);
        //把视频相关字段赋值
        builder.setVideoPolicy(1);
        LogUtil.debug(JNIHelper.getSdkConfig().adName,">>>原生模板插屏广告 >>>>"+_adId);
        // Each call builds a fresh ad object. The outcome arrives asynchronously through these
        // listener callbacks, not through the return of loadAd.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView adView) {
                _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_mb_intersititial_request_success,AdEventConfig.native_mb_intersititial_request_success);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew onAdReady #index=" + indexcount + " #adid="+_adId);
                // showNativeAd needs both the ready flag and the stored view before it will attach
                // anything.
                isAdReady = true;
                nativeExpressView = adView;
            }
            @Override
            public void onAdFailed(VivoAdError error) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew onAdFailed #index=" + indexcount + " #adid="+_adId+" #code="+error.getCode()+ " #msg=" + error.getMsg());
                // A failed load moves preloading on to the next slot: a failure at index 2 asks
                // the owner to preload from index 3.
                _vivoAd.preLoadIntersitialAdByConfigs(indexcount+1);
                isAdReady = false;
                _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_mb_intersititial_request_error,AdEventConfig.native_mb_intersititial_request_error+" #adid="+_adId+" #code="+error.getCode()+ " #msg=" + error.getMsg());
            }

            @Override
            public void onAdClick(VivoNativeExpressView adView) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew onAdClick #index=" + indexcount);
                _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_mb_intersititial_click_success,AdEventConfig.native_mb_intersititial_click_success+"adid="+_adId);
                // A click closes the overlay and drops readiness, so the same view is not reused
                // and a new load is required.
                hideNativeAd();
                isAdReady = false;
            }

            @Override
            public void onAdShow(VivoNativeExpressView adView) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew onAdShow #index=" + indexcount);
                // Readiness is cleared as soon as the ad is displayed. Both a general
                // interstitial-shown event and a slot-specific one are sent.
                isAdReady = false;
                _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_all,AdEventConfig.intersititial_show_all);
                _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_mb_intersititial_show_success, AdEventConfig.native_mb_intersititial_show_success+"adid="+_adId);
            }

            @Override
            public void onAdClose(VivoNativeExpressView adView) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew onAdClose #index=" + indexcount);
                hideNativeAd();
                // After the user closes the ad, preloading restarts from index 0 rather than from
                // the next slot.
                _vivoAd.preLoadIntersitialAdByConfigs(0);
            }
        });

        nativeExpressAd.loadAd();
    }

    public void showNativeAd() {

        // If nothing is ready, this starts a new request and returns without showing. The caller
        // must try again after onAdReady fires.
        if(nativeExpressView==null||!isAdReady){
            loadAd();
            return;
        }
        // The overlay and its holder view must exist before the ad view is attached below.
        initNativeBannerView();
        nativeExpressView.setMediaListener(new MediaListener() {
            /**
             * 视频缓存成功回调
             */
            @Override
            public void onVideoCached() {
            }

            /**
             * 视频播放开始回调
             */
            @Override
            public void onVideoStart() {
            }

            /**
             * 视频播放暂停回调
             */
            @Override
            public void onVideoPause() {

            }

            /**
             * 视频播放完毕回调
             */
            @Override
            public void onVideoCompletion() {

            }

            /**
             * 视频播放开始回调
             */
            @Override
            public void onVideoPlay() {
            }

            /**
             * 视频播放出错回调
             */
            @Override
            public void onVideoError(VivoAdError error) {
                // A video error only clears readiness and reports a show error. The overlay is not
                // removed here.
                isAdReady = false;
                _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_mb_intersititial_show_error, AdEventConfig.native_mb_intersititial_show_error+" #adid="+_adId+" #code="+error.getCode()+ " #msg=" + error.getMsg());
                LogUtil.debug(JNIHelper.getSdkConfig().adName,">>>原生模板插屏 onVideoError>>>>",error.getCode()+"--===="+error.getMsg());
            }
        });
        // Clears any ad view left from an earlier show. Attaching the new view is posted to the UI
        // thread.
        nativeIconAdView.removeAllViews();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeIconAdView.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        });
    }
    //初始化横幅广告内容view
    private void initNativeBannerView() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeInterstitialAdView >>>>", rootContainer, " >>>>>>", nativeIconAdView);
        // Each instance has its own rootContainer and bannerContainer.
        // hideNativeAd takes rootContainer out of the activity and sets it to null, so the next show
        // builds a new root and adds it to the activity again.
        if ((rootContainer == null) || nativeIconAdView == null) {
            rootContainer = new RelativeLayout(mActivity);
            bannerContainer = new RelativeLayout(mActivity);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootContainer.setGravity(Gravity.CENTER);

            RelativeLayout.LayoutParams bannerAdLayoutParams;
            // Portrait uses its own layout pushed down by a top margin of one thirteenth of the
            // display height. Landscape inflates a separate layout with no margin.
            if (JNIHelper.getScreenOrientation(mActivity) == Configuration.ORIENTATION_PORTRAIT) {
                nativeIconAdView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.native_mb_interstitial_layout, null);
                bannerAdLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerAdLayoutParams.setMargins(0, getPortraitTopMargin(), 0, 0);
            } else {
                nativeIconAdView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.native_mb_interstitial_layout_landscape, null);
                bannerAdLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            bannerContainer.setLayoutParams(bannerAdLayoutParams);
            bannerContainer.addView(nativeIconAdView);
            rootContainer.addView(bannerContainer);
            // addContentView lays the full-screen root over the existing content, and the root
            // centres the banner container.
            mActivity.addContentView(rootContainer, lp2);
        }
    }

    //隐藏banner
    public void hideNativeAd() {
        // Any exception during teardown is printed and swallowed, so callbacks that call this keep
        // running.
        try {
            // The ad holder is hidden first, then the root is emptied, taken out of the activity and
            // dropped so the next show rebuilds the layout.
            if(nativeIconAdView!=null) nativeIconAdView.setVisibility(View.INVISIBLE);

            if (rootContainer != null) {
                rootContainer.removeAllViews();
                ((ViewGroup) rootContainer.getParent()).removeView(rootContainer);
                rootContainer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getPortraitTopMargin() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        // Integer division truncates: on a display 1920 pixels tall the margin is 1920 / 13 = 147
        // pixels.
        return height / 13;
    }

    public void preLoad() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeMBInterstitialAd preLoad  #index="+indexcount+" #id="+_adId+" #isAdReady="+isAdReady);
        // Skips loading when a view is already ready, so repeated preloads do not replace an ad
        // that is waiting to be shown.
        if(!isAdReady){
            loadAd();
        }
    }
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeMBInterstitialAd loadAd  #index="+indexcount);
        // Unlike preLoad, this always starts a new request, even if an ad is already ready.
        initAd();
    }

    public void showAd(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeMBInterstitialAd showAd  #index="+indexcount+" #isAdReady="+isAdReady);
        // When ready, showing is posted to the UI thread. Otherwise this slot does not load
        // anything and the owner tries the next slot instead: index 0 not ready leads to
        // showInterstitialAdByConfigIndex(1).
        if(isAdReady){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNativeAd();
                }
            });
        }else{
            _vivoAd.showInterstitialAdByConfigIndex(indexcount+1);
        }
    }
}
