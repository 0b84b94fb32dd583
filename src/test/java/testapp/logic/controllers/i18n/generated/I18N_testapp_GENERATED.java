package testapp.logic.controllers.i18n.generated;

import org.daltenia.dataapp.i18n.LiteralsBase;

/**
 * Access to the literals of bundle bcigen.testapp.i18n.testapp.
 *
 * Note: this class is GENERATED. Manual changes will be lost!
 */
public class I18N_testapp_GENERATED extends LiteralsBase {

    private static I18N_testapp_GENERATED s_instance = new I18N_testapp_GENERATED();

    public static I18N_testapp_GENERATED instance() {
        return s_instance;
    }

    public static void initialize(I18N_testapp_GENERATED instance) {
        s_instance = instance;
    }

    public I18N_testapp_GENERATED() {
        super("bcigen.testapp.i18n.testapp");
    }

}
