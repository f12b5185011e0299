package unnamed;

/**
 * One grid entry: an image path plus whether the template is already downloaded.
 */
public class ImageItem {

    public String path;
    /**
     * Boxed type, so null is possible. ImageGridAdapter unboxes it and requires it to be non-null.
     */
    public Boolean downloaded;

    public ImageItem(String path, Boolean downloaded) {
        this.path = path;
        this.downloaded = downloaded;

    }

}
