/*
 * Holds the validation rules for one bean property, with its reflective getter and setter; the
 * property type is taken from the getter's return type. A class-wide numeric value range, set by
 * initializeDefaultNumericValueRange, is reported for any property whose own range is DEFAULT. The
 * regex and restrict-to-keys strings are kept only when present and not the marker "UNDEFINED";
 * otherwise they are null.
 */
package org.daltenia.dataapp.logic.meta;

import java.lang.reflect.Method;

import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Structure for saving informations about validation rules for data objects.
 */
public class DataAppValidationInfo {

    /**
     * Shared by every instance and read on each getNumericValueRange call, so changing it also
     * affects objects already built.
     */
    static ENUMNumericValueRange s_defaultNumericValueRange = ENUMNumericValueRange.ALL;

    public static void initializeDefaultNumericValueRange(ENUMNumericValueRange range) {
        s_defaultNumericValueRange = range;
    }

    String m_name;
    Method m_getter;
    Method m_setter;
    Class<?> m_type;

    /**
     * The only constructor overwrites all of these initial values, except that m_regex and
     * m_restrictToKeys stay null when their argument is absent.
     */
    int m_numericPrecision = 0;
    int m_numericScale = 0;
    int m_charMaxLength = 0;
    boolean m_uppercase = false;
    boolean m_lowercase = false;
    boolean m_notNull = false;
    boolean m_outputOnly = false;
    ENUMNumericValueRange m_numericValueRange = ENUMNumericValueRange.ALL;
    boolean m_autoCount = false;
    boolean m_autoIncrementByNumberRange = false;
    boolean m_isNumericId = false;
    boolean m_mandatory = false;
    String m_regex = null;
    boolean m_convertEmptyToNull;
    String m_restrictToKeys = null;

    public DataAppValidationInfo(String name, Method getter, Method setter, int numericPrecision, int numericScale, int charMaxLength, boolean notNull, boolean outputOnly,
            ENUMNumericValueRange numericValueRange, boolean autoCount, boolean isNumericId, boolean mandatory, String regex, boolean convertEmptyToNull,
            boolean autoIncrementByNumberRange, boolean uppercase, boolean lowercase, String restrictToKeys) {

        m_name = name;
        m_getter = getter;
        m_setter = setter;
        // The getter must not be null, since its return type is read here.
        m_type = m_getter.getReturnType();

        m_numericPrecision = numericPrecision;
        m_numericScale = numericScale;
        m_charMaxLength = charMaxLength;
        m_notNull = notNull;
        m_outputOnly = outputOnly;
        m_numericValueRange = numericValueRange;
        m_autoCount = autoCount;
        m_isNumericId = isNumericId;
        m_mandatory = mandatory;
        // Example: "UNDEFINED", or a value that ValueManager.isEmpty reports as empty, leaves
        // m_regex null, while "[0-9]+" is kept. The match against "UNDEFINED" is case-sensitive.
        if (!"UNDEFINED".equals(regex) && !ValueManager.isEmpty(regex)) {
            m_regex = regex;
        }
        m_convertEmptyToNull = convertEmptyToNull;
        m_autoIncrementByNumberRange = autoIncrementByNumberRange;

        m_uppercase = uppercase;
        m_lowercase = lowercase;
        if (!"UNDEFINED".equals(restrictToKeys) && !ValueManager.isEmpty(restrictToKeys)) {
            m_restrictToKeys = restrictToKeys;
        }
    }

    public String getName() {
        return m_name;
    }

    public Method getGetter() {
        return m_getter;
    }

    public Method getSetter() {
        return m_setter;
    }

    public Class<?> getType() {
        return m_type;
    }

    public int getNumericPrecision() {
        return m_numericPrecision;
    }

    public int getNumericScale() {
        return m_numericScale;
    }

    public int getCharMaxLength() {
        return m_charMaxLength;
    }

    public boolean isNotNull() {
        return m_notNull;
    }

    public boolean isOutputOnly() {
        return m_outputOnly;
    }

    public ENUMNumericValueRange getNumericValueRange() {
        // Example: with the default set to POSITIVE, a property built with DEFAULT reports
        // POSITIVE, one built with ALL still reports ALL, and a null range is returned as null.
        if (m_numericValueRange == ENUMNumericValueRange.DEFAULT) {
            return s_defaultNumericValueRange;
        }
        return m_numericValueRange;
    }

    public boolean getAutoCount() {
        return m_autoCount;
    }

    public boolean isNumericId() {
        return m_isNumericId;
    }

    public boolean isMandatory() {
        return m_mandatory;
    }

    public String getRegex() {
        return m_regex;
    }

    public boolean getConvertEmptyToNull() {
        return m_convertEmptyToNull;
    }

    public boolean getAutoIncrementByNumberRange() {
        return m_autoIncrementByNumberRange;
    }

    public boolean isUppercase() {
        return m_uppercase;
    }

    public boolean isLowercase() {
        return m_lowercase;
    }

    public String getRestrictToKeys() {
        return m_restrictToKeys;
    }
}
