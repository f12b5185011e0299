/*
 * Final screen of the greeting photo flow. It shows the bitmap left in
 * Smart_HNYGreetingPhotoActivity.savedBitmap, with a banner ad and an interstitial ad. Save writes
 * that bitmap as a timestamped JPEG on external storage, registers it with the media store and
 * opens Smart_MyCreation. Share writes a capture of the on-screen view to a fixed file and opens a
 * chooser. Save and Back first show a loaded interstitial and continue in onAdClosed. Back always
 * goes to Smart_StartPip and finishes this screen.
 */
package com.fenvetix.mynamepics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Smart_HNYFinalGreetingPhoto extends Activity implements OnClickListener
{

    ImageView finalImageView;
    boolean imageSaved;
    private final int firstConstant = 456;
    private final int secondConstant = 123;
    String savedImagePath;
    InterstitialAd interstitialAd;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_hnyfinal_greeting_photo);

        // Loaded early so it may be ready by the first Save or Back tap.
        loadInterstitialAd();

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        finalImageView = findViewById(R.id.iv_Final_image);
        // This static bitmap is set by the earlier screen; it must be non-null here and when
        // SaveImageTask runs.
        finalImageView.setImageBitmap(Smart_HNYGreetingPhotoActivity.savedBitmap);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_Final_Share).setOnClickListener(this);
        findViewById(R.id.btn_Final_Back).setOnClickListener(this);
        findViewById(R.id.btn_regenrate).setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.btn_Final_Share:
                new ShareImageTask().execute();
                break;
            case R.id.btn_save:
                if (interstitialAd.isLoaded()) {
                    // setAdListener replaces any earlier listener, so only the most recently
                    // tapped action continues when the ad closes.
                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Replaces interstitialAd with a new instance, because an ad that has
                            // been shown is not shown again. The new one has no listener, so the
                            // show in onSaveResult happens only if it has already loaded.
                            loadInterstitialAd();
                            new SaveImageTask().execute();
                        }
                    });
                    interstitialAd.show();
                } else {
                    new SaveImageTask().execute();
                }
                break;
            case R.id.btn_regenrate:
                // Opens the grid without finishing this screen.
                startActivity(new Intent(this,Smart_HNYGreetingsGridAcivity.class));
                break;
            case R.id.btn_Final_Back:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            // Uses the overridden onBackPressed, which goes to Smart_StartPip, not
                            // the previous screen.
                            onBackPressed();
                        }
                    });
                    interstitialAd.show();
                } else {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Captures the view at its on-screen size, so the shared image can differ from the full-size
     * savedBitmap that Save writes. The copy is made before the cache is disabled.
     */
    public Bitmap captureFinalBitmap()
    {
        finalImageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(finalImageView.getDrawingCache());
        finalImageView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Writes to a fixed file name, so each share overwrites the previous file.
     */
    class ShareImageTask extends AsyncTask<Void, Void, Void>
    {
        Bitmap capturedBitmap;

        // The view's drawing cache is only touched on the UI thread.
        @Override
        protected void onPreExecute()
        {
            capturedBitmap = captureFinalBitmap();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Folder under Android/data, named after the app_name string.
            File files = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getResources().getString(R.string.app_name));
            if (!files.exists()) files.mkdirs();

            try (FileOutputStream out = new FileOutputStream(new File(files, "shared_photo.jpg")))
            {
                capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(files, "shared_photo.jpg")));
                startActivity(Intent.createChooser(share, "Share Image"));
            }
            catch (IOException e)
            {
                // toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Smart_HNYFinalGreetingPhoto.this, "Error. did not found sdcard to share image", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }
    }

    class SaveImageTask extends AsyncTask<Void, Void, Boolean>
    {
        @SuppressLint("SimpleDateFormat")
        @Override
        protected Boolean doInBackground(Void... params)
        {
            // Times go down to the second, giving names like Image<yyyyMMdd_HH_mm_ss>.jpg; two
            // saves in the same second share a name, and the later one overwrites.
            String root = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());

            File files = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
            if (!files.exists()) files.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(files, "Image" + root + ".jpg")))
            {
                // Writes the static source bitmap at its own resolution, not the view capture.
                Smart_HNYGreetingPhotoActivity.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                imageSaved = true;

                // From API 19, apps may not broadcast MEDIA_MOUNTED, so the scanner is asked to
                // scan this one file; older versions take the mount broadcast.
                if (android.os.Build.VERSION.SDK_INT >= 19)
                {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(files, "Image" + root + ".jpg"));
                    savedImagePath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + "Image" + root + ".jpg";
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                }
                else
                {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(files, "Image" + root + ".jpg"))));
                }
            }
            catch (IOException e)
            {
                // Any write failure, such as missing storage, returns false, which shows the error
                // toast.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // onPostExecute runs on the UI thread, so the toasts and startActivity in onSaveResult
            // run there.
            onSaveResult(result);
        }

        protected void onSaveResult(Boolean status)
        {
            if (status)
            {
                Intent intent = new Intent(Smart_HNYFinalGreetingPhoto.this, Smart_MyCreation.class);
                Toast.makeText(getApplicationContext(), "Image Saved in My Name Pics Folder.", Toast.LENGTH_LONG).show();
                startActivity(intent);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
            else
            {
                Toast.makeText(Smart_HNYFinalGreetingPhoto.this, "Error. did not found sdcard to save image", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(status);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back never returns to the previous activity; it starts Smart_StartPip and closes this
        // one.
        Intent intent = new Intent(getApplicationContext(),Smart_StartPip.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onPause() {
        // The banner is paused before super.onPause, resumed after super.onResume and destroyed
        // before super.onDestroy.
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
        super.onDestroy();
    }

}
