/*
 * Shows an animated gift image while an interstitial ad loads, then shows the ad and reveals the
 * main layout. If the load fails, the layout is revealed without an ad. The screen also holds a
 * banner ad and a slider of promo banners from AppConfig, each linking to a store page. A delayed
 * task starts one image flipper over a fixed set of drawables. onDestroy cancels that task if it
 * is still pending, stops the flippers and destroys the banner.
 */
package com.fenvetix.mynamepics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.FlipperHandle;
import unnamed.ImageFlipper;
import unnamed.ImageSlideView;
import unnamed.SlideView;

public class ActivityMainGift extends Activity {
  ImageView loadingImage;
  LinearLayout mainLayout;
  /**
   * Filled in onCreate before the delayed task is posted, so createItem always sees it set.
   */
  protected int[] imageResIds;
  private ViewGroup flipperContainer;
  /**
   * Handles of started flippers, kept so onDestroy can stop each one.
   */
  private final List<FlipperHandle> items = new ArrayList<>();
  private final Handler handler = new Handler();
  /**
   * Adds one flipper handle per run. onCreate posts it once, after 100 ms, so one flipper is
   * created. onDestroy removes it if it has not run yet, and stops the flippers.
   */
  private Runnable addItemTask = new Runnable() {
    @Override
    public void run() {
      items.add(createItem());
    }
  };
  /**
   * Starts a flipper that cycles imageResIds inside flipperContainer and returns its handle. Both
   * fields must be assigned first, which the 100 ms post in onCreate ensures.
   */
  protected FlipperHandle createItem() {
    return ImageFlipper.with(flipperContainer, imageResIds).start();
  }


  private AdView adView;
  InterstitialAd interstitialAd;

  /**
   * Each call replaces interstitialAd with a new instance. The listener shows the ad as soon as it
   * loads, so the loading image stays up until the load succeeds or fails; both outcomes reveal
   * mainLayout.
   */
  public void loadInterstitialAd() {
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
    AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("YOUR_TEST_DEVICE_ID")
            .build();
    interstitialAd.loadAd(adRequest);

    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        interstitialAd.show();
        loadingImage.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        loadingImage.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
      }
    });
  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rp_dilog_native);
    loadingImage = findViewById(R.id.iv_ad);
    mainLayout = findViewById(R.id.m_main);
    // Hidden until the interstitial load finishes or the no-slider branch below reveals it.
    mainLayout.setVisibility(View.GONE);
    loadingImage.setBackgroundResource(R.drawable.gift_anim);

    adView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("YOUR_TEST_DEVICE_ID")
            .build();
    adView.loadAd(adRequest);
    RelativeLayout noIn = findViewById(R.id.noIn);
    final SliderLayout sliderShow = findViewById(R.id.slider);
    // The slider is used only for two or more images. With exactly one image, the else branch
    // hides the slider and shows noIn.
    if (AppConfig.bannerImages.size() > 1) {
      noIn.setVisibility(View.GONE);
      for (int i = 0; i < AppConfig.bannerImages.size(); i++) {

        // Captured so each slide's listener reads the package name at its own image's index;
        // packageNames needs at least as many entries as bannerImages.
        final int position = i;
        ImageSlideView sliderView = new ImageSlideView(this);
        sliderView
                .image(AppConfig.bannerImages.get(i))
                .description(String.valueOf(i))
                .setOnSlideClickListener(new SlideView.OnSlideClickListener() {
                  @Override
                  public void onSlideClick(SlideView slide) {

                    // Tries the market: URI first and falls back to the web store page when no
                    // installed app handles it.
                    try {
                      startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+AppConfig.packageNames.get(position))));

                    } catch (ActivityNotFoundException anfe) {
                      startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+AppConfig.packageNames.get(position))));

                    }
                  }
                });
        sliderShow.addSlider(sliderView);
      }
    } else {
      // Without a slider the layout is revealed at once, while the interstitial below still loads;
      // its callbacks set the same visibilities again.
      loadingImage.setVisibility(View.GONE);
      mainLayout.setVisibility(View.VISIBLE);
      noIn.setVisibility(View.VISIBLE);
      sliderShow.setVisibility(View.GONE);
    }

    loadInterstitialAd();

    flipperContainer = findViewById(R.id.viewflipper);
    imageResIds = new int[]{
            R.drawable.d3,
            R.drawable.d4,
            R.drawable.d5,
            R.drawable.d6,
            R.drawable.d7,
            R.drawable.d12,
            R.drawable.d15,
            R.drawable.d16,
            R.drawable.d17,
            R.drawable.d19,
            R.drawable.d21,
            R.drawable.d23,
            R.drawable.d24,
            R.drawable.d25,
            R.drawable.d26,
            R.drawable.d28
    };

    ImageView ivGift = findViewById(R.id.iv_ad);
    ivGift.setBackgroundResource(R.drawable.gift_anim);
    // The cast requires gift_anim to inflate as an AnimationDrawable; any other drawable type
    // throws ClassCastException here.
    AnimationDrawable animGift = (AnimationDrawable) ivGift.getBackground();
    animGift.start();
    // Posting after 100 ms lets the flipper start after onCreate returns, once flipperContainer
    // and imageResIds are set.
    handler.postDelayed(addItemTask, 100);
  }

  /**
   * The banner is paused before super.onPause and resumed after super.onResume. It is destroyed
   * before super.onDestroy, where the flippers stop too.
   */
  @Override
  public void onPause() {
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adView != null) {
      adView.resume();
    }
  }

  @Override
  protected void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    handler.removeCallbacks(addItemTask);
    for (FlipperHandle item : items) {
      item.stop();
    }
    super.onDestroy();
  }




}
