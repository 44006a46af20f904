package app.album.model;

/**
 * The album page that loadMediaPage asks for; paging starts at 1.
 */
public class SelectConfig {
    public int page = 1;
}
