// Plain stand-in for the UI renderer's PANE tag: keeps the preset attribute values.
package org.daltenia.jsfserver.elements.impl;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.jsfserver.elements.ICCComponentProperties;

public class PANEComponentTag implements ICCComponentProperties
{
    Map<String, String> m_properties = new HashMap<>();

    protected void presetDefaults()
    {
    }

    protected void presetPropertyIfNull(String name, String value)
    {
        m_properties.putIfAbsent(name, value);
    }
}
