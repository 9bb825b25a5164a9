package app.photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos whose fingerprints are close to one another.
 */
public class PhotoGroup {
    private List<SimilarPhoto> photos = new ArrayList<>();

    public List<SimilarPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<SimilarPhoto> photos) {
        this.photos = photos;
    }
}
