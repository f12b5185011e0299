// Stands in for the support library's helper of API 11 to 15: starts activities without options.
package unnamed;

import android.content.Context;
import android.content.Intent;

public class dc {
    public static void a(Context context, Intent[] intents) {
        context.startActivities(intents);
    }
}
