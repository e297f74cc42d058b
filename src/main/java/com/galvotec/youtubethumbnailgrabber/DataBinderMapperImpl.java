/*
 * Turns an inflated layout's root view into its data-binding object. A layout resource id is first
 * mapped to a small case number. The root view's string tag then selects the binding class, so one
 * layout resource can yield either a portrait or a landscape binding. An unknown layout id yields
 * null, while a known id with a missing or unrecognised tag throws. The shared static table is
 * filled once when the class loads and is only read afterwards.
 */
package com.galvotec.youtubethumbnailgrabber;

import android.view.View;

import com.galvotec.youtubethumbnailgrabber.databinding.ActivityHistoryBindingImpl;
import com.galvotec.youtubethumbnailgrabber.databinding.ActivityMainBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.ActivityMainLandBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.ActivitySearchVideoBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.ActivityShowThumbnailBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.DrawerViewBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.ItemFrameBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.ItemFrameLandBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.ItemHistoryBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.ItemVideoResultBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.ToolbarBinding;
import com.galvotec.youtubethumbnailgrabber.databinding.ToolbarSearchVideoBinding;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Keys are R.layout ids and values are the case numbers 1 to 10 used by the switch below. The
   * capacity of 10 matches the ten entries. 0 is never stored as a value, because get() returns 0
   * for an absent key.
   */
  private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(10);

  static {
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.activity_history, 1);
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.activity_main, 2);
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.activity_search_video, 3);
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.activity_show_thumbnail, 4);
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.drawer_view, 5);
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.item_frame, 6);
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.item_history, 7);
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.item_video_result, 8);
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.toolbar, 9);
    layoutIds.put(com.galvotec.youtubethumbnailgrabber.R.layout.toolbar_search_video, 10);
  }

  @Override
  public final android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View view, int layoutId) {
    // A layout missing from the table gives 0, so everything is skipped and the final return null
    // is reached.
    int localizedLayoutId = layoutIds.get(layoutId); if(localizedLayoutId > 0) {
      // The tag records which layout folder variant the view came from. Without it no variant can
      // be chosen, so a known layout with no tag throws instead of returning null.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        // For example, activity_main inflated from the landscape folder carries the tag
        // layout-land/activity_main_0. The table gives 2, the first test fails, and the second
        // returns ActivityMainLandBinding.
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new ActivityMainLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_search_video_0".equals(tag)) {
            return new ActivitySearchVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_video is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_show_thumbnail_0".equals(tag)) {
            return new ActivityShowThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_thumbnail is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/drawer_view_0".equals(tag)) {
            return new DrawerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_view is invalid. Received: " + tag);
        }
        // Two variants are accepted here, with the landscape tag tested first. The two tags
        // differ, so the order of the tests doesn't change which binding is returned.
        case  6: {
          if ("layout-land/item_frame_0".equals(tag)) {
            return new ItemFrameLandBinding(component, view);
          }
          if ("layout/item_frame_0".equals(tag)) {
            return new ItemFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frame is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_video_result_0".equals(tag)) {
            return new ItemVideoResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_result is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/toolbar_search_video_0".equals(tag)) {
            return new ToolbarSearchVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_search_video is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a missing tag throws. No
    // binding is built on this path, so every call that doesn't throw returns null.
    int localizedLayoutId = layoutIds.get(layoutId); if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final java.util.List<android.databinding.DataBinderMapper> collectDependencies() {
    java.util.ArrayList<android.databinding.DataBinderMapper> result = new java.util.ArrayList<android.databinding.DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
