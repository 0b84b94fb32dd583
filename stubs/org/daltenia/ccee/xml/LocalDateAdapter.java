// Stand-in for the framework's JAXB adapter of LocalDate (ISO text), named by the generated entity beans (real work).
package org.daltenia.ccee.xml;

import java.time.LocalDate;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class LocalDateAdapter extends XmlAdapter<String, LocalDate>
{
    @Override
    public LocalDate unmarshal(String value)
    {
        return value == null || value.isEmpty() ? null : LocalDate.parse(value);
    }

    @Override
    public String marshal(LocalDate value)
    {
        return value == null ? null : value.toString();
    }
}
