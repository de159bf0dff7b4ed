package com.telsavan.hanyu2pinyin.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.telsavan.hanyu2pinyin.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files in the app's cache: the share text file, exported images and the cropped photo. The
 * cache directory is served by the FileProvider (res/xml/file_paths.xml).
 */
public class FileUtils {

    public static String getShareCachePath(Context context) {
        return new File(context.getCacheDir(), "share").getAbsolutePath();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles returns null for a plain file or an unreadable directory; the file itself is
        // then deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; a child left behind makes the final delete of its
                // directory return false.
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * @return the path of the saved UTF-8 text file, or null when it could not be written.
     */
    public static String saveToTxt(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // The mkdirs result is ignored; if it fails, opening the file throws and null is returned.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // An existing file is overwritten; null content writes an empty file.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the bitmap as a new JPEG in the cache's img directory.
     *
     * @return its path, or null when it could not be written.
     */
    public static String saveBitmapToCache(Bitmap bitmap) {
        // Named by the current millisecond, so two saves in the same millisecond write the same
        // file.
        File file = new File(new File(App.sContext.getCacheDir(), "img"), System.currentTimeMillis() + ".jpg");
        return saveBitmap(bitmap, file.getAbsolutePath()) ? file.getAbsolutePath() : null;
    }

    /**
     * Writes the bitmap as a JPEG to the path, replacing the file.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates missing directories, such as cache/img on the first save.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100: the least loss and the largest JPEG.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
