/*
 * Builds a context whose resources use a given locale and font scale: it copies the caller's
 * current configuration, overrides both values, and wraps the resulting configuration context in a
 * plain ContextWrapper.
 */
package c.h.a.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    protected LocaleContextWrapper() {
        super(null);
    }

    public static ContextWrapper createLocaleContext(Context context, Locale newLocale, float fontScale) {
        Context context1 = null;
        // Copying the configuration leaves the caller's own resources unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(newLocale);
            configuration.fontScale = fontScale;
            LocaleList localeList = new LocaleList(newLocale);
            // On API 24 and later this also replaces the process-wide default locale list, a side
            // effect that reaches beyond the returned context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context1 = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(newLocale);
            configuration.fontScale = fontScale;
            context1 = context.createConfigurationContext(configuration);
        }
        ContextWrapper contextWrapper = new ContextWrapper(context1);
        return contextWrapper;
    }
}
