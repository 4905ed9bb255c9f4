/*
 * Exposes a rectangular crop of a camera frame's luminance plane to ZXing decoders. The Y samples
 * come first in the planar buffer, one byte per pixel in row-major order, so each cropped row
 * starts at (top + row) * dataWidth + left. getMatrix and getRow copy bytes out by that rule, and
 * renderCroppedGreyscaleBitmap turns the same bytes into an opaque grey image.
 */
package com.lenovo.ekuaibang.zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class PlanarYuvLuminanceSource extends LuminanceSource {

    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public PlanarYuvLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight,
            int left, int top, int width, int height) {
        super(width, height);

        // Only the right and bottom edges are checked: a 200x100 crop at left 500 in a 640-wide
        // frame is rejected because 700 > 640.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.data = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        if (width == dataWidth && height == dataHeight) {
            // An uncropped frame returns the buffer given to the constructor, not a copy.
            return data;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;

        // If the width matches the full width of the underlying data, perform a single copy.
        if (width == dataWidth) {
            // With a full-width crop the rows are contiguous, so one copy from the top row covers
            // them all.
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }

        // Otherwise copy one cropped row at a time.
        byte[] yuv = data;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            // Advancing by dataWidth moves to the same column in the next source row.
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A supplied row array that is long enough is reused; otherwise a new one is allocated.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Example: y 2, top 10, left 5 and dataWidth 640 start the copy at 12*640+5 = 7685.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);
        return row;
    }

    /**
     * Converts YUV420 to Greyscale.
     */
    public Bitmap renderCroppedGreyscaleBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];

        byte[] yuv = data;
        int desOffset = 0;
        int yuvOffset = top * dataWidth + left;
        int grey;
        int y1;
        for (int j = 0; j < height; ++j) {
            int temp = desOffset;
            for (int i = 0; i < width; ++i) {
                y1 = yuv[yuvOffset + i] & 0xff;
                // The sample is masked to 0-255 and copied into red, green and blue with full
                // alpha: sample 128 gives 0xff808080.
                grey = 0xff000000 | (y1 << 16) | (y1 << 8) | y1;
                pixels[temp + i] = grey;
            }
            yuvOffset += dataWidth;
            desOffset += width;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
