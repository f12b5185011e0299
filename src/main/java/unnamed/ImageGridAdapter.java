/*
 * Feeds a grid with square-ish image cells whose size is taken from the screen width. getView
 * reuses recycled cells through a ViewHolder, hands each path to Universal Image Loader with
 * caching and placeholder options, shows a download icon for items not yet downloaded, and
 * forwards taps to the hosting activity's openItem. setItems replaces the adapter's own copy of
 * the list and redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvetix.mynamepics.R;
import com.fenvetix.mynamepics.Smart_HNYGreetingOnlineActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    ArrayList<ImageItem> items = new ArrayList<>();
    private Context context;
    /**
     * Three columns across the screen: with widthPixels 1080, columnWidth is 360 and itemHeight is
     * 360 + 90 = 450.
     */
    int columnWidth;

    int itemHeight ;
    ImageLoader imageLoader;

    public ImageGridAdapter(Context context, ArrayList<ImageItem> items, ImageLoader imageLoader) {
        inflater = LayoutInflater.from(context);
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // show up only after setItems.
        this.items.addAll(items);
        this.context = context;
        columnWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        itemHeight = columnWidth + 90;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView image;
        LinearLayout container;
        ImageView downloadIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a freshly inflated view gets its size and holder; recycled views already carry both
        // in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.img_grid_raw,
                    null);

            // Explicit layout params are needed because the view is inflated without a parent, so
            // the root layout's own sizes are not applied.
            convertView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, itemHeight));
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.ivpip_tiny);
            holder.container = convertView.findViewById(R.id.mylin);
            holder.downloadIcon = convertView.findViewById(R.id.iv_download);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.image.setAdjustViewBounds(true);
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Caches in memory and on disk, shows back_img while loading and on failure, and decodes
        // in RGB_565 with power-of-two downsampling after a 100 ms delay; resetting the view first
        // stops a recycled cell from briefly showing its previous image.
        imageLoader.displayImage(items.get(position).path, holder.image, new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).cacheInMemory(true).showImageOnLoading(R.drawable.back_img).cacheOnDisk(true).showImageOnFail(R.drawable.back_img)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer()).build());
        // downloaded must not be null, because unboxing a null Boolean throws NullPointerException.
        if (items.get(position).downloaded) {
            holder.downloadIcon.setVisibility(View.GONE);
        } else
            holder.downloadIcon.setVisibility(View.VISIBLE);
        // The listener is set again on each bind, so a recycled cell opens its current position;
        // the cast requires the adapter's context to be that activity, or else it throws
        // ClassCastException.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Smart_HNYGreetingOnlineActivity) context).openItem(position);
            }
        });

        return convertView;
    }

    /**
     * Replaces the contents in place and notifies the grid so that the visible cells rebind.
     */
    public void setItems(ArrayList<ImageItem> images) {
        items.clear();
        items.addAll(images);
        notifyDataSetChanged();
    }

}
