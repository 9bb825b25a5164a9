package com.velvovex.cleaner.app.ui.similarphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.util.Log;

import app.photo.SimilarPhoto;
import app.photo.PhotoGroup;

import com.velvovex.cleaner.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 对照片进行分组
 */
public class PhotoHasher {

    private static final String logTag = "q";

    /**
     * Computes hashes for every photo
     *
     * @param context application context
     * @param photos  array of photos to compute hashes for
     * @desc 实现方案
     * 1.计算每张图片的哈希值，形成指纹。
     * 2.计算各组图片的汉明距离，即有多少个位数不同，来变相识别出相似图片。
     */
    private static void computeThumbnailHashes(Context context, List<SimilarPhoto> photos) {
        List<SimilarPhoto> unhashed = new ArrayList<>();
        for (SimilarPhoto photo : photos) {
            Bitmap b = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), photo.getId(), MediaStore.Images.Thumbnails.MICRO_KIND, null);

            if (b == null) {
                unhashed.add(photo);
                continue;
            }

            float sx = 8.0F / b.getWidth();
            float sy = 8.0F / b.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);

            Bitmap newb = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
            photo.setHash(computeHash(newb));
            b.recycle();
            newb.recycle();
        }
        photos.removeAll(unhashed);
    }

    /**
     * Computes gray-scale of a pixel
     *
     * @param pixel RGB color that represents a pixel
     * @return gray-scale value
     */
    private static double toGray(int pixel) {
        int r = (pixel >> 16) & 0xFF;
        int g = (pixel >> 8) & 0xFF;
        int b = (pixel) & 0xFF;
        return 0.30 * r + 0.59 * g + 0.11 * b;
    }

    /**
     * Groups similar photos
     *
     * @param context application context
     * @param photos  list of photos to process
     * @return photos grouped by similarity
     */
    public static List<PhotoGroup> groupSimilar(Context context, List<SimilarPhoto> photos) {

        computeThumbnailHashes(context, photos);

        List<PhotoGroup> medias = new ArrayList<>();

        for (int i = 0; i < photos.size(); i++) {
            SimilarPhoto photo = photos.get(i);
            List<SimilarPhoto> similarPhotos = new ArrayList<>();
            similarPhotos.add(photo);
            for (int j = i + 1; j < photos.size(); j++) {
                SimilarPhoto currentPhoto = photos.get(j);
                //Search by hashes difference
                int diff = hammingDistance(photo.getHash(), currentPhoto.getHash());
                if (diff < 5) {
                    similarPhotos.add(currentPhoto);
                    photos.remove(currentPhoto);
                    j--;
                }
            }
            PhotoGroup newMedia = new PhotoGroup();
            newMedia.setPhotos(similarPhotos);
            medias.add(newMedia);
        }

        return medias;
    }

    public static long computeHash(Bitmap input) {
        double[][] grayPixels = toGrayMatrix(input);
        double average = averageValue(grayPixels);
        return buildHash(grayPixels, average);
    }

    /**
     * Builds a fingerprint with one bit per pixel, set when the pixel is not darker than the average
     */
    private static long buildHash(double[][] hashes, double averageValue) {
        int width = hashes[0].length;
        int height = hashes.length;
        byte[] result = new byte[height * width];
        StringBuilder sb = new StringBuilder();
        for (int h = 0; h < width; h++) {
            for (int w = 0; w < height; w++) {
                if (hashes[h][w] >= averageValue) {
                    result[h * height + w] = 1;
                    sb.append(StringDecryptor.decrypt(""));
                } else {
                    result[h * height + w] = 0;
                    sb.append(StringDecryptor.decrypt(""));
                }
            }
        }

        Log.d(logTag, StringDecryptor.decrypt("") + sb.toString());
        long fingerPrint0 = 0;
        long fingerPrint1 = 0;

        for (int i = 0; i < 64; i++) {
            if (i < 32) {
                fingerPrint0 = fingerPrint0 + ((long) result[63 - i] << i);
            } else {
                fingerPrint1 = fingerPrint1 + ((long) result[63 - i] << (i - 32));
            }
        }
        return (fingerPrint1 << 32) + fingerPrint0;
    }

    /**
     * Computes average value of gray-scale
     *
     * @param vals matrix of gray-scale values
     * @return average value
     */
    private static double averageValue(double[][] vals) {
        int width = vals[0].length;
        int height = vals.length;
        double value = 0;
        for (int h = 0; h < width; h++) {
            for (int w = 0; w < height; w++) {
                value += vals[h][w];
            }
        }
        return value / (width * height);
    }

    /**
     * Forms matrix of a gray-scale values
     *
     * @param input Bitmap to process
     * @return matrix of a gray-scale values
     */
    private static double[][] toGrayMatrix(Bitmap input) {
        int width = 8;
        int height = 8;
        double[][] vals = new double[width][height];
        for (int h = 0; h < height; h++) {
            for (int w = 0; w < width; w++) {
                vals[w][h] = toGray(input.getPixel(w, h));
            }
        }
        return vals;
    }

    /**
     * Computing a hamming distance of two hashes
     *
     * @param x hash of first image
     * @param y hash of second image
     * @return hamming distance
     */
    private static int hammingDistance(long x, long y) {
        int dist = 0;
        long val = x ^ y;
        while (val != 0) {
            ++dist;
            val &= val - 1;
        }
        return dist;
    }

}
