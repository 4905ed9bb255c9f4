/*
 * Builds paths under a fixed picture folder on external storage, writes bitmaps there as JPEG, and
 * deletes cached files. Every path is plain string concatenation, so directory arguments must end
 * with a slash to form a separate folder. DisplayHelper reads back from these same paths.
 */
package com.lenovo.ekuaibang.image;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片本地缓存策略
 */
public final class PicStorage {
	/**
	 * Resolved once when the class loads, so a later change of the storage root is not seen.
	 */
	public static final String externalDir;
	
	static {
		externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	public static final String getUserPicDir () {
		final StringBuilder picPathSBuilder = new StringBuilder();
		picPathSBuilder.append(externalDir).append("/EKuaibang/pics/").append("user/");
		return picPathSBuilder.toString();
	}
	private static String getPicRoot(){
		final StringBuilder picPathSBuilder = new StringBuilder();
		picPathSBuilder.append(externalDir).append("/EKuaibang/pics/");
		return picPathSBuilder.toString();
	}
	/**
	 * No separator is added after picDir, so getPicPath("shop/") ends with pics/shop/.
	 */
	public static final String getPicPath (final String picDir) {
		final StringBuilder picPathSBuilder = new StringBuilder();
		picPathSBuilder.append(externalDir).append("/EKuaibang/pics/").append(picDir);
		return picPathSBuilder.toString();
	}
	

	//根据文件夹路径保存bitmap图片
	public static boolean saveBitmap (final Bitmap bitmap, final String dir, final String fileName) {
		boolean result = true;
		try {
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                //如果外部存储不可用，则将结果设置为false
				result = false;
			} else {
                //如果外部存储可用
				final File file = new File(getPicRoot() + dir);
				if (!file.exists()) {
					// mkdirs also creates any missing parents. If it fails, the write is skipped
					// and the method returns false.
					if (!file.mkdirs()) {
						result = false;
					}
				}
				if (result) {
					final File pictureFile = new File(getPicRoot() + dir + fileName);
					// createNewFile returns false for an existing file, and that result is
					// ignored; the output stream then overwrites the file.
					pictureFile.createNewFile();
					final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pictureFile));
					// Quality 100 is the highest JPEG quality. compress writes through the
					// buffered stream, and flush and close then push the bytes to the file.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					bos.flush();
					bos.close();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a permission or I/O error, makes the method return false
			// instead of propagating.
			result = false;
		}
		return result;
	}
	//清除外部存储上图片缓存各子文件夹里的文件
    public static void clearPicCache () {
        final StringBuilder picCachePathSBuilder = new StringBuilder();
        picCachePathSBuilder.append(externalDir).append("/EKuaibang/pics/");
        File picCacheRootDir = new File(picCachePathSBuilder.toString());
        if (picCacheRootDir.exists()) {
            File[] subDirs = picCacheRootDir.listFiles();
            if (subDirs != null) {
                for (int i = 0; i < subDirs.length; i++) {
                    // Only files one level inside each subfolder are deleted, and nested folders
                    // stay. Files lying directly in the root are skipped because listFiles on a
                    // file returns null.
                    File[] files = subDirs[i].listFiles();
                    if (files != null) {
                        for (int j = 0; j < files.length; j++) {
                            if (files[j].isFile()) {
                                files[j].delete();
                            }
                        }
                    }
                }
            }
        }
    }
}
