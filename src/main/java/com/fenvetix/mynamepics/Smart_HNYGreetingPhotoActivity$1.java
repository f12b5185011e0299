package com.fenvetix.mynamepics;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import unnamed.FontStyles;
import unnamed.StyleHolder;

/**
 * Builds the editor from files under dirPath: canvas.jpg, myfont.ttf and an_layout.json. Both
 * activity and dirPath must be set before execute.
 */
class Smart_HNYGreetingPhotoActivity$1 extends AsyncTask<Void, Void, Void> {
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
      String imPath = this.dirPath + "/canvas.jpg";
      this.fontPath = (this.dirPath + "/myfont.ttf");
      String stylePath = this.dirPath + "/an_layout.json";
      Bitmap canvasBitmap = BitmapFactory.decodeFile(imPath);
      // Scaled to a square of screen width on each side, so 1080 gives 1080x1080 whatever the
      // source aspect.
      this.scaledBitmap = Bitmap.createScaledBitmap(canvasBitmap, this.activity.screenWidth, this.activity.screenWidth, false);
      try
      {
        // readFile returns null on failure. Gson then returns null, styleHolder.style throws, and
        // the catch below applies the fallback.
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
        // Keeps an existing layout; the first built-in style is used only when none is set.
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
    // A 9:16 width from the screen height: 1920 gives 1080. Text margins use these values, not the
    // bitmap size.
    int editorWidth = (int)(editorHeight * 0.5625D);
    this.activity.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(this.scaledBitmap.getWidth(), this.scaledBitmap.getHeight()));
    this.activity.photoParams = new FrameLayout.LayoutParams(this.scaledBitmap.getWidth(), this.scaledBitmap.getHeight());
    this.activity.photoParams.leftMargin = 0;
    this.activity.photoParams.topMargin = 0;
    this.activity.photoView.setLayoutParams(this.activity.photoParams);
    this.activity.photoView.setImageBitmap(this.scaledBitmap);
    this.activity.zoomImageView.setLayoutParams(this.activity.photoParams);
    this.activity.zoomImageView.setImageBitmap(this.activity.canvasBitmap);
    if (this.activity.layout.type == 1)
    {
      // 0 is View.VISIBLE and 8 is View.GONE.
      this.activity.primaryText.setVisibility(0);
      this.activity.secondaryText.setVisibility(8);
      this.activity.primaryText.setText(this.activity.layout.primaryText);
      // The font always comes from the file under dirPath, not from the layout.
      this.activity.primaryText.setTextFont(this.fontPath);
      this.activity.primaryText.setTextColor(Color.parseColor(this.activity.layout.primaryColor));
      // 2 is TypedValue.COMPLEX_UNIT_SP, so the size is not scaled by the editor width.
      this.activity.primaryText.setTextSize(2, this.activity.layout.primarySize);
      // -2 is WRAP_CONTENT for both dimensions.
      FrameLayout.LayoutParams primaryParams = new FrameLayout.LayoutParams(-2, -2);
      primaryParams.leftMargin = (editorWidth * this.activity.layout.primaryX / 720);
      primaryParams.topMargin = (editorHeight * this.activity.layout.primaryY / 1280);
      this.activity.primaryText.setLayoutParams(primaryParams);
    }
    else
    {
      this.activity.primaryText.setText(this.activity.layout.primaryText);
      this.activity.primaryText.setTextFont(this.fontPath);
      this.activity.primaryText.setTextColor(Color.parseColor(this.activity.layout.primaryColor));
      this.activity.primaryText.setTextSize(2, this.activity.layout.primarySize);
      FrameLayout.LayoutParams primaryParams = new FrameLayout.LayoutParams(-2, -2);
      primaryParams.leftMargin = (editorWidth * this.activity.layout.primaryX / 720);
      primaryParams.topMargin = (editorHeight * this.activity.layout.primaryY / 1280);
      this.activity.primaryText.setLayoutParams(primaryParams);
      this.activity.primaryText.setVisibility(0);
      this.activity.secondaryText.setText(this.activity.layout.secondaryText);
      this.activity.secondaryText.setTextFont(this.fontPath);
      this.activity.secondaryText.setTextColor(Color.parseColor(this.activity.layout.secondaryColor));
      this.activity.secondaryText.setTextSize(2, this.activity.layout.secondarySize);
      FrameLayout.LayoutParams secondaryParams = new FrameLayout.LayoutParams(-2, -2);
      secondaryParams.leftMargin = (editorWidth * this.activity.layout.secondaryX / 720);
      secondaryParams.topMargin = (editorHeight * this.activity.layout.secondaryY / 1280);
      this.activity.secondaryText.setLayoutParams(secondaryParams);
      this.activity.secondaryText.setVisibility(0);
    }
    this.dialog.dismiss();
  }
}
