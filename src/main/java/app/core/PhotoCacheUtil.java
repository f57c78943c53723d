/*
 * Deletes a cached-photo directory tree depth-first, removing each directory's files and
 * subdirectories before the directory itself.
 */
package app.core;

import android.content.Context;

import java.io.File;

public class PhotoCacheUtil {
	
	
	public static void clearPhotoCache(Context context){
		String s = SpanColorizer.getExternalDataPath(context)+"cache/myphoto/";
		
		deleteRecursively(s);
	}
	
	
	public static void deleteRecursively(String path) {
		File file = new  File(path);
		if(file.exists()){
			File[] childFileList = file.listFiles();
			// listFiles returns null for a plain file or an unreadable directory, so the path
			// itself is deleted directly.
			if(childFileList == null) {
				file.delete();
				return;
			}
			
			for(File childFile : childFileList) {
				if(childFile.isDirectory()) {
					deleteRecursively(childFile.getAbsolutePath());
				}
				else {
					childFile.delete();
				}
			}
			file.delete();
			AppLog.e("PhotoCacheUtil", "삭제할 됨:"+file.getAbsolutePath());
		}
		
	}
	

}
