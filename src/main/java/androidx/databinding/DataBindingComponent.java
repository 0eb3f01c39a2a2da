package androidx.databinding;

/**
 * The component the bindings are given. The app has no instance binding adapters, so it declares
 * no getters.
 */
public interface DataBindingComponent {
}
