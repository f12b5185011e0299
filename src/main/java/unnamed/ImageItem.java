package unnamed;

/**
 * One grid entry: an image path plus a flag.
 */
public class ImageItem {

    public String path;
    /**
     * Boxed type, so null is possible. ImageGridAdapter unboxes it and requires it to be non-null.
     */
    public Boolean selected;

    public ImageItem(String path, Boolean wallpapper) {
        this.path = path;
        this.selected = wallpapper;

    }

}
