/*
 * Holds entity metadata for bean creation and maps it to XML through JAXB. The entity's
 * properties, actions, annotations and embedded entities are kept in lists that appear as repeated
 * "property", "action", "annotation" and "embeddedEntity" elements. Entities compare by id. The
 * property and action getters re-sort their lists by sequence each time they are read.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;

@XmlRootElement
/**
 * This is the extended implementation of the DOMetaDataEntity for the bean creation.
 */
public class BCIEntity extends DOMetaDataEntity implements Comparable<BCIEntity> {

    /**
     * Orders entities by id and treats a null id as empty, so it sorts before any non-empty id.
     * For example, null against "a" compares "" with "a" and gives a negative result.
     */
    @Override
    public int compareTo(BCIEntity o)
    {
        String s1 = this.getId();
        String s2 = o.getId();
        if (s1 == null) s1 = "";
        if (s2 == null) s2 = "";
        return s1.compareTo(s2);
    }
    
    /**
     * Each list starts empty and can be replaced through its setter, which stores the given list
     * reference.
     */
    List<BCIProperty>            m_properties = new ArrayList<BCIProperty>();

    List<BCIAction>              m_actions = new ArrayList<BCIAction>();

    List<BCIAnnotation>          m_annotations = new ArrayList<BCIAnnotation>();

    List<BCIEmbeddedEntity>     m_embeddedEntities = new ArrayList<>();
    
    /**
     * Sorts the stored list in place by ascending sequence on every call and returns that same
     * list, so the reordering is visible to every holder of the list, JAXB included.
     */
    @XmlElement(name = "property")
    public List<BCIProperty> getProperties()
    {
        // sort 
        Collections.sort(m_properties, new Comparator<BCIProperty>() {

            @Override
            public int compare(BCIProperty o1, BCIProperty o2)
            {
                // A negative result puts o1 first. For example, sequences 2 and 5 give 2 - 5 = -3,
                // so the property with sequence 2 comes first.
                return o1.getSequence() - o2.getSequence();
            }
        });
        return m_properties;
    }

    public void setProperties(List<BCIProperty> properties)
    {
        m_properties = properties;
    }

    @XmlElement(name = "action")
    public List<BCIAction> getActions()
    {
        // Uses the same in-place ascending sort by sequence as getProperties.
        Collections.sort(m_actions, new Comparator<BCIAction>() {

            @Override
            public int compare(BCIAction o1, BCIAction o2)
            {
                return o1.getSequence() - o2.getSequence();
            }
        });
        return m_actions;
    }

    public void setActions(List<BCIAction> actions)
    {
        m_actions = actions;
    }

    /**
     * Annotations and embedded entities come back in stored order, without sorting.
     */
    @XmlElement(name = "annotation")
    public List<BCIAnnotation> getAnnotations()
    {
        return m_annotations;
    }

    public void setAnnotations(List<BCIAnnotation> annotations)
    {
        m_annotations = annotations;
    }

    @XmlElement(name = "embeddedEntity")
    public List<BCIEmbeddedEntity> getEmbeddedEntities()
    {
        return m_embeddedEntities;
    }

    public void setEmbeddedEntities(List<BCIEmbeddedEntity> ownedEntities)
    {
        m_embeddedEntities = ownedEntities;
    }

}
