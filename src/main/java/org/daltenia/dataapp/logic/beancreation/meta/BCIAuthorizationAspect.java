/*
 * Authorization aspect of the meta data, marked as an XML root element, adding no members.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;

@XmlRootElement
public class BCIAuthorizationAspect extends DOMetaDataAuthorizationAspect {

}
