/*
 * Makes the inherited entity view property metadata a JAXB root element, adding no members.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;

@XmlRootElement
public class BCIEntityViewProperty extends DOMetaDataEntityViewProperty
{

}
