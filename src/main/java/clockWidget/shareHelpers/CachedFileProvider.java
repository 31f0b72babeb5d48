/*
 * Shares files from the app's cache directory through content URIs whose authority is the package
 * name plus ".provider" and whose path is a single file name. openFile resolves that name inside
 * the cache directory and opens it read-only. getType reports every matched URI as a PNG. query
 * returns a single metadata row built from the file and fixed values. update, delete and insert
 * change nothing.
 */
package clockWidget.shareHelpers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CachedFileProvider extends ContentProvider {
    private static final String CLASS_NAME = "CachedFileProvider";
    /**
     * Built in onCreate and consulted by openFile and getType; query does not use it.
     */
    private UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The asterisk matches exactly one path segment of any text, giving code 1; a URI with a
        // deeper path gets NO_MATCH.
        uriMatcher.addURI(getContext().getPackageName() + ".provider", "*", 1);
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (uriMatcher.match(uri) == 1) {
            // The last path segment arrives decoded, so it may contain separators or ".." parts;
            // the canonical-path comparison below decides whether it stays inside the cache
            // directory.
            String fileLocation = getContext().getCacheDir() + File.separator + uri.getLastPathSegment();
            File file = new File(fileLocation);
            // Only files inside the cache directory may be opened
            String cacheDirPath;
            String filePath;
            try {
                // The trailing separator stops a sibling directory that shares the prefix, such as
                // "cache2" beside "cache", from passing startsWith; a name like "../files/x"
                // canonicalizes outside the cache directory and is rejected.
                cacheDirPath = getContext().getCacheDir().getCanonicalPath() + File.separator;
                filePath = file.getCanonicalPath();
            } catch (IOException e) {
                // A failure to canonicalize is reported the same way as an unmatched URI.
                throw new FileNotFoundException("Unsupported uri: " + uri.toString());
            }
            if (!filePath.startsWith(cacheDirPath)) {
                throw new FileNotFoundException("Unsupported uri: " + uri.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } else {
            throw new FileNotFoundException("Unsupported uri: " + uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                // Every matched name is typed as PNG, whatever the file actually holds.
                return "image/png";
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // A null projection means all columns and is answered with name, size, ID and MIME type.
        if(projection == null) // asking for all columns, spoof the default
            projection = new String[] { MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.MIME_TYPE
            };

        long now = System.currentTimeMillis();
        MatrixCursor cursor = new MatrixCursor(projection);

        File file = new File(getContext().getCacheDir() + File.separator + uri.getLastPathSegment());

        //start to fill cursor - it populates one row in the cursor
        Object[] sourceObjects = new Object[projection.length];

        // Each requested column is matched by name, ignoring case. Unknown columns stay null, and
        // every date column gets the current time. Size is 0 when the file doesn't exist, as
        // File.length returns.
        for(int i = 0; i < projection.length; ++i) {
            if(projection[i].compareToIgnoreCase(MediaStore.MediaColumns.DISPLAY_NAME) == 0)
                sourceObjects[i] = uri.getLastPathSegment();
            else if(projection[i].compareToIgnoreCase(MediaStore.MediaColumns.SIZE) == 0)
                sourceObjects[i] = file.length();
            else if(projection[i].compareToIgnoreCase(MediaStore.MediaColumns.DATA) == 0)
                sourceObjects[i] = file;
            else if(projection[i].compareToIgnoreCase(MediaStore.MediaColumns.MIME_TYPE) == 0)
                sourceObjects[i] = "image/png";
            else if(projection[i].compareToIgnoreCase(MediaStore.MediaColumns.DATE_ADDED) == 0)
                sourceObjects[i] = now;
            else if(projection[i].compareToIgnoreCase(MediaStore.MediaColumns.DATE_MODIFIED) == 0) // spoof
                sourceObjects[i] = now;
            else if(projection[i].compareToIgnoreCase(MediaStore.Images.ImageColumns.DATE_TAKEN) == 0)
                sourceObjects[i] = now;
            else if(projection[i].compareToIgnoreCase(BaseColumns._ID) == 0) // spoof - Don't have an index for this
                sourceObjects[i] = 0;
            else if(projection[i].compareToIgnoreCase(MediaStore.Images.Media.ORIENTATION) == 0) // spoof
                sourceObjects[i] = 0;
        }

        //insert source objects now
        cursor.addRow(sourceObjects);
        // The cursor always holds exactly one row, even when the file is absent.
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // No rows are ever reported as changed; delete does the same and insert returns null.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }
}
