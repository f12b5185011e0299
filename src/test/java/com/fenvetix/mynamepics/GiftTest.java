/*
 * Robolectric tests of the gift screen. Promo data comes from AppConfig's static bannerImages and
 * packageNames lists, which each test clears and promos fills side by side. The tests check that
 * two banners make slider slides that open market pages, and that one banner shows the noIn
 * fallback at once. They also check that the viewflipper flipper changes drawable every
 * ImageFlipper.FLIP_MILLIS and stops once the screen is destroyed.
 */
package com.fenvetix.mynamepics;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import unnamed.AppConfig;
import unnamed.ImageFlipper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    /**
     * The lists are static and outlive a test, so without clearing them one test's banners would
     * reach the next.
     */
    @Before
    public void noPromos() {
        AppConfig.bannerImages.clear();
        AppConfig.packageNames.clear();
    }

    private static void promos(String... packages) {
        for (String pkg : packages) {
            // Index i of bannerImages and of packageNames must describe the same app; filling both
            // in one loop keeps them aligned.
            AppConfig.bannerImages.add("file:///promo/" + pkg + ".png");
            AppConfig.packageNames.add(pkg);
        }
    }

    @Test
    public void twoBannersMakeTwoSlidesThatOpenTheirMarketPages() {
        promos("com.example.first", "com.example.second");
        // The activity is only created, not started or resumed.
        ActivityMainGift gift = Robolectric.buildActivity(ActivityMainGift.class).create().get();
        // The gift animates until the interstitial reports back.
        assertEquals(View.GONE, gift.mainLayout.getVisibility());
        // After the queued main-looper tasks run, the main layout must show and the loading image
        // must be hidden.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, gift.mainLayout.getVisibility());
        assertEquals(View.GONE, gift.loadingImage.getVisibility());

        SliderLayout slider = gift.findViewById(R.id.slider);
        assertEquals(2, slider.getChildCount());
        assertEquals(View.GONE, gift.findViewById(R.id.noIn).getVisibility());
        slider.getChildAt(1).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.second"),
                shadowOf(gift).getNextStartedActivity().getData());
    }

    @Test
    public void oneBannerShowsTheFallbackAtOnce() {
        // One banner is too few for the slider: noIn shows and the slider is GONE without the
        // looper being idled.
        promos("com.example.only");
        ActivityMainGift gift = Robolectric.buildActivity(ActivityMainGift.class).create().get();
        assertEquals(View.VISIBLE, gift.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, gift.findViewById(R.id.noIn).getVisibility());
        assertEquals(View.GONE, gift.findViewById(R.id.slider).getVisibility());
    }

    @Test
    public void theFlipperShowsItsDrawablesInTurnUntilTheScreenGoes() {
        ActivityController<ActivityMainGift> controller = Robolectric.buildActivity(ActivityMainGift.class).setup();
        ViewGroup container = controller.get().findViewById(R.id.viewflipper);
        // Right after setup the container is still empty; the flipper is added after a delay, and
        // 100 ms of idle time is enough for it.
        assertEquals(0, container.getChildCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ImageView shown = (ImageView) container.getChildAt(0);
        int[] seen = new int[3];
        for (int i = 0; i < seen.length; i++) {
            seen[i] = shadowOf(shown.getDrawable()).getCreatedFromResId();
            // Each FLIP_MILLIS step advances one drawable, so d3, d4 and d5 are seen in turn.
            ShadowLooper.idleMainLooper(ImageFlipper.FLIP_MILLIS, TimeUnit.MILLISECONDS);
        }
        assertEquals(Arrays.toString(new int[]{R.drawable.d3, R.drawable.d4, R.drawable.d5}), Arrays.toString(seen));
        // The loop's last idle has already moved on to d6. A full period after destroy d6 is still
        // shown, which proves destroying the screen stopped the flipper.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(ImageFlipper.FLIP_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.d6, shadowOf(shown.getDrawable()).getCreatedFromResId());

        // Gone before its first flipper is added: none is added later.
        controller = Robolectric.buildActivity(ActivityMainGift.class).setup();
        container = controller.get().findViewById(R.id.viewflipper);
        // The screen is destroyed before the delayed add can run, and the container must stay
        // empty after that delay has passed.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, container.getChildCount());
    }
}
