/*
 * Binds JsonTextStore to rollout_config.txt, so read() returns that file's non-blank lines, one
 * config text each.
 */
package unnamed;

import android.content.Context;

/**
 * The stored rollout configs of the promo reminder, in files/rollout_config.txt.
 */
public class ConfigStore extends JsonTextStore {
    public static final String FILE_NAME = "rollout_config.txt";

    public ConfigStore(Context context) {
        super(context, FILE_NAME);
    }
}
