/*
 * A concrete subclass hands over the mapped views, and the constructor keeps the ad, app bar,
 * pager, tab layout and search toolbar binding in final fields. When the toolbar include is
 * present, the constructor then sets its i field to this binding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base for the search screen, holding the tabs, the pager, the ad and an included search toolbar.
 */
public abstract class SearchActivityBaseBinding extends ViewDataBinding {
  // views
  public final AdView adView;
  public final AppBarLayout appBar;
  public final ViewPager viewPager;
  public final TabLayout tabLayout;
  public final SearchToolbarBaseBinding toolbarSearch;

  /**
   * The argument order must match the casts in SearchActivityBinding's private constructor, which
   * fills these parameters from slots 8, 1, 7, 3, 5, 6, 4 and 2.
   */
  public SearchActivityBaseBinding(java.lang.Object bindingComponent, View root,
                                    int localFieldCount, com.google.android.gms.ads.AdView adView,
                                    com.google.android.material.appbar.AppBarLayout appBar,
                                    androidx.viewpager.widget.ViewPager viewPager,
                                    androidx.coordinatorlayout.widget.CoordinatorLayout mainContent,
                                    com.google.android.material.tabs.TabItem tabItem,
                                    com.google.android.material.tabs.TabItem tabItem2,
                                    com.google.android.material.tabs.TabLayout tabLayout,
                                    SearchToolbarBaseBinding toolbarSearch) {
    super(bindingComponent, root, localFieldCount);
    this.adView = adView;
    this.appBar = appBar;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.toolbarSearch = toolbarSearch;
    // The included binding refers back to this one
    ViewDataBinding toolbarSearchBinding = this.toolbarSearch;
    // A null include is tolerated and simply gets no back-link.
    if (toolbarSearchBinding != null) {
      toolbarSearchBinding.i = this;
    }
  }

}
