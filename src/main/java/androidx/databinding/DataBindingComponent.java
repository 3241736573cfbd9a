package androidx.databinding;

/**
 * The app's binding component. It declares no binding adapters, so bindings take it only to pass
 * it on.
 */
public interface DataBindingComponent {
}
