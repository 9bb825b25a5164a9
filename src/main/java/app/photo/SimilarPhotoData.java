package app.photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The groups found, the positions recommended for cleaning in each group, and their total size.
 */
public class SimilarPhotoData {
    private List<PhotoGroup> groups = new ArrayList<>();
    private HashMap<Integer, List<Integer>> recommendIndexes = new HashMap<>();
    private long cleanSize;

    public List<PhotoGroup> getGroups() {
        return groups;
    }

    public void setMedias(List<PhotoGroup> groups) {
        this.groups = groups;
    }

    public HashMap<Integer, List<Integer>> getRecommendIndexes() {
        return recommendIndexes;
    }

    public void setSelectedIndices(HashMap<Integer, List<Integer>> recommendIndexes) {
        this.recommendIndexes = recommendIndexes;
    }

    public long getCleanSize() {
        return cleanSize;
    }

    public void setPredictSize(long cleanSize) {
        this.cleanSize = cleanSize;
    }
}
