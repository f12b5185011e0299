/*
 * Backs a GridView with a fixed array of names. getView decodes each name's image through the
 * subclass's open at one eighth of its width and height, into a portrait cell a third of the
 * screen wide. Subclasses only say where a name's bytes come from, and the adapter closes each
 * stream after decoding. The decode runs on the main thread for every cell that is bound, new or
 * recycled.
 */
package com.fenvetix.mynamepics;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A grid's pictures by name, each shown as a small portrait thumbnail; open gives a name's bytes.
 */
abstract class ThumbnailAdapter extends BaseAdapter {
    /**
     * With inSampleSize 8 the decoder keeps every eighth pixel each way, so a 1080x1920 image
     * decodes to 135x240, a sixty-fourth of the memory.
     */
    private static final int SAMPLE_SIZE = 8;

    private final Context context;
    private final String[] names;

    ThumbnailAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    abstract InputStream open(String name) throws IOException;

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public String getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has its size and scale type; only a newly made one needs them
        // set.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // On a 1080-pixel-wide screen a cell is 360 wide and 360*16/9 = 640 high; integer
            // division rounds down.
            int width = context.getResources().getDisplayMetrics().widthPixels / 3;
            view.setLayoutParams(new AbsListView.LayoutParams(width, width * 16 / 9));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = SAMPLE_SIZE;
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = open(names[position])) {
            view.setImageBitmap(BitmapFactory.decodeStream(in, null, options));
        } catch (IOException e) {
            view.setImageDrawable(null);
        }
        return view;
    }
}
