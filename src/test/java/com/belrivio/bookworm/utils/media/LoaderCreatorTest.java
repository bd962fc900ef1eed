/*
 * Inserts seven files into Robolectric's media store and checks that the ALL_BOOK_FILE loader
 * returns only the txt, epub, pdf and chm names, newest modification first. Any other loader id
 * makes create throw IllegalArgumentException.
 */
package com.belrivio.bookworm.utils.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoaderCreatorTest {

    @Test
    public void allBookFileListsOnlyTheBookFilesOfTheMediaStoreNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        String[] names = {"a.txt", "b.epub", "song.mp3", "c.pdf", "pic.jpg", "d.chm", "notes.doc"};
        for (int i = 0; i < names.length; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Files.FileColumns.DISPLAY_NAME, names[i]);
            row.put(MediaStore.Files.FileColumns.RELATIVE_PATH, "Download/txt/");
            // The modification time is the index, so d.chm (5) is newest, then c.pdf (3), b.epub
            // (1) and a.txt (0); notes.doc at 6 is newest of all but is not a book type.
            row.put(MediaStore.Files.FileColumns.DATE_MODIFIED, i);
            context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        }

        // loadInBackground runs the query directly on the test thread.
        Cursor cursor = LoaderCreator.create(context, LoaderCreator.ALL_BOOK_FILE, null).loadInBackground();
        List<String> found = new ArrayList<>();
        while (cursor.moveToNext()) {
            found.add(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)));
        }
        cursor.close();
        assertEquals(Arrays.asList("d.chm", "c.pdf", "b.epub", "a.txt"), found);
    }

    @Test(expected = IllegalArgumentException.class)
    public void anyOtherIdThrows() {
        // ALL_BOOK_FILE + 1 stands for any id the creator does not handle.
        LoaderCreator.create(RuntimeEnvironment.getApplication(), LoaderCreator.ALL_BOOK_FILE + 1, null);
    }
}
