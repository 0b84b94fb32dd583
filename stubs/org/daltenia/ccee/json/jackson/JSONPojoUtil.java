// Stand-in for the framework's POJO/JSON mapping (real work): a list of beans as a JSON array of objects holding their simple-data-type properties (Jackson).
package org.daltenia.ccee.json.jackson;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.jsfserver.util.BeanIntrospector.PropertyIntrospectionInfo;

public class JSONPojoUtil
{
    static JSONPojoUtil s_instance = new JSONPojoUtil();

    public static JSONPojoUtil instance()
    {
        return s_instance;
    }

    /**
     * Strings, numbers and booleans stay JSON strings/numbers/booleans; enums give their name,
     * dates ISO text, other simple types their toString(); null values are left out.
     */
    public String encodePojoSDTListToJSON(List<?> pojos)
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Object pojo : pojos)
        {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (PropertyIntrospectionInfo pii : BeanIntrospector.readPropertiesAsList(pojo.getClass()))
            {
                Object value;
                try
                {
                    value = pii.getGetter().invoke(pojo);
                }
                catch (Exception e)
                {
                    throw new RuntimeException("Problem reading property " + pii.getPropertyName() + " of " + pojo.getClass().getName(), e);
                }
                Object jsonValue = toJSONValue(value);
                if (jsonValue != null)
                    m.put(pii.getPropertyName(), jsonValue);
            }
            list.add(m);
        }
        return JSONUtil.marshalSimpleObject(list);
    }

    static Object toJSONValue(Object value)
    {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Integer || value instanceof Long
                || value instanceof Short || value instanceof Byte || value instanceof Double || value instanceof Float
                || value instanceof BigDecimal || value instanceof BigInteger)
            return value;
        if (value instanceof Enum)
            return ((Enum<?>) value).name();
        if (value instanceof java.sql.Timestamp)
            return ((java.sql.Timestamp) value).toLocalDateTime().toString();
        if (value instanceof java.sql.Date || value instanceof java.sql.Time)
            return value.toString();
        if (value instanceof Date)
            return ((Date) value).toInstant().toString();
        if (value instanceof Character || value instanceof java.time.temporal.Temporal || value instanceof java.util.UUID)
            return value.toString();
        return null; // not a simple data type
    }
}
