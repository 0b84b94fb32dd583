/*
 * Binds and clears the user and tenant on the current thread and checks logons. It also turns
 * validation outcomes and throwables into one "validationResult" XML layout, which the servlet
 * bridge returns from its import and remove calls. Validated objects are summarized as a single
 * line of sorted, shortened property values. One shared instance is reached through instance() and
 * can be swapped with initialize().
 */
package org.daltenia.dataapp.exportimport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.dataapp.logic.authorization.AuthorizationManager;
import org.daltenia.dataapp.logic.validation.ENUMValidationInfoType;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.jsfserver.util.useraccess.DefaultTenantAccess;
import org.daltenia.jsfserver.util.useraccess.DefaultUserAccess;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class ExportImportUtil

{

    /**
     * Every caller of instance() gets this object, and after initialize() they get the
     * replacement.
     */
    private static ExportImportUtil s_instance = new ExportImportUtil();

    public static ExportImportUtil instance() {
        return s_instance;
    }

    public static void initialize(ExportImportUtil instance) {
        s_instance = instance;
    }

    public void checkUsernamePassword(String tenant, String userName, String password) {
        // This binds the tenant to the session rather than the thread, and does so before the
        // logon check. A rejected logon raises an Error instead of returning false.
        DefaultTenantAccess.associateTenantWithCurrentSession(tenant);
        if (!AuthorizationManager.instance().checkLogon(userName, password)) {
            throw new Error("User name and/or password are not correct.");
        }
    }

    public void associateUserTenantWithCurrentThread(String user, String tenant) {
        DefaultUserAccess.associateUserWithCurrentThread(user);
        DefaultTenantAccess.associateTenantWithCurrentThread(tenant);
    }

    public void clearUserTenantWithCurrentThread() {
        // The user and tenant are cleared in the same order they were set in
        // associateUserTenantWithCurrentThread.
        DefaultUserAccess.clearUserWithCurrentThread();
        DefaultTenantAccess.clearTenantWithCurrentThread();
    }

    public String convertThrowableResultToXML(Throwable t) {
        // This uses the same layout as convertValidationResultToXML, so a caller reads a failure
        // the same way as a validation result. Both flags are set to "false", and there is one
        // ERROR info whose problem holds the full stack trace. The info has no object or property
        // elements.
        SimpleXMLElement root = new SimpleXMLElement("validationResult");
        root.setValue("isValid", "false");
        root.setValue("isValidIncludingWarnings", "false");

        SimpleXMLElement infoElem = new SimpleXMLElement("info");
        root.addSubElement(infoElem);

        infoElem.setValue("type", "" + ENUMValidationInfoType.ERROR);
        infoElem.setValue("problem", ValueManager.getStackstraceString(t));

        return root.toXML();

    }

    public String convertValidationResultToXML(ValidationResult vr) {
        SimpleXMLElement root = new SimpleXMLElement("validationResult");
        // isValid(true) fills "isValid" and isValid(false) fills "isValidIncludingWarnings". The
        // result is written as the text "true" or "false".
        root.setValue("isValid", "" + vr.isValid(true));
        root.setValue("isValidIncludingWarnings", "" + vr.isValid(false));
        for (ValidationResult.ValidationInfo info : vr.getInfos()) {
            SimpleXMLElement infoElem = new SimpleXMLElement("info");
            root.addSubElement(infoElem);

            infoElem.setValue("type", "" + info.getType());
            infoElem.setValue("problem", info.getProblemId());
            // The validated object is written as a summary string, and each property name of the
            // info gets its own "property" element.
            infoElem.setValue("object", convertObjectIntoString(info.getValidatedObject()));
            for (String property : info.getProperties()) {
                SimpleXMLElement propElem = new SimpleXMLElement("property");
                infoElem.addSubElement(propElem);
                propElem.setValue("name", property);
            }
        }
        return root.toXML();
    }

    public String convertObjectIntoString(Object obj) {
        if (obj == null)
            return "null";

        StringBuffer sb = new StringBuffer();
        sb.append(obj.getClass().getSimpleName());
        sb.append(": ");

        Map<String, Object> m = PojoManager.transferPojoIntoMap(obj);
        List<String> keys = new ArrayList(m.keySet());
        // Keys are sorted so that the summary has a stable order whatever order the map gives. For
        // example, an Item with id 7 and code "A1" gives "Item: code=A1, id=7".
        Collections.sort(keys);
        int counter = 0;
        for (String key : keys) {
            // The counter puts ", " between entries only, never before the first one.
            if (counter > 0) {
                sb.append(", ");
            }
            sb.append(key);
            sb.append("=");
            String v = ValueManager.convertObject2DisplayString(m.get(key));
            // Display values longer than 25 characters are cut to their first 22 characters plus
            // "...". For example, a 30-character value becomes 25 characters, while a value of
            // exactly 25 is kept whole.
            if (v.length() > 25) {
                v = v.substring(0, 22) + "...";
            }
            sb.append(v);
            counter++;
        }
        return sb.toString();
    }
}
