/*
 * Holds a possibly null reference to a context provider and reports whether one is set.
 */
package app.context;

public class ContextHolder<V extends ContextProvider> {
    public V view;

    public final boolean hasValue() {
        return view != null;
    }
}
