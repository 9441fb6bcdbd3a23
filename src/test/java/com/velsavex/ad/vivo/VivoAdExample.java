/*
 * Runs one preload and one show under Robolectric, then prints every event and whether the ad view
 * is visible. The stub SDK answers a load through the main looper, so idling the looper between
 * the preload and the show delivers the load result before the show is asked for.
 */
package com.velsavex.ad.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The example, not a test: the game's part, with the ad ids from -Dids (comma-separated).
// mvn -B test -Dtest=VivoAdExample -Dids=,pos-b
@RunWith(RobolectricTestRunner.class)
public class VivoAdExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Splitting with a limit of -1 keeps empty entries, so -Dids=,pos-b gives two ids, "" at
        // index 0 and "pos-b" at index 1.
        VivoAd vivoAd = new VivoAd(activity, (key, value) -> System.out.println(key + ": " + value),
                System.getProperty("ids", "pos-a,pos-b").split(",", -1));
        vivoAd.preLoadIntersitialAdByConfigs(0);
        // Runs the load answers that the stub posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        vivoAd.showInterstitialAdByConfigIndex(0);
        View ad = shownAd(activity);
        System.out.println("ad on screen: " + (ad != null && ad.isShown()));
    }

    // The ad view in the root that the latest show added to the activity, or null.
    static View shownAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With an empty content frame the index is -1, and ViewGroup.getChildAt returns null for
        // it, which the loop and the caller pass on.
        View view = content.getChildAt(content.getChildCount() - 1);
        while (view instanceof ViewGroup && !(view instanceof VivoNativeExpressView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }
}
