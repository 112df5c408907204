package app.global;

import app.api.NetModel;
import c.f.b.j_2;

public final class AppGlobals {
    public static NetModel appConfig;

    public static j_2 apiService;
}
