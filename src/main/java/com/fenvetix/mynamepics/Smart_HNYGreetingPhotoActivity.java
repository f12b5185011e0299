/*
 * Shows a greeting-card template with one or two styled text views laid over it, and captures the
 * composed card as a bitmap for the next screen. onCreate loads a banner ad and an interstitial
 * ad, binds the views, and starts one of two background loaders. LoadImageTask reads a bundled
 * image from the Magazine assets and takes a style from FontStyles by the intent's position.
 * LoadDownloadedTask reads an image, a font and a JSON layout from the folder named by the
 * intent's dirPath. Both loaders write the shared layout field off the main thread, then size
 * editorLayout and place the text in onPostExecute; the next and back buttons show the
 * interstitial first when one is loaded.
 */
package com.fenvetix.mynamepics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import smart.customImageView.Smart_CustomTextView;
import smart.customImageView.Smart_CustomZoomableImageView;

import unnamed.FontStyles;
import unnamed.StyleHolder;
import unnamed.TextStyle;

public class Smart_HNYGreetingPhotoActivity extends Activity implements OnClickListener {
    /**
     * Set from the intent's dirPath extra on every create; null selects the bundled asset template
     * instead of a downloaded folder.
     */
    static String dirPath = "";
    private static String cachedTitle = "";
    TextView titleView;
    private AdView adView;
    
    ImageView nextButton;
    ImageView backButton;
    ImageView photoView;
    LinearLayout container;
    FrameLayout editorLayout;
    LayoutParams photoParams;
    private File saveDir;
    String appName;
    /**
     * Static, so it outlives this instance; shareBitmap reads only its path, so it must be
     * non-null before ShareImageTask finishes.
     */
    public static Uri sharedUri;
    File savedFile;
    DisplayMetrics metrics;
    /**
     * Pixel size of the default display, read once in onCreate and used by both loaders as their
     * scaling base.
     */
    int screenHeight, screenWidth;
    ProgressDialog progressDialog;
    boolean isReady = false ;
    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    Smart_CustomZoomableImageView zoomImageView;
    Smart_CustomTextView primaryText;
    Smart_CustomTextView secondaryText;
    /**
     * Static holder for the last editor capture, written by saveEditedImage each time it runs.
     */
    public static Bitmap savedBitmap;
    Bitmap canvasBitmap;
    InterstitialAd interstitialAd;

    /**
     * Asset names under Magazine, in the order AssetManager.list returns them; position indexes
     * this array and FontStyles.styles together, so the two must line up entry for entry.
     */
    private String[] magazineFiles;
    int position = 0;

    View.OnClickListener emptyListener = new EmptyClickListener();
    View.OnClickListener developerListener = new DeveloperClickListener();
    View.OnClickListener nextListener = new NextAdClickListener();
    View.OnClickListener shareListener = new ShareClickListener();
    View.OnClickListener backListener = new BackPressListener();

    Uri shareUri;
    /**
     * Style of the current template; a loader writes it in doInBackground and reads it in its
     * onPostExecute on the main thread.
     */
    TextStyle layout;

    /**
     * Builds a new interstitial and starts loading it; it is called again after each close because
     * a loaded interstitial is shown only once.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happycard_activity_editor);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // The banner is requested here; onPause, onResume and onDestroy forward the activity
        // lifecycle to it.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("210BB1C5AA938C04CF0A0E5410D44A80").build();
        adView.loadAd(adRequest);
        // appName must be set before createSaveDir runs, because that method names the folder
        // after it.
        appName = getResources().getString(R.string.app_name);
        cachedTitle = appName;
        saveDir = createSaveDir();
        // Views are bound before either loader starts, because the onPostExecute of both loaders
        // writes to them.
        initViews();
        loadInterstitialAd();


        try {
            // If listing fails, the exception is only logged and magazineFiles stays null.
            magazineFiles = (getApplicationContext().getAssets().list("Magazine"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // position defaults to 0 when the intent carries no such extra.
        position = getIntent().getIntExtra("position",0);
        dirPath = getIntent().getStringExtra("dirPath");
        // A downloaded template's folder has its own canvas, font and layout.
        if (dirPath != null) {
            LoadDownloadedTask loadDownloadedTask = new LoadDownloadedTask();
            loadDownloadedTask.activity = this;
            loadDownloadedTask.dirPath = dirPath;
            loadDownloadedTask.execute();
        } else {
            loadImageAsync();
        }
    }

    private void loadImageAsync() {
        new LoadImageTask().execute();
    }

    /**
     * Inner task, so it reaches the activity's views and fields directly: it shows a blocking
     * dialog, decodes the asset and picks its style in the background, then lays out on the main
     * thread.
     */
    class LoadImageTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Smart_HNYGreetingPhotoActivity.this);
            dialog.setMessage("Loading...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The asset and the style use the same index, so template n is paired with style
                // n.
                InputStream template = getApplicationContext().getAssets().open("Magazine/"+magazineFiles[position]);
                bitmap = BitmapFactory.decodeStream(template);
                template.close();
                FontStyles fontStyles = new FontStyles();
                layout = fontStyles.styles.get(position);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The whole layout step sits in one try, and any exception it throws is caught and
            // ignored.
            try {
                // Text positions are given for a 720x1280 reference layout and scaled to the screen.
                int editorHeight = screenHeight * bitmap.getHeight() / 1280;
                // With a 1080x1920 screen and a 720x1280 bitmap, editorHeight is 1920*1280/1280 =
                // 1920 and this is 1080*720/720 = 1080; multiplying before dividing keeps integer
                // precision.
                int editorWidth = screenWidth * bitmap.getWidth() / 720;
                Log.i("Bitmap width",bitmap.getWidth()+" "+bitmap.getHeight());
                // The editor frame gets the same scaled size computed above, and FIT_XY stretches
                // the photo to fill it.
                editorLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * bitmap.getWidth() / 720, screenHeight * bitmap.getHeight() / 1280));
                photoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                photoView.setLayoutParams(photoParams);
                photoView.setScaleType(ScaleType.FIT_XY);
                photoView.setImageBitmap(bitmap);
                // Type 1 shows only the primary text; any other type shows both texts.
                if (layout.type == 1) {
                    primaryText.setVisibility(View.VISIBLE);
                    secondaryText.setVisibility(View.GONE);
                    primaryText.setText(layout.primaryText);
                    primaryText.setTextFont(layout.primaryFont);
                    primaryText.setTextColor(Color.parseColor(layout.primaryColor));
                    // Unlike the two-text branch, this size follows the editor width: a
                    // primarySize of 40 at editorWidth 1080 gives 40*1080/720 = 60.
                    primaryText.setTextSize(layout.primarySize * editorWidth / 720);
                    LayoutParams primaryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // A reference x of 360 lands at 1080*360/720 = 540 pixels on a 1080-wide
                    // editor.
                    primaryParams.leftMargin = (editorWidth * layout.primaryX) / 720;
                    primaryParams.topMargin = (editorHeight * layout.primaryY) / 1280;
                    primaryText.setLayoutParams(primaryParams);
                } else {
                    primaryText.setText(layout.primaryText);
                    primaryText.setTextFont(layout.primaryFont);
                    primaryText.setTextColor(Color.parseColor(layout.primaryColor));
                    // Sizes in this branch are in sp and do not follow the editor size.
                    primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.primarySize);
                    LayoutParams primaryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    primaryParams.leftMargin = (layout.primaryX * editorWidth) / 720;
                    primaryParams.topMargin = (layout.primaryY * editorHeight) / 1280;
                    primaryText.setLayoutParams(primaryParams);
                    primaryText.setVisibility(View.VISIBLE);

                    secondaryText.setText(layout.secondaryText);
                    secondaryText.setTextFont(layout.secondaryFont);
                    secondaryText.setTextColor(Color.parseColor(layout.secondaryColor));
                    secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.secondarySize);
                    LayoutParams secondaryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    secondaryParams.leftMargin = (editorWidth * layout.secondaryX) / 720;
                    secondaryParams.topMargin = (editorHeight * layout.secondaryY) / 1280;
                    secondaryText.setLayoutParams(secondaryParams);
                    secondaryText.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static, so it reaches the activity through its own field; the caller must set activity and
     * dirPath before execute, because onPreExecute already uses the activity.
     */
    static class LoadDownloadedTask extends AsyncTask<Void, Void, Void> {
        Bitmap scaledBitmap;
        String fontPath;
        ProgressDialog dialog;
        String dirPath;
        Smart_HNYGreetingPhotoActivity activity;

        protected void onPreExecute()
        {
            this.dialog = new ProgressDialog(this.activity);
            this.dialog.setMessage("Loading...");
            this.dialog.setCancelable(false);
            this.dialog.show();
        }

        protected Void doInBackground(Void... params)
        {
            try
            {
                // The folder must hold canvas.jpg, myfont.ttf and an_layout.json under these fixed
                // names.
                String imPath = this.dirPath + "/canvas.jpg";
                this.fontPath = (this.dirPath + "/myfont.ttf");
                String stylePath = this.dirPath + "/an_layout.json";
                Bitmap canvasBitmap = BitmapFactory.decodeFile(imPath);
                // The canvas is scaled to a square the width of the screen, for example 1080x1080
                // on a 1080-wide screen. If decodeFile returned null, this call throws, the outer
                // catch logs it, and scaledBitmap stays null, which onPostExecute checks.
                this.scaledBitmap = Bitmap.createScaledBitmap(canvasBitmap, this.activity.screenWidth, this.activity.screenWidth, false);
                try
                {
                    // readFile returns null on a read error; the failure that follows when taking
                    // styleHolder.style lands in the inner catch, which applies the same fallback,
                    // as do JSON parse errors.
                    String json = this.activity.readFile(stylePath);
                    Gson gson = new Gson();
                    StyleHolder styleHolder = gson.fromJson(json, StyleHolder.class);
                    this.activity.layout = styleHolder.style;
                    // Fall back to the first built-in style when the layout file gives none.
                    if (this.activity.layout == null)
                    {
                        new FontStyles();
                        this.activity.layout = FontStyles.styles.get(0);
                    }
                }
                catch (Exception e)
                {
                    // A style is filled in only when none is set yet, so a layout already assigned
                    // is kept.
                    if (this.activity.layout == null)
                    {
                        new FontStyles();
                        this.activity.layout = FontStyles.styles.get(0);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid)
        {
            // No canvas could be read, so there is no template to lay out.
            if (this.scaledBitmap == null)
            {
                this.dialog.dismiss();
                return;
            }
            int editorHeight = this.activity.screenHeight;
            // editorWidth is 9/16 of the screen height, the 720x1280 reference ratio: a 1920-tall
            // screen gives 1080, so a reference point (360, 640) maps to (540, 960).
            int editorWidth = (int)(editorHeight * 0.5625D);
            // The frame takes the square bitmap's size, while the text margins are computed from
            // the 9:16 box, not from this size.
            this.activity.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(this.scaledBitmap.getWidth(), this.scaledBitmap.getHeight()));
            this.activity.photoParams = new FrameLayout.LayoutParams(this.scaledBitmap.getWidth(), this.scaledBitmap.getHeight());
            this.activity.photoParams.leftMargin = 0;
            this.activity.photoParams.topMargin = 0;
            this.activity.photoView.setLayoutParams(this.activity.photoParams);
            this.activity.photoView.setImageBitmap(this.scaledBitmap);
            // The zoomable view gets exactly the same size and position as the photo.
            this.activity.zoomImageView.setLayoutParams(this.activity.photoParams);
            this.activity.zoomImageView.setImageBitmap(this.activity.canvasBitmap);
            if (this.activity.layout.type == 1)
            {
                this.activity.primaryText.setVisibility(View.VISIBLE);
                this.activity.secondaryText.setVisibility(View.GONE);
                this.activity.primaryText.setText(this.activity.layout.primaryText);
                // Both texts use the folder's myfont.ttf rather than a font named by the layout.
                this.activity.primaryText.setTextFont(this.fontPath);
                this.activity.primaryText.setTextColor(Color.parseColor(this.activity.layout.primaryColor));
                // The size is in sp, so it is not scaled by the editor width.
                this.activity.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.activity.layout.primarySize);
                FrameLayout.LayoutParams primaryParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                primaryParams.leftMargin = (editorWidth * this.activity.layout.primaryX / 720);
                primaryParams.topMargin = (editorHeight * this.activity.layout.primaryY / 1280);
                this.activity.primaryText.setLayoutParams(primaryParams);
            }
            else
            {
                this.activity.primaryText.setText(this.activity.layout.primaryText);
                this.activity.primaryText.setTextFont(this.fontPath);
                this.activity.primaryText.setTextColor(Color.parseColor(this.activity.layout.primaryColor));
                this.activity.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.activity.layout.primarySize);
                FrameLayout.LayoutParams primaryParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                primaryParams.leftMargin = (editorWidth * this.activity.layout.primaryX / 720);
                primaryParams.topMargin = (editorHeight * this.activity.layout.primaryY / 1280);
                this.activity.primaryText.setLayoutParams(primaryParams);
                this.activity.primaryText.setVisibility(View.VISIBLE);
                this.activity.secondaryText.setText(this.activity.layout.secondaryText);
                this.activity.secondaryText.setTextFont(this.fontPath);
                this.activity.secondaryText.setTextColor(Color.parseColor(this.activity.layout.secondaryColor));
                this.activity.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.activity.layout.secondarySize);
                FrameLayout.LayoutParams secondaryParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                secondaryParams.leftMargin = (editorWidth * this.activity.layout.secondaryX / 720);
                secondaryParams.topMargin = (editorHeight * this.activity.layout.secondaryY / 1280);
                this.activity.secondaryText.setLayoutParams(secondaryParams);
                this.activity.secondaryText.setVisibility(View.VISIBLE);
            }
            this.dialog.dismiss();
        }
    }

    /**
     * Reads the whole file in one read sized by available() and decodes it as UTF-8; returns null
     * if opening or reading throws, so callers must allow for null.
     */
    String readFile(String path){
        String result = null;
        File file = new File(path);
        try {
            FileInputStream is = new FileInputStream(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Binds the views and wires the next and back buttons; back goes through BackAdClickListener,
     * which adds the interstitial step.
     */
    private void initViews() {
        titleView = findViewById(R.id.edit_title);
        // The title font is loaded from the app's assets at this fixed path.
        titleView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular_0.ttf"));
        editorLayout = findViewById(R.id.flEditor);
        photoView = findViewById(R.id.ivPhotoImage);
        zoomImageView = findViewById(R.id.imageView2);
        nextButton = findViewById(R.id.edit_next);
        backButton = findViewById(R.id.edit_back);
        nextButton.setOnClickListener(nextListener);
        primaryText = findViewById(R.id.txt_ed1);
        secondaryText = findViewById(R.id.txt_ed2);
        backButton.setOnClickListener(new BackAdClickListener());
        container = findViewById(R.id.ll_container);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Captures the editor in the background and then opens a share chooser; doInBackground returns
     * null, so shareBitmap receives no bitmap and shares the file behind sharedUri instead.
     */
    class ShareImageTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            saveEditedImage();
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            shareBitmap(bitmap);
        }

        protected void shareBitmap(Bitmap bitmap) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Rebuilds a file Uri from sharedUri's path; sharedUri must be non-null at this point
            // or the call throws.
            shareUri = Uri.fromFile(new File(sharedUri.getPath()));
            sendIntent.setType("image/jpg");
            sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            startActivity(Intent.createChooser(sendIntent, "Share Image"));

        }


    }


    /**
     * Picks a timestamped file name in saveDir when that folder exists, then stores a capture of
     * the editor in savedBitmap. savedFile only gets a name here, and nothing in this method
     * writes to it. Returns true when the capture did not throw.
     */
    private boolean saveEditedImage() {
        if (saveDir != null && saveDir.exists()) {
            savedFile = new File(saveDir, "cameff_" + System.currentTimeMillis() + ".jpg");
        }

        boolean success = false;
        try {
            savedBitmap = captureBitmap();
            success = true ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Renders editorLayout into its drawing cache and builds a bitmap from it; the bitmap is
     * created before destroyDrawingCache discards the cache.
     */
    public Bitmap captureBitmap() {
        editorLayout.postInvalidate();
        editorLayout.setDrawingCacheEnabled(true);
        editorLayout.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(editorLayout.getDrawingCache());
        editorLayout.destroyDrawingCache();
        return bitmap;
    }
    /**
     * Returns a folder named after appName under external storage and creates it if needed; if no
     * external directory is reported, or creation fails, the storage root is used. Both version
     * branches make the same call.
     */
    private File createSaveDir() {
        File saveFile;
        if (VERSION.SDK_INT < 8) {
            saveFile = Environment.getExternalStorageDirectory();
        } else {
            saveFile = Environment.getExternalStorageDirectory();
        }

        if (saveFile == null)
            saveFile = Environment.getExternalStorageDirectory();
        else {
            saveFile = new File(saveFile, appName);
            if (!saveFile.exists() && !saveFile.mkdirs()) {
                saveFile = Environment.getExternalStorageDirectory();
            }
        }
        return saveFile;
    }

    @Override
    public void onBackPressed() {
        // Goes to the start screen, not the previous one. CLEAR_TASK, which needs NEW_TASK, makes it
        // the root of a fresh task.
        Intent i = new Intent(this, Smart_StartPip.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    protected void onPause() {
        // The ad is paused before super.onPause, and onResume resumes it after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // onRestart adds the flag again if this activity comes back after being stopped.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Destroys the banner, then clears the screen-on flag as onStop does.
        if (adView != null) {
            adView.destroy();
        }
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    /**
     * Shows the interstitial before leaving when one is loaded: on close it loads a fresh ad,
     * because a shown one cannot be shown again, and then runs onBackPressed. Without a loaded ad
     * it navigates at once.
     */
    class BackAdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadInterstitialAd();
                        onBackPressed();
                    }
                });
                interstitialAd.show();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Opens the developer's store listing through an ACTION_VIEW intent.
     */
    class DeveloperClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        }
    }

    class EmptyClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    class BackPressListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Works like the back listener, but its navigation step opens the final greeting screen and
     * then captures the editor into savedBitmap.
     */
    class NextAdClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadInterstitialAd();
                        // The capture follows startActivity on the main thread, while this
                        // activity's views are still attached.
                        startActivity(new Intent(getApplicationContext(),Smart_HNYFinalGreetingPhoto.class));
                        saveEditedImage();
                    }
                });
                interstitialAd.show();
            } else {
                startActivity(new Intent(getApplicationContext(),Smart_HNYFinalGreetingPhoto.class));
                saveEditedImage();
            }
        }
    }

    /**
     * Starts a ShareImageTask, which captures the editor and then opens the share chooser.
     */
    class ShareClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            new ShareImageTask().execute();
        }
    }

}
