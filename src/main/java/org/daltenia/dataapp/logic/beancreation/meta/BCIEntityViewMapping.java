/*
 * Makes the inherited entity view mapping metadata a JAXB root element, adding no members.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;

@XmlRootElement
public class BCIEntityViewMapping extends DOMetaDataEntityViewMapping
{

}
