/*
 * Shows the saved history list newest first and lets the user reopen an entry or wipe them all.
 * onCreate reads every row of the entries table into one list, sorts it by time descending and
 * hands that same list to the adapter. The delete menu action clears both the table and that list,
 * then reveals the empty view. Tapping an entry sends its video URL back to the caller as a
 * RESULT_OK result and closes the screen.
 */
package com.galvotec.youtubethumbnailgrabber.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.adapters.EntryAdapter;
import com.galvotec.youtubethumbnailgrabber.database.DatabaseHelper;
import com.galvotec.youtubethumbnailgrabber.database.HistoryEntry;
import com.galvotec.youtubethumbnailgrabber.databinding.ActivityHistoryBinding;
import com.galvotec.youtubethumbnailgrabber.utils.ActivityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryActivity extends AppCompatActivity implements EntryAdapter.EntryClickListener {
  private ActivityHistoryBinding binding;

  /**
   * This is the same list object passed to the adapter in onCreate. The delete action clears it in
   * place rather than replacing it.
   */
  private List<HistoryEntry> entries;
  private EntryAdapter adapter;

  @Override
  public void finish() {
    // ActivityHelper.onFinish runs after the normal finish, both for the home button and for
    // onEntryClick.
    super.finish();
    ActivityHelper.onFinish(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_history);

    e().a().a(true);

    // fetch entries
    DatabaseHelper dbHelper = new DatabaseHelper(this);
    List<HistoryEntry> entries = new ArrayList<>();
    String selectQuery = "SELECT  * FROM entries";
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    // moveToFirst is false on an empty table, so the loop is skipped and the list stays empty,
    // which shows the empty view below.
    if (c.moveToFirst()) {
      do {
        // Column indexes are looked up again for every row.
        Long t         = c.getLong(c.getColumnIndex("time"));
        String imgUrl  = c.getString(c.getColumnIndex("image_url"));
        String videUrl = c.getString(c.getColumnIndex("video_url"));

        entries.add(new HistoryEntry(t, imgUrl, videUrl));
      } while (c.moveToNext());
    }
    c.close();
    db.close();

    // sort by time desc
    this.entries = entries;
    Collections.sort(this.entries, new Comparator<HistoryEntry>() {
      @Override
      public int compare(HistoryEntry e1, HistoryEntry e2) {
        // Comparing instead of subtracting avoids squeezing a long difference into an int. For
        // example, times 100 and 200 compare as 1, so 200 sorts ahead of 100.
        if (e1.time < e2.time) return 1;
        if (e1.time > e2.time) return -1;
        return 0;
      }
    });

    // recyclerview
    binding.recyclerView.setHasFixedSize(true);

    adapter = new EntryAdapter(this, entries);
    binding.recyclerView.setAdapter(adapter);

    LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    binding.recyclerView.setLayoutManager(llm);


    // The empty view is only made visible, here or after deleting all; this class never hides it
    // again.
    if (entries.size() == 0) {
      showEmptyState();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_history, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      // Removes every row, then empties the in-memory list so the screen matches the database. The
      // case breaks instead of returning, so the super call below still runs.
      case R.id.history_delete_all:
        DatabaseHelper dch = new DatabaseHelper(this);
        SQLiteDatabase db = dch.getWritableDatabase();
        db.delete("entries", null, null);
        db.close();
        entries.clear();
        adapter.e.a();
        showEmptyState();
        // -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(binding.rootLayout, R.string.deleted, -1).show();
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  private void showEmptyState() {
    binding.emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onEntryClick(HistoryEntry entry) {
    // The URL goes back under the video_url extra of the result intent, and finish then closes
    // this screen.
    Intent i = new Intent(this, MainActivity.class);
    i.putExtra("video_url", entry.videoUrl);
    setResult(RESULT_OK, i);
    finish();
  }
}
