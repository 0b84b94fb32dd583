// Stand-in for the framework's JAXB adapter of LocalDateTime (ISO text), named by the generated entity beans (real work).
package org.daltenia.ccee.xml;

import java.time.LocalDateTime;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class LocalDateTimeAdapter extends XmlAdapter<String, LocalDateTime>
{
    @Override
    public LocalDateTime unmarshal(String value)
    {
        return value == null || value.isEmpty() ? null : LocalDateTime.parse(value);
    }

    @Override
    public String marshal(LocalDateTime value)
    {
        return value == null ? null : value.toString();
    }
}
