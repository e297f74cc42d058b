package app.cache;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class HistoryDbHelperTest {
    @Test
    public void entriesTableKeepsRows() {
        SQLiteDatabase db = new HistoryDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", 1L);
        values.put("image_url", "i");
        values.put("video_url", "v");
        db.insert("entries", null, values);
        try (Cursor c = db.rawQuery("SELECT video_url FROM entries", null)) {
            c.moveToFirst();
            assertEquals("v", c.getString(0));
        }
    }
}
