/*
 * Declares the Image table's operations as abstract methods and adds replaceAll, which applies one
 * sync's changes through them. replaceAll first deletes the removed images by id. It then merges
 * each updated image with its stored row, and finally writes the new and merged rows in one
 * insertAll call.
 */
package app.image;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The Image table's queries; ImageDaoImpl runs them.
 */
public abstract class ImageDao {

    public abstract void insertAll(List<? extends Image> images);

    public abstract void updateCategoryAndActive(String id, String category, boolean isActive);

    public abstract void deleteById(String id);

    public abstract void updateFavourite(String id, boolean isFavourite, long time);

    public abstract void updateDownloaded(String id, boolean isDownloaded, long time);

    public abstract void updateMediaUri(String id, String mediaUri);

    public abstract void deleteAll();

    public abstract void deleteNotDownloaded();

    public abstract LiveData<List<Image>> getFavourites();

    public abstract LiveData<List<Image>> getDownloaded();

    public abstract LiveData<Image> getLiveById(String id);

    public abstract Image getById(String id);

    public abstract int countByCategory(String category);

    public abstract Image getRandomByCategory(String category);

    public abstract LiveData<Integer> countAllLive();

    public abstract LiveData<Integer> countByCategoryLive(String category);

    public abstract LiveData<List<Image>> getLatestPage(int skip, int limit);

    public abstract LiveData<List<Image>> getOldestPage(int skip, int limit);

    public abstract LiveData<List<Image>> getRandomLive();

    public abstract LiveData<List<Image>> getCategoryLatestPage(String category, int skip, int limit);

    public abstract LiveData<List<Image>> getCategoryOldestPage(String category, int skip, int limit);

    public abstract LiveData<List<Image>> getRandomByCategoryLive(String category);

    public abstract List<Image> getAll();

    public abstract List<Image> getDownloadedFavourites();

    /**
     * Adds the new images, rewrites the updated ones keeping the user's favourite and download
     * state, and deletes the removed ones.
     */
    public void replaceAll(List<Image> added, List<Image> updated, List<Image> removed) {
        // Removals run first, one delete per image, before any row is written.
        for (Image image : removed) {
            deleteById(image.getId());
        }
        List<Image> rows = new ArrayList<>(added);
        for (Image image : updated) {
            // The stored row keeps its ind, its favourite and download flags with their times, and
            // its saved media URI. Every other field comes from the server's copy.
            Image local = getById(image.getId());
            // An updated image with no stored row is written exactly as received, so it is treated
            // like a new one.
            rows.add(local == null ? image : new Image(local.getInd(), image.getId(), image.getCategoryId(),
                    image.getPath(), image.getVideoName(), image.getDuration(), image.isActive(),
                    local.isFavourite(), local.getFavouriteTime(), local.isDownloaded(),
                    local.getDownloadedTime(), local.getMediaUri(), image.getDateAdded()));
        }
        // The new and merged rows go out together in a single call, after all deletions have run.
        insertAll(rows);
    }
}
