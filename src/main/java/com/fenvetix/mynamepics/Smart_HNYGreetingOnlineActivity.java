/*
 * Shows a grid of greeting templates, merging folders already saved under the app's private
 * "cakeandroid" directory with names fetched by ItemListTask. Local folders become items marked
 * downloaded and pointing at their thumb.png file, while names delivered later to updateItems
 * become remote items built from AppConfig.templateHost. Tapping an item either opens the photo
 * editor on the saved folder or starts a DownloadTask. The items list is shared by the adapter,
 * openItem and updateItems, so positions in the grid match indexes in this list.
 */
package com.fenvetix.mynamepics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.DownloadTask;
import unnamed.DownloadListener;
import unnamed.ItemListListener;
import unnamed.ItemListTask;
import unnamed.ImageGridAdapter;
import unnamed.ImageItem;

public class Smart_HNYGreetingOnlineActivity extends Activity
		implements DownloadListener, ItemListListener
{

	GridView gridView;
	ImageGridAdapter adapter;
	ArrayList<ImageItem> items = new ArrayList<ImageItem>();
	/**
	 * Never changed here, so the item list task is always started with 0.
	 */
	int startIndex = 0;
	InterstitialAd interstitialAd;
	private void loadInterstitialAd()
	{
		interstitialAd = new InterstitialAd(Smart_HNYGreetingOnlineActivity.this);
				interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
				AdRequest request = new AdRequest.Builder().build();
				interstitialAd.loadAd(request);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hnygreeting_online);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		bindViews();
		loadInterstitialAd();

		// DownloadTask is given the same folder name, so downloads land where this scan looks.
		File file = new File(getFilesDir() + "/cakeandroid");
		if (!file.exists())
		{
			file.mkdirs();

		}

		File[] files = file.listFiles();
		if (files != null)
		{
			for (File file1 : files)
			{
				// Each subfolder is expected to hold a thumb.png, and the folder name is later
				// matched against remote names.
				items.add(new ImageItem("file://" + file1.getAbsolutePath() + "/thumb.png", true));

			}
		}

		new ItemListTask(this, startIndex).execute();
		// Must run before the adapter is built, because the adapter receives the loader field.
		initImageLoader();
		adapter = new ImageGridAdapter(this, items, imageLoader);
		gridView.setAdapter(adapter);

	}

	ImageLoader imageLoader;

	private void initImageLoader()
	{

		// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, and each image fades in over
		// 400 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(new
						DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer
						(400)).build()).build();

		// The loader is a process-wide singleton; onDestroy calls destroy so the next onCreate can
		// apply this configuration again.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

	}

	void bindViews()
	{
		gridView = findViewById(R.id.PipGrid);
		TextView txt_frame_title = findViewById(R.id.txt_frame_title);
		Typeface type2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");
		txt_frame_title.setTypeface(type2);

		findViewById(R.id.btnBack).setOnClickListener(new BackClickListener());
		findViewById(R.id.btnClose).setOnClickListener(new CloseClickListener());

	}

	class CloseClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View view)
		{
			finish();
		}
	}

	class BackClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View view)
		{
			// If no ad has loaded yet, back navigation happens at once instead of waiting.
			if (interstitialAd.isLoaded())
			{
				interstitialAd.setAdListener(new AdListener()
				{
					@Override
					public void onAdClosed()
					{
						super.onAdClosed();
						// An interstitial is shown only once, so a new one is requested before
						// leaving.
						loadInterstitialAd();
						onBackPressed();
					}
				});
				interstitialAd.show();
			}
			else
			{
				onBackPressed();
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		// Closes the activity directly instead of using the default back handling.
		finish();
		System.gc();
	}

	@Override
	protected void onStop()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (imageLoader != null)
		{
			imageLoader.clearMemoryCache();
			imageLoader.destroy();
		}
		super.onDestroy();

	}

	public void openItem(int position)
	{
		ImageItem item = items.get(position);
		// Downloaded items are file:// addresses; the File needs the bare path.
		File file = new File(item.path.replace("file://", ""));
		if (item.downloaded)
		{
			Intent intent = new Intent(this, Smart_HNYGreetingPhotoActivity.class);
			// The folder that holds thumb.png is passed, not the image file.
			intent.putExtra("dirPath", file.getParentFile().getAbsolutePath());
			startActivity(intent);
			finish();
		}
		else
		{
			// Stripping "/thumb.png" leaves the template's base address, for example
			// host/name/thumb.png becomes host/name.
			new DownloadTask(Smart_HNYGreetingOnlineActivity.this, item.path
					.replace("/thumb.png",
							""), "cakeandroid").execute();
		}
	}

	// Adds a remote thumbnail for every name that has no local folder yet
	@Override
	public void updateItems(String[] names)
	{

		boolean found = false;
		for (int i = 0; i < names.length; i++)
		{
			for (ImageItem item : items)
			{
				// Works for both local paths and remote addresses, since the folder name is the
				// segment before thumb.png; for example, .../cakeandroid/rose/thumb.png gives
				// "rose". A duplicate name in the array matches the item added for its first copy,
				// so it is added only once.
				if (new File(item.path).getParentFile().getName().equals(names[i]))
				{
					found = true;
					break;
				}
				else
					found = false;
			}

			if (!found)
			{
				items.add(new ImageItem(AppConfig.templateHost + "/" +
						"" + names[i] + "/thumb.png", false));
			}
		}
		// Called even when the array is empty, in which case the list stays unchanged.
		adapter.setItems(items);
	}

	@Override
	public void onLoadResult(boolean b)
	{

	}

	@Override
	public void openPhotoEditor(String path)
	{
		// Same hand-off as for a downloaded item in openItem, but the folder path is supplied by
		// the caller.
		Intent intent = new Intent(this, Smart_HNYGreetingPhotoActivity.class);
		intent.putExtra("dirPath", path);
		startActivity(intent);
		finish();
	}

	@Override
	public void onLoadStarted()
	{

	}

	@Override
	public void onLoadCompleted()
	{

	}

}
