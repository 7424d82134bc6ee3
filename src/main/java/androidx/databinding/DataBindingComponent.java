package androidx.databinding;

/**
 * The data binding compiler would generate this into the app; with no instance binding adapters it
 * is empty.
 */
public interface DataBindingComponent {
}
