/*
 * Pairs an Android context with a localization channel. It installs a mode-0 ContentBuilderAdapter
 * as the channel's listener, so that adapter's getLocalizedString reads this wrapper's context. It
 * also parses locale tags and sends the configuration's locale list over the channel.
 */
package app.content;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

import localization.LocalizationChannel;

import platform.Channel;

public final class LocaleContextWrapper {
    public final Context context;
    public final LocalizationChannel settings;

    public LocaleContextWrapper(Context context, LocalizationChannel settings) {
        // The adapter takes this wrapper as its target, so it can cast back to this class.
        ContentBuilderAdapter builder = new ContentBuilderAdapter(this, 0);
        this.context = context;
        this.settings = settings;
        settings.listener = builder;
    }

    /**
     * Accepts underscore or hyphen separators. For example, "zh_Hant_TW" gives language zh, script
     * Hant and region TW, and "en-US" gives en and US. A second or third part of any other length
     * is ignored, and later parts are never read.
     */
    public static Locale parseLocale(String locale) {
        Locale.Builder builder = new Locale.Builder();
        String[] parts = locale.replace('_', '-').split("-");

        builder.setLanguage(parts[0]);

        int i = 1;

        // A four-letter second part is a script code.
        if (parts.length > i && parts[i].length() == 4) {
            builder.setScript(parts[i]);
            i++;
        }

        if (parts.length > i && parts[i].length() >= 2 && parts[i].length() <= 3) {
            builder.setRegion(parts[i]);
        }

        return builder.build();
    }



    /**
     * Flattens each locale into four strings in the order language, country, script, variant; for
     * example, en-US yields "en", "US", "", "". The flat list is sent through the channel's
     * setLocale method with null as the third argument.
     */
    public final void applyLocales(Configuration configuration) {
        java.util.ArrayList<Locale> locales = new java.util.ArrayList<>();
        LocaleList localeList = configuration.getLocales();
        int i = 0;
        int size = localeList.size();

        while (i < size) {
            locales.add(localeList.get(i));
            i++;
        }

        settings.getClass();

        java.util.ArrayList localeFields = new java.util.ArrayList();

        for (Locale l : locales) {
            localeFields.add(l.getLanguage());
            localeFields.add(l.getCountry());
            localeFields.add(l.getScript());
            localeFields.add(l.getVariant());
        }

        Channel channel = (Channel) settings.channel;
        channel.invoke("setLocale", localeFields, null);
    }
}
