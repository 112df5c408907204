/*
 * Declares a single method through which implementers hand out an Android Context.
 */
package app.context;

import android.content.Context;

public interface ContextProvider {
    Context getContext2();
}
