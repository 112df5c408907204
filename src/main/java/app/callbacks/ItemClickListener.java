/*
 * Callback taking a clicked item's data, typed per call by the generic T.
 */
package app.callbacks;

public interface ItemClickListener {
    <T>    void onItemClick(T data);
}
