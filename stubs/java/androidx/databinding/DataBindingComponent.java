// A plain stand-in for the data-binding runtime (androidx.databinding), not the library's code:
// the component type that bindings receive. The app declares no binding adapters that need one.
package androidx.databinding;

public interface DataBindingComponent {
}
