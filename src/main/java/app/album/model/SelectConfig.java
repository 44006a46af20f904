package app.album.model;

/**
 * Mode starts at 1.
 */
public class SelectConfig {
    public int mode = 1;
}
