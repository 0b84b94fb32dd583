package testapp.logic.controllers.i18n;

import testapp.logic.controllers.i18n.generated.I18N_testapp_GENERATED;

/**
 * Literals of the data app testapp. Put your own literal access here; this class is
 * generated only once.
 */
public class I18N_testapp extends I18N_testapp_GENERATED {

    public static String txt(String key) {
        return I18N_testapp_GENERATED.instance().lit(key);
    }

    public static String txt(String key, Object... params) {
        return I18N_testapp_GENERATED.instance().lit(key, params);
    }

}
