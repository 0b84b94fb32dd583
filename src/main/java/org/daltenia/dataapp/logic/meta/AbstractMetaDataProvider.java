/*
 * Maps an SQL column type name, with its numeric precision and scale, to the fully qualified Java
 * class name that should hold its values. The table and column listing that IMetaDataProvider
 * requires is left to subclasses.
 */
package org.daltenia.dataapp.logic.meta;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public abstract class AbstractMetaDataProvider implements IMetaDataProvider {

    public String convertDataType2ClassName(String dataType, int numericPrecision, int numericScale) {

        // Matching ignores case, and a null dataType throws NullPointerException here.
        switch (dataType.toLowerCase()) {
            case "float":
                return BigDecimal.class.getName();
            case "integer":
            case "int":
            case "numeric":
            case "decimal":
            case "bigint":
            case "tinyint":
                // Scale 0 means whole numbers. Precision 9 gives Integer and
                // precision 10 gives Long, since 10 digits can exceed the int range.
                if (numericScale == 0) {
                    // Only numeric and decimal move to BigDecimal above 18 digits, as 19 digits
                    // can exceed long; decimal(20,0) gives BigDecimal, while bigint with precision
                    // 19 still gives Long.
                    if (numericPrecision > 18 && ("numeric".equalsIgnoreCase(dataType) || "decimal".equalsIgnoreCase(dataType))) {
                        return BigDecimal.class.getName();
                    }
                    if (numericPrecision > 9) {
                        return Long.class.getName();
                    }
                    return Integer.class.getName();
                }
                // Any nonzero scale, such as numeric(10,2), gives BigDecimal.
                return BigDecimal.class.getName();
            case "date":
                return LocalDate.class.getName();
            case "time":
                return LocalTime.class.getName();
            case "datetime":
            case "datetime2":
                return LocalDateTime.class.getName();
            case "bit":
                return Boolean.class.getName();
            default:
                return String.class.getName();
        }
    }
}
