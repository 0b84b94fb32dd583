// Stand-in for the framework's JAXB adapter of LocalTime (ISO text), named by the generated entity beans (real work).
package org.daltenia.ccee.xml;

import java.time.LocalTime;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class LocalTimeAdapter extends XmlAdapter<String, LocalTime>
{
    @Override
    public LocalTime unmarshal(String value)
    {
        return value == null || value.isEmpty() ? null : LocalTime.parse(value);
    }

    @Override
    public String marshal(LocalTime value)
    {
        return value == null ? null : value.toString();
    }
}
