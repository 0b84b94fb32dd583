// Stand-in for the framework's decimal format helper (real work: builds the regular expression of a decimal value).
package org.daltenia.util.valuemgmt;

import java.util.regex.Pattern;

public class DecimalFormatManager
{
    static final DecimalFormatManager s_instance = new DecimalFormatManager();

    public static DecimalFormatManager instance()
    {
        return s_instance;
    }

    /**
     * Expression for a value with up to integerDigits digits before and up to fractionDigits
     * digits after the decimal separator (default "."); the grouping separator (default none) may
     * appear between integer digits.
     */
    public String generateRegularExpression(int integerDigits, int fractionDigits, String decimalSeparator,
            String groupingSeparator, boolean withNegativeValues)
    {
        if (decimalSeparator == null)
            decimalSeparator = ".";
        StringBuilder sb = new StringBuilder("^");
        if (withNegativeValues)
            sb.append("-?");
        String digit = groupingSeparator == null ? "\\d" : "[\\d" + Pattern.quote(groupingSeparator) + "]";
        sb.append("(" + digit + "{0," + Math.max(integerDigits, 0) + "})");
        if (fractionDigits > 0)
            sb.append("(" + Pattern.quote(decimalSeparator) + "\\d{0," + fractionDigits + "})?");
        sb.append("$");
        return sb.toString();
    }
}
