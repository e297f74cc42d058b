/*
 * Declares every view field of the main screen and links the two nested bindings back to this one.
 * The constructor stores its arguments in order without checks. For toolbarDownload and drawerView
 * it also sets the nested binding's i field to this binding, skipping either one when it is null.
 * Subclasses pass views by position, so each argument's position decides which field it lands in.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * Base for the main screen. Subclasses may pass null for views their layout lacks:
 * MainActivityBinding passes null for closeLabel, openLabel, saveLabel, searchLabel
 * and shareLabel, and MainActivityLandBinding for the five buttons, so callers must check those.
 */
public abstract class MainBinding extends ViewDataBinding {
    public final AdView adView;
    /**
     * A nested binding for an included layout rather than a view; it may be null.
     */
    public final UrlInputBaseBinding toolbarDownload;
    public final Button closeButton;
    public final Button openButton;
    public final Button saveButton;
    public final Button searchButton;
    public final Button shareButton;
    public final CardView resultCard;
    public final NavigationBaseBinding drawerView;
    public final DrawerLayout drawer;
    public final ImageView thumbnail;
    public final ProgressBar progressBar;
    public final RecyclerView framesRecycler;
    public final TextView closeLabel;
    public final TextView openLabel;
    public final TextView saveLabel;
    public final TextView searchLabel;
    /**
     * In MainActivityBinding this is the only text view of the six that receives a real view, and
     * it gets a drawable there.
     */
    public final TextView searchHint;
    public final TextView shareLabel;

    /**
     * The five Button parameters share a type, and so do the six TextView parameters, so swapping
     * two within a group still compiles but binds the wrong view.
     */
    public MainBinding(Object bindingComponent, View root, int localFieldCount, AdView adView, UrlInputBaseBinding toolbarDownload, Button closeButton, Button openButton, Button saveButton, Button searchButton, Button shareButton, CardView resultCard, NavigationBaseBinding drawerView, DrawerLayout drawer, ImageView thumbnail, ProgressBar progressBar, RecyclerView framesRecycler, TextView closeLabel, TextView openLabel, TextView saveLabel, TextView searchLabel, TextView searchHint, TextView shareLabel) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.toolbarDownload = toolbarDownload;
        // The back link is set only on a nested binding that was supplied; a null one stays null
        // in the field.
        if (this.toolbarDownload != null) {
            this.toolbarDownload.i = this;
        }

        this.closeButton = closeButton;
        this.openButton = openButton;
        this.saveButton = saveButton;
        this.searchButton = searchButton;
        this.shareButton = shareButton;
        this.resultCard = resultCard;
        this.drawerView = drawerView;
        // Same rule as toolbarDownload: no back link when drawerView is null.
        if (this.drawerView != null) {
            this.drawerView.i = this;
        }

        this.drawer = drawer;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.framesRecycler = framesRecycler;
        this.closeLabel = closeLabel;
        this.openLabel = openLabel;
        this.saveLabel = saveLabel;
        this.searchLabel = searchLabel;
        this.searchHint = searchHint;
        this.shareLabel = shareLabel;
    }
}
