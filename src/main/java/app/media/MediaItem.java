package app.media;

/**
 * One photo or video: where its file is now, and where it was before it was hidden.
 */
public class MediaItem {
    public String path;
    public String originalPath;
    public boolean video;

    public MediaItem(String path, String originalPath, boolean video) {
        this.path = path;
        this.originalPath = originalPath;
        this.video = video;
    }
}
