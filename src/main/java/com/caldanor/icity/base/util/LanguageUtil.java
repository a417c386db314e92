/*
 * Tells whether the first locale in the context's configuration has the language code "en".
 */
package com.caldanor.icity.base.util;

import android.content.Context;

public class LanguageUtil {

    public static boolean currentSystemLanguageIsEnglish(Context context) {
        return "en".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
