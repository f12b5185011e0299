// Universal Image Loader's weakly held memory cache under the short name the app uses.
package unnamed;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class aee extends WeakMemoryCache {
}
