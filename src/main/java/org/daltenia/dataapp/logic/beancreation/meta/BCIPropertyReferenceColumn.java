/*
 * Column of a property reference, marked as an XML root element, adding no members.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;

@XmlRootElement
public class BCIPropertyReferenceColumn extends DOMetaDataPropertyReferenceColumn {

}
