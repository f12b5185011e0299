// Hands on to Picasso, the remote image loader the app calls as RemoteImageLoader.with(context).
package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class RemoteImageLoader {
    private RemoteImageLoader() {
    }

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
