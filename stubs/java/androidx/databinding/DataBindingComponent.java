// Stand-in for the androidx data-binding runtime (not served by Maven Central): the component
// handed to generated bindings. This app's bindings use no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
