// Stand-in for androidx.databinding:databinding-runtime (no registry serves it): the type of the
// component handed to the bindings. The app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
