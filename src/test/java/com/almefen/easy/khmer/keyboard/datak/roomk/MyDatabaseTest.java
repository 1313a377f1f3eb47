/*
 * Exercises the three Room DAOs of MyDatabase directly, on the same named file database the app
 * uses. Each test gets a freshly built database in open, and main-thread queries are allowed, so
 * every DAO call runs synchronously and can be asserted at once. close shuts the database and also
 * stops Koin, which the Robolectric application starts for each test.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.almefen.easy.khmer.keyboard.TestSupportKt;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationItem;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
    private MyDatabase db;

    @Before
    public void open() {
        // as di/DatabaseProvider builds it: the file database, destructive migration
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase.class, "khymerTypingDb")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        db.close();
        TestSupportKt.stopApp();
    }

    @Test
    public void bookmarkIsInsertedListedAndDeletedById() {
        db.getBookmarkDao().insert(new Bookmark("hello"));
        db.getBookmarkDao().insert(new Bookmark("world"));
        List<Bookmark> all = db.getBookmarkDao().getAll();
        assertEquals(2, all.size());
        // Relies on getAll returning rows in insertion order, so the first row is the first
        // bookmark inserted.
        assertEquals("hello", all.get(0).getText());

        // Deletes by the generated id read back from the list, not by the entity.
        db.getBookmarkDao().deleteById(all.get(0).getId());
        all = db.getBookmarkDao().getAll();
        assertEquals(1, all.size());
        assertEquals("world", all.get(0).getText());
    }

    @Test
    public void translationRecordIsInsertedMarkedFavouriteAndListed() {
        // insert returns the new row id as a long, and updateFAv takes it as an int. The cast
        // holds only while ids stay within int range.
        long id = db.getTranslationDao().insert(new TranslationRecord("English", "Khmer", "water", "ទឹក", "en", "km"));
        // A new record is not a favourite until updateFAv marks it.
        assertTrue(db.getTranslationDao().getAllFavItems(true).isEmpty());

        db.getTranslationDao().updateFAv(true, (int) id);
        List<TranslationRecord> favourites = db.getTranslationDao().getAllFavItems(true);
        assertEquals(1, favourites.size());
        assertEquals("ទឹក", favourites.get(0).getOutputStr());
        assertEquals("km", favourites.get(0).getDestLanCode());
        // Marking a favourite updates the row in place, so history still holds exactly one record.
        assertEquals(1, db.getTranslationDao().getAllTranslations().size());

        // Leaves getAllTranslations empty even though its only record is a favourite.
        db.getTranslationDao().deleteAllHistory();
        assertTrue(db.getTranslationDao().getAllTranslations().isEmpty());
    }

    @Test
    public void favouriteItemIsInsertedAndDeleted() {
        TranslationItem item = new TranslationItem();
        item.inputStr = "fire";
        item.outputStr = "ភ្លើង";
        item.favorite = true;
        db.getFavoriteDao().insert(item);
        List<TranslationItem> stored = db.getFavoriteDao().getAllFavItems(true);
        assertEquals(1, stored.size());
        // getFavoriteRecord looks a row up by its id given as a String.
        assertEquals("ភ្លើង", db.getFavoriteDao().getFavoriteRecord(String.valueOf(stored.get(0).id)).outputStr);

        db.getFavoriteDao().delete(stored.get(0));
        assertTrue(db.getFavoriteDao().getAllFavItems(true).isEmpty());
        // After the delete, the lookup by the same id returns null rather than throwing.
        assertNull(db.getFavoriteDao().getFavoriteRecord(String.valueOf(stored.get(0).id)));
    }
}
