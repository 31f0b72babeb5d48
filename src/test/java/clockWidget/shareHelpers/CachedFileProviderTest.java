/*
 * Checks the app's content provider through the ContentResolver. A file written to the cache
 * folder is resolved by name as image/png, opened read-only, and queried for its display name,
 * size and orientation. Names that lead to the parent folder, to a sibling folder, or into a
 * subfolder of the cache are refused with FileNotFoundException. write creates any parent folders
 * and fills each file with the same byte array, so contents and sizes can be compared with it.
 */
package clockWidget.shareHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import clockWidget.AppProcess;

/** content://clockWidget.app.provider/NAME serves NAME from the cache folder. */
@RunWith(RobolectricTestRunner.class)
public class CachedFileProviderTest {

    private static final String PROVIDER = "content://clockWidget.app.provider/";
    /**
     * Contents of every test file; its length, 7, is the size the query must report.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
    }

    @Test
    public void cachedImageIsServedReadOnlyAsPngWithItsNameAndSize() throws Exception {
        // Written first, because the provider serves files that already exist in the cache folder.
        write(new File(app.getCacheDir(), "widget.png"));
        Uri uri = Uri.parse(PROVIDER + "widget.png");

        assertEquals("image/png", resolver.getType(uri));
        // The streams close the descriptor: ParcelFileDescriptor.close() needs java.io opened to
        // Robolectric on Java 17
        ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "rw");
        try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor());
             FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor())) {
            byte[] read = new byte[PNG.length];
            // One read returns all 7 bytes.
            assertEquals(PNG.length, in.read(read));
            assertArrayEquals(PNG, read);
            try {
                out.write(0);
                fail("writable");
            } catch (IOException expected) {
                // opened read-only whatever the mode asked
            }
        }
        // With a null projection, the cursor still includes the display name and size columns.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("widget.png", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
            assertEquals(PNG.length, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
        }
        // An image viewer reads the rotation in degrees
        try (Cursor cursor = resolver.query(uri, new String[] {MediaStore.Images.Media.ORIENTATION}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(0, cursor.getInt(0));
        }
    }

    @Test
    public void filesOutsideTheCacheFolderAreRefused() throws Exception {
        File cache = app.getCacheDir();
        write(new File(cache.getParentFile(), "secret.png"));
        // The sibling's path starts with the cache path as plain text, so a check that only
        // compared path prefixes would accept it.
        write(new File(cache.getParentFile(), cache.getName() + "2/secret.png"));
        write(new File(cache, "sub/secret.png"));

        // %2F keeps each path inside a single URI segment, so the slash only appears after
        // decoding.
        for (String path : new String[] {
                "..%2Fsecret.png",                               // the app's data folder
                "..%2F" + cache.getName() + "2%2Fsecret.png",    // a sibling whose name starts like the cache's
                "sub/secret.png"}) {                             // nested paths are not served either
            try {
                // Closed right away so a descriptor opened by mistake does not stay open before
                // fail reports it.
                resolver.openFileDescriptor(Uri.parse(PROVIDER + path), "r").close();
                fail(path + " was served");
            } catch (FileNotFoundException expected) {
                // refused
            }
        }
    }

    private static void write(File file) throws IOException {
        // Needed for the nested files, whose folders do not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), PNG);
    }
}
