/*
 * Exercises the shelf kept by QCollectionsManager: adding books and refusing a repeated novel id,
 * removing them, ordering them by update time, and how QCacheManager.clearCache treats chapter
 * files and the shelf. Each test calls clear() before using the instance from getInstance, and
 * most also clear it at the end, so no test sees books left by another.
 */
package com.belrivio.bookworm.manager;

import android.os.Environment;

import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QCollectionsManagerTest {

    private static QBookList book(String id) {
        QBookList book = new QBookList();
        book.setNovelId(id);
        return book;
    }

    @Test
    public void shelfAddsRemovesAndRefusesADuplicateId() {
        QCollectionsManager shelf = QCollectionsManager.getInstance();
        shelf.clear();
        assertTrue(shelf.add(book("1001")));
        assertTrue(shelf.add(book("1002")));
        // A second book with id 1001 is refused with false, and the count stays at 2.
        assertFalse(shelf.add(book("1001")));
        assertEquals(2, shelf.getCollectionList().size());
        shelf.remove("1001");
        assertFalse(shelf.isCollected("1001"));
        assertTrue(shelf.isCollected("1002"));
        assertEquals(1, shelf.getCollectionList().size());
        shelf.clear();
    }

    @Test
    public void updateOrderPutsABookWithoutUpdateTimeLastWhateverTheStoredOrder() {
        QCollectionsManager shelf = QCollectionsManager.getInstance();
        QBookList dated = book("1002");
        dated.setUpdatedAt("2024-05-04 16:11:00");
        // Both insertion orders are tried, first the undated 1001 and then the dated 1002 first.
        // In each the dated book heads getCollectionListBySort, so the undated one goes last
        // whatever order it was stored in.
        for (QBookList first : new QBookList[]{book("1001"), dated}) {
            shelf.clear();
            shelf.add(first);
            shelf.add(first == dated ? book("1001") : dated);
            assertEquals("1002", shelf.getCollectionListBySort().get(0).getNovelId());
        }
        shelf.clear();
    }

    @Test
    public void clearingTheCacheKeepsTheShelfUnlessAsked() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        QCollectionsManager shelf = QCollectionsManager.getInstance();
        shelf.clear();
        shelf.add(book("1001"));
        FileUtils.writeFile(FileUtils.getChapterFile("1001", 1).getPath(), "第一章。", false);
        assertTrue(FileUtils.getChapterFile("1001", 1).exists());

        // With the second flag false the chapter file is deleted but 1001 stays on the shelf. With
        // it true, below, the shelf is emptied too, and getCollectionList then returns null rather
        // than an empty list.
        QCacheManager.getInstance().clearCache(false, false);
        assertTrue(shelf.isCollected("1001"));
        assertFalse(FileUtils.getChapterFile("1001", 1).exists());

        QCacheManager.getInstance().clearCache(false, true);
        assertNull(shelf.getCollectionList());
    }
}
