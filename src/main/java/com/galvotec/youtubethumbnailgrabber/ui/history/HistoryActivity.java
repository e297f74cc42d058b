/*
 * Shows the saved thumbnail history and lets the user reopen a video or clear the history. On
 * creation, every row of the "entries" table is read into HistoryEntry objects, sorted by time and
 * handed to ItemAdapter for the recycler view. The delete-all menu action empties both the table
 * and the in-memory list. Tapping an item returns its video URL as this activity's result and
 * closes the screen.
 */
package com.galvotec.youtubethumbnailgrabber.ui.history;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.cache.HistoryDbHelper;
import app.cache.entity.HistoryEntry;
import app.databinding2.HistoryBaseBinding;
import app.adapter.ItemAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryActivity extends AppCompatActivity implements ItemAdapter.ItemClickListener {
    public HistoryBaseBinding binding;
    public List<HistoryEntry> entries;
    public ItemAdapter adapter;

    @Override
    public void finish() {
        super.finish();
        // Runs on every close, including the Up button and item taps, so each exit slides back the
        // same way.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SQLiteOpenHelper dbhelper = new HistoryDbHelper(this);
        List<HistoryEntry> temp = new ArrayList<>();
        SQLiteDatabase database = dbhelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM entries", null);
        // moveToFirst returns false on an empty table, so the do-while body runs only when at
        // least one row exists.
        if (cursor.moveToFirst()) {
            do {
                Long time = cursor.getLong(cursor.getColumnIndex("time"));
                String imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
                String videoUrl = cursor.getString(cursor.getColumnIndex("video_url"));
                temp.add(new HistoryEntry(time, imageUrl, videoUrl));
            } while (cursor.moveToNext());
        }
        // The cursor and database are closed once all rows are copied, because the list keeps no
        // tie to them.
        cursor.close();
        database.close();
        entries = temp;
        // Newest entries first
        Collections.sort(entries, (entry1, entry2) -> (entry2.time < entry1.time) ? -1 : ((entry2.time == entry1.time) ? 0 : 1));
        binding.recycler.setHasFixedSize(true);
        adapter = new ItemAdapter(this, entries);
        binding.recycler.setAdapter(adapter);
        if (entries.size() == 0) {
            binding.emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.history_delete_all:
                SQLiteOpenHelper dbhelper = new HistoryDbHelper(this);
                SQLiteDatabase database = dbhelper.getWritableDatabase();
                // Passing a null where clause deletes every row in the table.
                database.delete("entries", null, null);
                database.close();
                entries.clear();
                // The adapter is told to redraw so the cleared list shows at once without
                // reloading the screen.
                adapter.notifyDataSetChanged();
                binding.emptyMessage.setVisibility(View.VISIBLE);
                Snackbar.make(binding.contentLayout, R.string.deleted, Snackbar.LENGTH_SHORT).show();
                break;
        }
        // The delete case breaks here instead of returning true, so the superclass still sees that
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(HistoryEntry entry) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("video_url", entry.videoUrl);
        // The caller can read the tapped video's URL from the result's "video_url" extra.
        setResult(RESULT_OK, intent);
        finish();
    }
}
