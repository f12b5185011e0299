package unnamed;

import java.util.ArrayList;

/**
 * App-wide settings, held in static fields for the life of the process.
 */
public class AppConfig {
    /** Promo banner image URLs for the gift screen; empty until promo data fills them. */
    public static ArrayList<String> bannerImages = new ArrayList<>();
    /** The package each banner promotes, at the same index as bannerImages. */
    public static ArrayList<String> packageNames = new ArrayList<>();
    /** Name of the preferences that ReminderReceiver keeps its counters in. */
    public static String prefsName = "mynamepics";
    /**
     * Address of the online template host, without a trailing slash. The system property
     * mynamepics.templateHost points it elsewhere, such as at the stand-in on this machine.
     */
    public static String templateHost = System.getProperty("mynamepics.templateHost",
            "http://www.greetings-host.example/a_pip/birthdaycake");
}
