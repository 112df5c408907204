/*
 * Wraps one SharedPreferences file named DRIVER_APP, opened in private mode, behind a lazily
 * created instance. The preferences and editor are static, so every instance reads and writes the
 * same file. getInstance(Context) must run once before the no-argument getInstance returns
 * anything but null. get and put choose the typed SharedPreferences call from the runtime type of
 * the default or the stored value.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    /**
     * Stays null until a Context is supplied, and the no-argument getInstance returns it as it
     * stands.
     */
    public static PrefsHelper instance;

    public PrefsHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            setInstance(null, context);
        }
        return instance;
    }

    public static PrefsHelper getInstance() {
        return instance;
    }

    /**
     * Each call replaces the instance, the preferences and the editor. The marker argument is
     * never read.
     */
    public static void setInstance(Object marker, Context context) {
        instance = new PrefsHelper(null);
        prefs = context.getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE);
        editor = prefs != null ? prefs.edit() : null;
    }

    /**
     * 获取SP 里面保存的数据.
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return 返回相对于的数据类型（包装类）.
     */
    public final Object get(String key, Object defaultValue) {
        if (key == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        }
        if (defaultValue == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
            throw null;
        }


        // The default's type selects the getter, so get("count", 0) calls getInt and returns an
        // Integer. A default of another type, such as a Double, returns null, and null is also
        // returned while prefs is unset. SharedPreferences throws ClassCastException if the stored
        // value has a different type than the default.
        if (defaultValue instanceof String) {
            return prefs != null ? prefs.getString(key, (String) defaultValue) : null;
        } else if (defaultValue instanceof Boolean) {
            return prefs != null ? prefs.getBoolean(key, (Boolean) defaultValue) : null;
        } else if (defaultValue instanceof Integer) {
            if (prefs != null) {
                SharedPreferences sharedPrefs = prefs;
                if (defaultValue != null) {
                    return sharedPrefs.getInt(key, (Integer) defaultValue);
                }
            }
        } else {
            if (defaultValue instanceof Float) {
                if (prefs != null) {
                    SharedPreferences sharedPrefs = prefs;
                    if (defaultValue != null) {
                        return sharedPrefs.getFloat(key, (Float) defaultValue);
                    }
                }
            } else if (defaultValue instanceof Long) {
                if (prefs != null) {
                    SharedPreferences sharedPrefs = prefs;
                    if (defaultValue != null) {
                        return sharedPrefs.getLong(key, (Long) defaultValue);
                    }
                }
            }
        }

        return null;
    }

    /**
     * 数据存在SP 里面
     *
     * @param key   key
     * @param value 需要存储的数据.
     */
    public final void put(String key, Object value) {
        if (key == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        }
        if (value == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "value");
            throw null;
        }


        // Only String, Boolean, Integer, Float and Long are stored. For example, put("count", 3)
        // goes through putInt, while any other type throws IllegalArgumentException before
        // anything is written.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            if (!(value instanceof Long)) {
                throw new IllegalArgumentException("类型不支持");
            }

            editor.putLong(key, (Long) value);
        }

        // commit writes to disk on the calling thread, and its boolean success result is not
        // checked here.
        editor.commit();
    }

    /**
     * Delegates to put, so the same null checks and the commit apply.
     */
    public final void putString(String key, String value) {
        put(key, value);
    }
}
