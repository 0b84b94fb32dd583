// Stand-in for the framework's personalized value (real work): one value per key kept in the stream store of the current tenant.
package org.daltenia.jsfserver.streamstore.personalization;

import org.daltenia.jsfserver.streamstore.StreamStore;

public class PersonalizedValue
{
    static final String STREAMSTORE_PATH = "/personalization/values/";

    String m_path;
    String m_defaultValue;

    public PersonalizedValue(String key, String defaultValue)
    {
        m_path = STREAMSTORE_PATH + PersonalizedValueMap.encodeKey(key) + ".txt";
        m_defaultValue = defaultValue;
    }

    /** The stored value, the default if none is stored. */
    public String getValue()
    {
        String result = StreamStore.getInstance().readUTF8(m_path, false);
        if (result == null)
            return m_defaultValue;
        return result;
    }

    public void setValue(String value)
    {
        StreamStore.getInstance().writeUTF8(m_path, value, false);
    }
}
