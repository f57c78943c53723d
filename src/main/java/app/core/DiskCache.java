/*
 * Chooses a directory for cached files and maps each URL to a file in it. When external storage
 * reports mounted, it normally takes the directory from chooseCacheDir; otherwise it uses the
 * app's internal cache. The directory is created if absent.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCache {

	private File cacheDir;

	public DiskCache(Context context) {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			if (!Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& isExternalRemovable()) {
				cacheDir = context.getCacheDir();
			} else {
				cacheDir = chooseCacheDir(context);
			}
		} else {
			cacheDir = context.getCacheDir();
		}

		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	public File getCacheDir() {
		return cacheDir;
	}

	public File getFileForUrl(String url) {
		// The file name is the decimal hash code of the lowercased URL, so URLs that differ only
		// in letter case share one file, as do URLs whose hashes collide.
		String appendFile = String.valueOf(url.toLowerCase().hashCode());
		File f = new File(cacheDir, appendFile);
		return f;
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		// listFiles returns null when the directory is missing or unreadable; clear then does
		// nothing.
		if (files == null)
			return;
		// Only top-level entries are deleted, and a subdirectory that still has files is not
		// removed.
		for (File f : files)
			f.delete();
	}


	@TargetApi(9)
	public static boolean isExternalRemovable() {
		if (SpanColorizer.isGingerbreadOrLater()) {
			return Environment.isExternalStorageRemovable();
		}

		return true;
	}

	@TargetApi(8)
	public static File chooseCacheDir(Context context) {
		// API 8 and later ask the platform for the external cache directory; older releases build
		// the same path under the storage root by hand.
		if (SpanColorizer.isFroyoOrLater()) {
			return context.getExternalCacheDir();
		}
		final String cacheDir = "/Android/data/" + context.getPackageName()
				+ "/cache/";
		return new File(Environment.getExternalStorageDirectory().getPath()
				+ cacheDir);
	}
}
