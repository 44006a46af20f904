/*
 * Plain mutable holder pairing an image resource id with a title.
 */
package app.photo.model;

public class PhotoItem {
    public int imageRes;
    public String title;

    public PhotoItem(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }
}
