/*
 * Abstract binding that exposes one navigation view as a final field, set once by the subclass
 * constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

public abstract class NavigationBaseBinding extends ViewDataBinding {
    public final NavigationView navigationView;

    public NavigationBaseBinding(Object obj, View view, int i, NavigationView navigationView2) {
        super(obj, view, i);
        this.navigationView = navigationView2;
    }
}
