/*
 * Shows one channel: its title in the action bar, its thumbnail in the header and a
 * ChannelVideosFragment listing its videos below. The channel id, title and thumbnail URL arrive
 * as extras from createIntent and are kept in fields. onSaveInstanceState writes those fields back
 * under the same keys, so a recreated activity restores them from the saved bundle. The floating
 * button saves the thumbnail to Downloads and asks for storage permission first when it is
 * missing.
 */
package com.galvotec.youtubethumbnailgrabber.ui.search.channeldetails;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.BindingAdapters;
import app.databinding2.ChannelDetailBaseBinding;
import app.ui.channel.ChannelVideosFragment;
import app.media.thumbnail.ThumbnailHelper;

import com.google.android.material.snackbar.Snackbar;
import com.galvotec.youtubethumbnailgrabber.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ChannelDetailActivity extends AppCompatActivity {

    public ChannelDetailBaseBinding binding;

    /**
     * These fields come from the intent on first creation and from the saved state after that. Any
     * of them is null if its extra was never supplied.
     */
    public String channelId;
    public String channelTitle;
    public String channelThumbnail;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_channel_detail);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.fab.setOnClickListener(view -> saveChannelThumbnail());

        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it into the container itself, so adding it again would stack a second copy.
        if(savedInstanceState == null) {
            channelId = getIntent().getStringExtra("channel_id");
            channelTitle = getIntent().getStringExtra("channel_title");
            channelThumbnail = getIntent().getStringExtra("channel_thumbnail");
            Fragment fragment = new ChannelVideosFragment();
            Bundle arguments = new Bundle();
            arguments.putString("channel_id", channelId);
            fragment.setArguments(arguments);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.channel_detail_container, fragment);
            ft.commit();
        } else {
            channelId = savedInstanceState.getString("channel_id");
            channelTitle = savedInstanceState.getString("channel_title");
            channelThumbnail = savedInstanceState.getString("channel_thumbnail");
        }

        // This runs after both branches, so the title and header image are also set after
        // recreation.
        getSupportActionBar().setTitle(channelTitle);
        BindingAdapters.loadImage(binding.thumbnail, channelThumbnail);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(Context context, String channelId,
                                      String channelTitle, String channelThumbnail) {
        Intent intent = new Intent(context, ChannelDetailActivity.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("channel_title", channelTitle);
        intent.putExtra("channel_thumbnail", channelThumbnail);
        return intent;
    }

    /**
     * EasyPermissions calls this method again once the permission request with code 0 is granted.
     * That is the same code passed to requestPermissions below, so the save resumes without a
     * second tap.
     */
    @AfterPermissionGranted(0)
    private void saveChannelThumbnail() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                // The file is named after the channel id, so a channel with id UC123 is saved as
                // UC123.jpg.
                ThumbnailHelper.saveImageToDownloads(this, channelId + ".jpg",
                        channelThumbnail, binding.thumbnail, binding
                                .getRoot());
            } catch (NullPointerException e) {
                // If the save throws a NullPointerException, the error is logged and reported, the
                // user sees a try-again snackbar, and the thumbnail is loaded into the header
                // again.
                e.printStackTrace();
                c.c.a.a_2.a(e);

                Snackbar.make(binding.getRoot(), getString(R.string.error_try_again), Snackbar.LENGTH_SHORT)
                        .show();
                BindingAdapters.loadImage(binding.thumbnail, channelThumbnail);
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 0, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // EasyPermissions needs this result to run the method annotated with
        // @AfterPermissionGranted(0) once storage access is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward the result to the permission helper
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys as the intent extras, so onCreate can read either source the same
        // way.
        outState.putString("channel_id", channelId);
        outState.putString("channel_title", channelTitle);
        outState.putString("channel_thumbnail", channelThumbnail);
        super.onSaveInstanceState(outState);
    }
}
