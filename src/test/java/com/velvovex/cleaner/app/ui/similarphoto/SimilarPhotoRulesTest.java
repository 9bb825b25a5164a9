package com.velvovex.cleaner.app.ui.similarphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import app.photo.PhotoGroup;
import app.photo.SimilarPhoto;
import app.photo.SimilarPhotoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.FakeMediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoRulesTest {

    @Test
    public void averageHashSetsOneBitPerPixelNotDarkerThanTheMean() {
        // Pixel (x, y) is bit 63 - (x * 8 + y): the left half lands in the high word, the right half in the low one.
        assertEquals(0xFFFFFFFF00000000L, PhotoHasher.computeHash(halves(true)));
        assertEquals(0x00000000FFFFFFFFL, PhotoHasher.computeHash(halves(false)));
    }

    @Test
    public void photosLessThanFiveBitsApartShareAGroup() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        long base = 0xFFL << 56;
        SimilarPhoto a = drawn("a", base, 10);
        SimilarPhoto b = drawn("b", base | 0b1111L, 30);          // 4 bits from a
        SimilarPhoto c = drawn("c", base | 0b11111L << 20, 10);   // 5 bits from a: apart
        SimilarPhoto d = drawn("d", base | 0b11111L << 20 | 1L << 40, 20);  // 1 bit from c, 6 from a
        SimilarPhoto e = drawn("e", ~base, 10);
        // Photos whose thumbnail can't be read get no hash and join no group.
        SimilarPhoto x = photo("x", 0L, 10);
        SimilarPhoto y = photo("y", 0L, 10);
        List<PhotoGroup> groups = PhotoHasher.groupSimilar(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(a, b, c, d, e, x, y)));

        assertEquals(3, groups.size());
        assertEquals(Arrays.asList(a, b), groups.get(0).getPhotos());
        assertEquals(Arrays.asList(c, d), groups.get(1).getPhotos());
        assertEquals(Collections.singletonList(e), groups.get(2).getPhotos());

        // The largest photo of each group is kept, the rest are selected for cleaning.
        SimilarPhotoData data = SimilarPhotoUtils.markDuplicates(new SimilarPhotoData(), groups.subList(0, 2));
        assertFalse(b.isSelected());
        assertTrue(a.isSelected());
        assertFalse(d.isSelected());
        assertTrue(c.isSelected());
        assertEquals(20, data.getCleanSize());
        assertEquals(Collections.singletonList(0), data.getRecommendIndexes().get(0));
        assertEquals(Collections.singletonList(0), data.getRecommendIndexes().get(1));
    }

    @Test
    public void afterACleanTheRecommendationsIndexTheRemainingPhotos() {
        PhotoGroup gone = group(photo("x", 0, 1), photo("y", 0, 2));
        SimilarPhoto small = photo("s", 0, 10);
        SimilarPhoto big = photo("b", 0, 30);
        SimilarPhoto mid = photo("m", 0, 20);
        PhotoGroup kept = group(small, big, mid);

        SimilarPhotoData data = SimilarPhotoUtils.excludePaths(Arrays.asList("x", "y", "s"),
                Arrays.asList(gone, kept), new SimilarPhotoData());

        assertEquals(1, data.getGroups().size());
        assertEquals(Arrays.asList(big, mid), data.getGroups().get(0).getPhotos());
        assertEquals(Collections.singletonList(1), data.getRecommendIndexes().get(0));
    }

    @Test
    public void megabyteSizesKeepTwoDecimals() {
        // The unit and separator strings are hidden (""), so only the digits show.
        assertEquals("150", MediaFileUtils.formatFileSize(1572864L));
        assertEquals("105", MediaFileUtils.formatFileSize(1101005L));
    }

    private static Bitmap halves(boolean leftWhite) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                bitmap.setPixel(x, y, (x < 4) == leftWhite ? Color.WHITE : Color.BLACK);
            }
        }
        return bitmap;
    }

    private static SimilarPhoto photo(String path, long hash, long size) {
        SimilarPhoto photo = new SimilarPhoto();
        photo.setPath(path);
        photo.setHash(hash);
        photo.setSize(size);
        return photo;
    }

    /** A photo in the media store whose thumbnail draws the hash: white where a bit is set (as in halves). */
    private static SimilarPhoto drawn(String path, long hash, long size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                bitmap.setPixel(x, y, (hash >>> (63 - (x * 8 + y)) & 1) == 1 ? Color.WHITE : Color.BLACK);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), path + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        SimilarPhoto photo = photo(path, 0L, size);
        photo.setId(ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row)));
        return photo;
    }

    private static PhotoGroup group(SimilarPhoto... photos) {
        PhotoGroup group = new PhotoGroup();
        group.setPhotos(new ArrayList<>(Arrays.asList(photos)));
        return group;
    }
}
