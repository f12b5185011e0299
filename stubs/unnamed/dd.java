// Stands in for the support library's helper of API 16 and later: starts activities with options.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class dd {
    public static void a(Context context, Intent[] intents, Bundle options) {
        context.startActivities(intents, options);
    }
}
