/*
 * An immutable holder of a promo app's name, icon and banner URLs, package name and description,
 * which are read back only through the getters. The constructor takes nine strings in a fixed
 * order and keeps only the first five.
 */
package unnamed;

/**
 * An app that the promo reminder may advertise.
 */
public class PromoApp {
    private final String name;
    private final String iconUrl;
    private final String bannerUrl;
    private final String packageName;
    private final String description;

    /** The last four strings are taken for the callers' nine-field form; nothing reads them. */
    public PromoApp(String name, String iconUrl, String bannerUrl, String packageName, String description,
                    String extra1, String extra2, String extra3, String extra4) {
        // Argument order matters: swapping iconUrl and bannerUrl would still compile and would
        // swap the two images.
        this.name = name;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.packageName = packageName;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }
}
