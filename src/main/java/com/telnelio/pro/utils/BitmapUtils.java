/*
 * Decodes an image from a resource or a file path to fit inside the requested width and height
 * while keeping its aspect ratio. Each decode first reads only the image bounds. applySampleSize
 * then picks a fitting box and a power-of-two inSampleSize, and a full decode is followed by an
 * exact scale to that box. The box size passes through the static sampleWidth and sampleHeight
 * fields, which is why both public methods are synchronized on the class: a concurrent call could
 * otherwise overwrite the box between computing it and scaling to it.
 */
package com.telnelio.pro.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    private static int sampleWidth;
    private static int sampleHeight;

    public static synchronized Bitmap decodeResource(Resources resources, int id, int reqWidth, int reqHeight) {

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds true, the decode returns no pixels and only fills outWidth and
        // outHeight, which applySampleSize reads.
        bitmapOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(resources, id, bitmapOptions);

        bitmapOptions = applySampleSize(bitmapOptions, reqWidth, reqHeight);

        Bitmap bitmap = BitmapFactory.decodeResource(resources, id, bitmapOptions);
        bitmap = scaleBitmap(bitmap, sampleWidth, sampleHeight);

        return bitmap;
    }

    public static synchronized Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bitmapOptions);

        bitmapOptions = applySampleSize(bitmapOptions, reqWidth, reqHeight);

        Bitmap bitmap = BitmapFactory.decodeFile(path, bitmapOptions);
        bitmap = scaleBitmap(bitmap, sampleWidth, sampleHeight);

        return bitmap;
    }

    /*
     * Apply sample size based on required width and height
     */
    private static BitmapFactory.Options applySampleSize(BitmapFactory.Options bitmapOptions, int reqWidth,
            int reqHeight) {
        final int imageWidth = bitmapOptions.outWidth;
        final int imageHeight = bitmapOptions.outHeight;

        // Example: a 4000x3000 image with 800x800 requested gives sampleWidth 800, because 800 x
        // 0.75 = 600 is not above 800. It gives sampleHeight 600, because 800 x 1.33 = 1067
        // exceeds 800, so the result is 800 / 1.33. That is the largest 4:3 box inside 800x800.
        sampleWidth = computeTargetSize(reqWidth, reqHeight, imageWidth, imageHeight);
        sampleHeight = computeTargetSize(reqHeight, reqWidth, imageHeight, imageWidth);

        /*
         * Decode the image to sampleWidth and sampleHeight
         */
        bitmapOptions.inSampleSize = computeSampleSize(imageWidth, imageHeight, sampleWidth, sampleHeight);
        bitmapOptions.inJustDecodeBounds = false;

        return bitmapOptions;
    }

    /*
     * Compute a target size that keeps the same aspect ratio as the image
     */
    private static int computeTargetSize(int targetSizeFromHeight, int targetSizeFromWidth, int imageSizeFromHeight,
            int imageSizeFromWidth) {
        double imageRatio = (double) imageSizeFromWidth / (double) imageSizeFromHeight;
        double valueFromHeight = (double) targetSizeFromHeight * imageRatio;

        if (valueFromHeight > (double) targetSizeFromWidth) {
            targetSizeFromHeight = (int) ((double) targetSizeFromWidth / imageRatio);
        }

        return targetSizeFromHeight;
    }

    /*
     * Compute the largest power of two that is not greater than
     * min(imageWidth / targetWidth, imageHeight / targetHeight).
     */
    private static int computeSampleSize(int imageWidth, int imageHeight, int targetWidth, int targetHeight) {
        final int MIN_SAMPLE_SIZE = 1;

        // Taking the smaller ratio keeps both decoded sides at or above the box. For 4000x3000
        // into 800x600, both ratios are 5, so the loop doubles 1 to 2 to 4 and stops because 8
        // exceeds 5. That gives an inSampleSize of 4 and a 1000x750 decode.
        double requiredSampleSize = Math.min((double) imageWidth / (double) targetWidth,
                (double) imageHeight / (double) targetHeight);

        float finalSampleSize = MIN_SAMPLE_SIZE;
        while (finalSampleSize * MIN_SAMPLE_SIZE * 2 <= requiredSampleSize) {
            finalSampleSize = finalSampleSize * MIN_SAMPLE_SIZE * 2;
        }

        return (int) finalSampleSize;
    }

    /*
     * Scale the bitmap down if it is still larger than the target size
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int sampleWidth, int sampleHeight) {
        if (bitmap == null) {
            return bitmap;
        }

        // When either side is larger than the box, the bitmap is scaled to the exact box and the
        // source is recycled, so only the returned bitmap stays usable; a bitmap already within
        // the box is returned as is.
        if (bitmap.getWidth() > sampleWidth || bitmap.getHeight() > sampleHeight) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, sampleWidth, sampleHeight, true);
            bitmap.recycle();
            bitmap = scaledBitmap;
        }

        return bitmap;
    }
}
