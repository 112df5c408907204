/*
 * Empty marker type; MainRouter implements it and passes itself to BaseNoAnimView.
 */
package c.h.a.dimming;

public interface DialogDismissListener {
}
