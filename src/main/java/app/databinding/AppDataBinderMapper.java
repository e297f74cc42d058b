/*
 * Maps an inflated view and its layout resource ID to the generated binding class for that layout.
 * A static table turns each of 22 layout resources into a local number from 1 to 22. getDataBinder
 * switches on that number and then compares the view's tag string to pick the binding, so a layout
 * with several resource folders, such as a landscape variant, can yield different binding classes.
 * Layouts outside the table give null, while a known layout with a missing or unexpected tag
 * throws. collectDependencies returns the base adapters library's mapper as this mapper's only
 * dependency.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ChannelDetailBinding;
import app.databinding2.HistoryBinding;
import app.databinding2.MainActivityBinding;
import app.databinding2.MainActivityLandBinding;
import app.databinding2.ProductsActivityBinding;
import app.databinding2.SearchActivityBinding;
import app.databinding2.ShowThumbnailActivityBinding;
import app.databinding2.TopVideosActivityBinding;
import app.databinding2.ImageButtonBinding;
import app.databinding2.NavigationBinding;
import app.databinding2.ChannelVideosBinding;
import app.databinding2.SearchChannelFragmentBinding;
import app.databinding2.SearchVideoFragmentBinding;
import app.databinding2.VideoListBinding;
import app.databinding2.ChannelResultItemBinding;
import app.databinding2.FrameItemBinding;
import app.databinding2.FrameItemLandBinding;
import app.databinding2.ItemHistoryBinding;
import app.databinding2.ProductCardBinding;
import app.databinding2.TopVideoItemBinding;
import app.databinding2.VideoResultItemBinding;
import app.databinding2.ToolbarOnlyBinding;
import app.databinding2.UrlInputBinding;
import app.databinding2.SearchToolbarBinding;

import com.galvotec.youtubethumbnailgrabber.R;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Sized for the 22 entries put below. SparseIntArray.get returns 0 for a key it does not hold,
   * which is why the local numbers start at 1 and every check treats 0 as an unknown layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(22);

  static {
    // Each R.layout ID gets a fixed number that the switch cases in getDataBinder match on.
    // Renumbering or adding a layout here needs the matching case changed too, and no two layouts
    // may share a number.
    layoutIds.put(R.layout.activity_channel_detail, 1);
    layoutIds.put(R.layout.activity_history, 2);
    layoutIds.put(R.layout.activity_main, 3);
    layoutIds.put(R.layout.activity_products, 4);
    layoutIds.put(R.layout.activity_search, 5);
    layoutIds.put(R.layout.activity_show_thumbnail, 6);
    layoutIds.put(R.layout.activity_top_videos, 7);
    layoutIds.put(R.layout.button_more, 8);
    layoutIds.put(R.layout.drawer_view, 9);
    layoutIds.put(R.layout.fragment_channel_detail, 10);
    layoutIds.put(R.layout.fragment_search_channel, 11);
    layoutIds.put(R.layout.fragment_search_video, 12);
    layoutIds.put(R.layout.fragment_top_videos, 13);
    layoutIds.put(R.layout.item_channel_result, 14);
    layoutIds.put(R.layout.item_frame, 15);
    layoutIds.put(R.layout.item_history, 16);
    layoutIds.put(R.layout.item_product, 17);
    layoutIds.put(R.layout.item_top_video, 18);
    layoutIds.put(R.layout.item_video_result, 19);
    layoutIds.put(R.layout.toolbar, 20);
    layoutIds.put(R.layout.toolbar_download, 21);
    layoutIds.put(R.layout.toolbar_search_video, 22);
  }

  /**
   * Resolves the binding for a single root view. The tag is read only once the layout is known, so
   * a view from a layout outside the table returns null even when it has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main gives 3 and leads to the case 3 branch, while an ID
    // absent from the table gives 0 and goes straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The branches below choose the binding from the tag alone, so a known layout whose root
      // view has no tag cannot be resolved and throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, and the table holds only the numbers 1 to
      // 22, so the null return after the switch is reached only for unknown layouts.
      switch(localizedLayoutId) {
        case  1: {
          // A tag has the form folder/layout_0, for instance layout/ for the default folder and
          // layout-land/ for landscape. equals is called on the literal, so a tag that is not a
          // string simply fails the match.
          if("layout/activity_channel_detail_0".equals(tag)) {
            return new ChannelDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel_detail is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_history_0".equals(tag)) {
            return new HistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        // activity_main has a default and a landscape variant, each with its own binding class; a
        // tag from any other folder falls through to the exception.
        case  3: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          if("layout-land/activity_main_0".equals(tag)) {
            return new MainActivityLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_products_0".equals(tag)) {
            return new ProductsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_products is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_search_0".equals(tag)) {
            return new SearchActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_show_thumbnail_0".equals(tag)) {
            return new ShowThumbnailActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_thumbnail is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_top_videos_0".equals(tag)) {
            return new TopVideosActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_top_videos is invalid. Received: " + tag);
        }
        // Binding class names need not follow the layout names: button_more gives
        // ImageButtonBinding, drawer_view gives NavigationBinding and fragment_top_videos gives
        // VideoListBinding, so this switch is the only link between them.
        case  8: {
          if("layout/button_more_0".equals(tag)) {
            return new ImageButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for button_more is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/drawer_view_0".equals(tag)) {
            return new NavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_view is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_channel_detail_0".equals(tag)) {
            return new ChannelVideosBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_detail is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_search_channel_0".equals(tag)) {
            return new SearchChannelFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_channel is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_search_video_0".equals(tag)) {
            return new SearchVideoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_video is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_top_videos_0".equals(tag)) {
            return new VideoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_videos is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_channel_result_0".equals(tag)) {
            return new ChannelResultItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_result is invalid. Received: " + tag);
        }
        case  15: {
          // The landscape item_frame gets FrameItemLandBinding and the default folder gets
          // FrameItemBinding. The tags are distinct, so the order of the checks does not change
          // the result.
          if("layout-land/item_frame_0".equals(tag)) {
            return new FrameItemLandBinding(component, view);
          }
          if("layout/item_frame_0".equals(tag)) {
            return new FrameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frame is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/item_product_0".equals(tag)) {
            return new ProductCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/item_top_video_0".equals(tag)) {
            return new TopVideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_video is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_video_result_0".equals(tag)) {
            return new VideoResultItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_result is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/toolbar_0".equals(tag)) {
            return new ToolbarOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        // toolbar_download yields UrlInputBinding and toolbar_search_video yields
        // SearchToolbarBinding, and as in most cases only the default layout folder is accepted.
        case  21: {
          if("layout/toolbar_download_0".equals(tag)) {
            return new UrlInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_download is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/toolbar_search_video_0".equals(tag)) {
            return new SearchToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_search_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from layoutIds.
    return null;
  }

  /**
   * Multi-root variant: after rejecting a null or empty array, it still requires a tag on the
   * first view for known layouts. No branch builds a binding, so every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] below from going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a new one-element list holding the base adapters library's mapper; the capacity of 1
   * matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
