/*
 * Holds nine session values and a StorageConfig in public final fields set once by the
 * constructor. It also offers a static helper, trimFiles, which lists the files a filter accepts,
 * sorts them with a given comparator and deletes from the front of that order, so the files that
 * sort last are the ones kept.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

class CrashSessionMetadata {
    public final String appIdentifier;
    public final String versionName;
    public final String installUuid;
    public final String deviceIdentifier;
    public final String buildId;
    public final String appName;
    public final int platform;
    public final String developerToken;
    public final String sessionId;
    public final StorageConfig storage;

    /**
     * Deletes matching files in comparator order until at most numFiles remain.
     */
    public static void trimFiles(File directory, FilenameFilter filenameFilter, int numFiles, Comparator<File> comparator) {
        File[] listFiles = directory.listFiles(filenameFilter);
        // A null listing, which File.listFiles returns when the path is not a readable directory,
        // or a count already at or below numFiles, leaves the directory untouched.
        if (listFiles != null && listFiles.length > numFiles) {
            Arrays.sort(listFiles, comparator);
            int i = listFiles.length;
            // Example with five files and numFiles 2: i starts at 5, the first three files in
            // sorted order are deleted as i drops to 2, and the loop returns at the fourth; a
            // negative numFiles deletes every match.
            for (File file : listFiles) {
                if (i > numFiles) {
                    file.delete();
                    i--;
                } else {
                    return;
                }
            }
        }
    }

    public CrashSessionMetadata(String appIdentifier,
                                String versionName,
                                String installUuid,
                                String deviceIdentifier,
                                String buildId,
                                String appName,
                                int platform,
                                String developerToken,
                                String sessionId,
                                StorageConfig storage) {
        this.appIdentifier = appIdentifier;
        this.versionName = versionName;
        this.installUuid = installUuid;
        this.deviceIdentifier = deviceIdentifier;
        this.buildId = buildId;
        this.appName = appName;
        this.platform = platform;
        this.developerToken = developerToken;
        this.sessionId = sessionId;
        this.storage = storage;
    }
}
