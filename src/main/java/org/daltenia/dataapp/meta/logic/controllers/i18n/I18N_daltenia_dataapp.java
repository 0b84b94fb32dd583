/*
 * Offers static shortcuts for text lookup that forward to whatever instance the generated literals
 * class currently holds, so a replacement installed through initialize takes effect on the next
 * call.
 */
package org.daltenia.dataapp.meta.logic.controllers.i18n;

import org.daltenia.dataapp.meta.logic.controllers.i18n.generated.I18N_daltenia_dataapp_GENERATED;

public class I18N_daltenia_dataapp extends I18N_daltenia_dataapp_GENERATED {

    public static String txt(String key) {
        return I18N_daltenia_dataapp_GENERATED.instance().lit(key);
    }

    public static String txt(String key, Object... params) {
        return I18N_daltenia_dataapp_GENERATED.instance().lit(key, params);
    }

}
