/*
 * Holds entity view metadata in a form JAXB can bind, extending the base view with nested
 * sub-views of the same type plus lists of properties and mappings; each list starts empty, and
 * its setter stores the given list in place of the old one.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;

@XmlRootElement
public class BCIEntityView extends DOMetaDataEntityView
{

    List<BCIEntityView> m_subViews = new ArrayList<BCIEntityView>();

    List<BCIEntityViewProperty> m_properties = new ArrayList<BCIEntityViewProperty>();

    List<BCIEntityViewMapping> m_mappings = new ArrayList<BCIEntityViewMapping>();

    /**
     * With no wrapper annotation, JAXB writes each list entry as its own repeated subView element
     * inside the view, and the property and mapping lists below work the same way.
     */
    @XmlElement(name = "subView")
    public List<BCIEntityView> getSubViews()
    {
        return m_subViews;
    }

    public void setSubViews(List<BCIEntityView> p)
    {
        m_subViews = p;
    }

    @XmlElement(name = "property")
    public List<BCIEntityViewProperty> getProperties()
    {
        return m_properties;
    }

    public void setProperties(List<BCIEntityViewProperty> p)
    {
        m_properties = p;
    }

    @XmlElement(name = "mapping")
    public List<BCIEntityViewMapping> getMappings()
    {
        return m_mappings;
    }

    public void setMappings(List<BCIEntityViewMapping> p)
    {
        m_mappings = p;
    }

}
