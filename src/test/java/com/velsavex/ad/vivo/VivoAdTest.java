/*
 * Robolectric tests that drive VivoAd against the stub SDK and record every event key and value in
 * the order they arrive. In the stub an empty or blank id fails to load and any other id loads.
 * answer() idles the main looper so that the stub's posted load results are delivered. shown()
 * runs preload, answer and show for index 0, after which shownAd() walks the activity's content
 * frame to the ad view.
 */
package com.velsavex.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.configs.AdEventConfig.key;
import com.velsavex.jni.JNIHelper;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoAdTest {
    private static final String REQUEST = key.native_mb_intersititial_request;
    private static final String LOADED = key.native_mb_intersititial_request_success;
    private static final String FAILED = key.native_mb_intersititial_request_error;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> keys = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    /**
     * Keys and values are appended in step, so the same index in both lists belongs to the same
     * event.
     */
    private VivoAd vivoAd(String... ids) {
        return new VivoAd(activity, (eventKey, value) -> {
            keys.add(eventKey);
            values.add(value);
        }, ids);
    }

    private VivoAd shown(String... ids) {
        VivoAd vivoAd = vivoAd(ids);
        vivoAd.preLoadIntersitialAdByConfigs(0);
        // Delivers the stub's posted load results before the show is requested.
        answer();
        vivoAd.showInterstitialAdByConfigIndex(0);
        return vivoAd;
    }

    private static void answer() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View shownAd() {
        return VivoAdExample.shownAd(activity);
    }

    /**
     * The margin is read from the ad view's grandparent; the cast fails if that view's layout
     * params are not margin params.
     */
    private static int topMargin(View ad) {
        return ((ViewGroup.MarginLayoutParams) ((View) ad.getParent().getParent()).getLayoutParams()).topMargin;
    }

    @Test
    public void preloadKeepsTheReadyAd() {
        VivoAd vivoAd = vivoAd("pos-a");
        vivoAd.preLoadIntersitialAdByConfigs(0);
        answer();
        vivoAd.preLoadIntersitialAdByConfigs(0);
        answer();
        // The second preload adds no events; only one request and one loaded event are expected.
        assertEquals(List.of(REQUEST, LOADED), keys);
        // Something must have been logged under the tag taken from adName.
        assertFalse(ShadowLog.getLogsForTag(JNIHelper.getSdkConfig().adName).isEmpty());
    }

    @Test
    public void failedLoadPassesPreloadOnUntilTheLastId() {
        // Neither id loads in the stub, so the preload at index 0 goes on to index 1 and both ids
        // report a failure.
        vivoAd("", " ").preLoadIntersitialAdByConfigs(0);
        answer();
        assertEquals(List.of(REQUEST, REQUEST, FAILED, FAILED), keys);
    }

    @Test
    public void showFallsThroughToTheReadyAdBelowTheTopOnce() {
        VivoAd vivoAd = shown("", "pos-b");
        View ad = shownAd();
        assertTrue(ad.isShown());
        // Index 0 fails and index 1 loads, then the show sends shown-all and the attached view
        // sends show_success, which is values index 5.
        assertEquals(List.of(REQUEST, REQUEST, FAILED, LOADED, key.intersititial_show_all,
                key.native_mb_intersititial_show_success), keys);
        assertTrue(values.get(5).endsWith("adid=pos-b"));
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // In portrait the expected top margin is a thirteenth of the display height, rounded down
        // by integer division: 800 px gives 61.
        assertEquals(size.y / 13, topMargin(ad));
        vivoAd.showInterstitialAdByConfigIndex(0);
        // The ready ad has already been used, so a second show adds no events and the count stays
        // at six.
        assertEquals(6, keys.size());
    }

    /**
     * The land qualifier makes getScreenOrientation report landscape for this test.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsWithoutTopMargin() {
        shown("pos-a");
        assertTrue(shownAd().isShown());
        assertEquals(0, topMargin(shownAd()));
    }

    @Test
    public void clickHidesTheAd() {
        shown("pos-a");
        View ad = shownAd();
        // The stub's own click listener calls onAdClick.
        ad.performClick();
        assertEquals(key.native_mb_intersititial_click_success, keys.get(keys.size() - 1));
        assertFalse(ad.isShown());
    }

    @Test
    public void closeHidesTheAdAndPreloadsFromTheFirstId() {
        shown("", "pos-b");
        View ad = shownAd();
        ArrayList<View> close = new ArrayList<>();
        // Finds the stub's yellow Close button by its text.
        ad.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        // Clearing the lists first means only the events caused by closing are checked.
        keys.clear();
        close.get(0).performClick();
        answer();
        assertFalse(ad.isShown());
        // Closing starts a preload from index 0 again: index 0 fails and index 1 loads.
        assertEquals(List.of(REQUEST, REQUEST, FAILED, LOADED), keys);
    }

    @Test
    public void hideDropsTheRootSoTheNextShowBuildsItAnew() {
        VivoAd vivoAd = shown("pos-a");
        View first = shownAd();
        // interstitialAds is package-private, and this test can reach it because it is in the same
        // package.
        vivoAd.interstitialAds.get(0).hideNativeAd();
        assertFalse(first.isShown());
        // shownAd() returns null because the content frame has no child left.
        assertNull(shownAd());
        vivoAd.preLoadIntersitialAdByConfigs(0);
        answer();
        vivoAd.showInterstitialAdByConfigIndex(0);
        assertTrue(shownAd().isShown());
        // After the rebuild the content frame holds exactly one root, so the hidden root was
        // removed rather than left behind.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void hideLeavesAnotherInstancesAdShown() {
        VivoAd vivoAd = shown("pos-a", "pos-b");
        View first = shownAd();
        vivoAd.preLoadIntersitialAdByConfigs(1);
        answer();
        // Index 0's own ad has been used, so, as the fall-through test shows, this show displays
        // index 1's ready ad.
        vivoAd.showInterstitialAdByConfigIndex(0);
        View second = shownAd();
        // Hiding instance 0 must affect only its own root, so the ad shown through index 1 is
        // expected to stay visible.
        vivoAd.interstitialAds.get(0).hideNativeAd();
        assertFalse(first.isShown());
        assertTrue(second.isShown());
    }

    @Test
    public void videoErrorSendsShowError() {
        // The stub never plays video, so the test calls onVideoError on the view's media listener
        // directly to simulate a video failure.
        shown("pos-a");
        ((VivoNativeExpressView) shownAd()).getMediaListener().onVideoError(new VivoAdError(3001, "decode failed"));
        assertEquals(key.native_mb_intersititial_show_error, keys.get(keys.size() - 1));
        // The value ends with the ad id, the error code and the message, each introduced by #.
        assertTrue(values.get(values.size() - 1).endsWith("#adid=pos-a #code=3001 #msg=decode failed"));
    }
}
