// Stand-in for the framework's JSON helper (real work): objects to/from JSON text with Jackson.
package org.daltenia.ccee.json.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JSONUtil
{
    static final ObjectMapper s_mapper = new ObjectMapper();

    public static String marshalSimpleObject(Object object)
    {
        try
        {
            return s_mapper.writeValueAsString(object);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Problem writing JSON: " + e.getMessage(), e);
        }
    }

    public static Object unmarshalSimpleObject(String json, Class<?> clazz)
    {
        try
        {
            return s_mapper.readValue(json, clazz);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Problem reading JSON into " + clazz.getName() + ": " + e.getMessage(), e);
        }
    }
}
