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
 * MainActivityBinding passes null for resultTitle, resultDescription, framesLabel, durationText
 * and statusText, so callers must check those.
 */
public abstract class MainBinding extends ViewDataBinding {
    public final AdView adView;
    public final UrlInputBaseBinding toolbarDownload;
    public final Button closeButton;
    public final Button collectionsButton;
    public final Button saveButton;
    public final Button searchButton;
    public final Button shareButton;
    public final CardView resultCard;
    public final NavigationBaseBinding drawerView;
    public final DrawerLayout drawer;
    public final ImageView thumbnail;
    public final ProgressBar progressBar;
    public final RecyclerView framesRecycler;
    public final TextView resultTitle;
    public final TextView resultDescription;
    public final TextView framesLabel;
    public final TextView durationText;
    public final TextView searchHint;
    public final TextView statusText;

    public MainBinding(Object bindingComponent, View root, int localFieldCount, AdView adView, UrlInputBaseBinding toolbarDownload, Button closeButton, Button collectionsButton, Button saveButton, Button searchButton, Button shareButton, CardView resultCard, NavigationBaseBinding drawerView, DrawerLayout drawer, ImageView thumbnail, ProgressBar progressBar, RecyclerView framesRecycler, TextView resultTitle, TextView resultDescription, TextView framesLabel, TextView durationText, TextView searchHint, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.toolbarDownload = toolbarDownload;
        // Both included bindings get this binding in their i field when present;
        // MainActivityBinding calls them later without null checks, so it needs both.
        if (this.toolbarDownload != null) {
            this.toolbarDownload.i = this;
        }

        this.closeButton = closeButton;
        this.collectionsButton = collectionsButton;
        this.saveButton = saveButton;
        this.searchButton = searchButton;
        this.shareButton = shareButton;
        this.resultCard = resultCard;
        this.drawerView = drawerView;
        if (this.drawerView != null) {
            this.drawerView.i = this;
        }

        this.drawer = drawer;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.framesRecycler = framesRecycler;
        this.resultTitle = resultTitle;
        this.resultDescription = resultDescription;
        this.framesLabel = framesLabel;
        this.durationText = durationText;
        this.searchHint = searchHint;
        this.statusText = statusText;
    }
}
