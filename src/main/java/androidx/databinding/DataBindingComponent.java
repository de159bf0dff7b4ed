package androidx.databinding;

/**
 * Marker type of the data binding layer; the app has no binding adapters that need a component.
 */
public interface DataBindingComponent {
}
