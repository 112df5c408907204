/*
 * Shared static NetModel and Gson holders; both stay null until some code assigns them.
 */
package app.global;

import app.api.NetModel;
import com.google.gson.Gson;

public final class AppGlobals {
    public static NetModel netModel;

    public static Gson gson;
}
