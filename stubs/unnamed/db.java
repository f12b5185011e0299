// Stands in for the support library's helper of API 23 and later: colour state lists.
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public class db {
    public static ColorStateList a(Context context, int id) {
        return context.getColorStateList(id);
    }
}
