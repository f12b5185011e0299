/*
 * Static mutable settings: a names list that is null until assigned, a key string, and a flag.
 */
package unnamed;

import java.util.ArrayList;

public class SettingsState {
    public static ArrayList<String> names = null;
    public static String keyName = "name";
    public static boolean enabled = false;
}
