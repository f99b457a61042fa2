// The component interface that the data-binding build step would generate for the app.
package androidx.databinding;

/**
 * Holds the app's binding-adapter instances. The app declares no instance adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
