package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The media items of one folder.
 */
public class MediaGroup {
    public String directory;
    public List<MediaItem> items = new ArrayList<>();

    public MediaGroup(String directory) {
        this.directory = directory;
    }
}
