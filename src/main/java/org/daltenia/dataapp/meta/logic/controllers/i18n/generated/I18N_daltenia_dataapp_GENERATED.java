/*
 * Holds a replaceable singleton for text lookup, bound to one resource bundle name passed to the
 * base class. initialize swaps the object that instance() returns.
 */
package org.daltenia.dataapp.meta.logic.controllers.i18n.generated;

import org.daltenia.dataapp.i18n.LiteralsBase;

public class I18N_daltenia_dataapp_GENERATED extends LiteralsBase {

    /**
     * Created eagerly when the class loads, so instance() returns null only after
     * initialize(null).
     */
    private static I18N_daltenia_dataapp_GENERATED s_instance = new I18N_daltenia_dataapp_GENERATED();

    public static I18N_daltenia_dataapp_GENERATED instance() {
        return s_instance;
    }

    public static void initialize(I18N_daltenia_dataapp_GENERATED instance) {
        s_instance = instance;
    }

    public I18N_daltenia_dataapp_GENERATED() {

        super("bcigen.daltenia_dataapp.i18n.daltenia_dataapp");
    }

}
