package app.context;

public class ContextHolder<V extends ContextProvider> {
    public V target;

    public final boolean hasValue() {
        return target != null;
    }
}
