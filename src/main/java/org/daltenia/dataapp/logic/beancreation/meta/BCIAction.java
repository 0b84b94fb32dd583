/*
 * A JAXB root element type for actions in bean creation metadata; it adds nothing to
 * DOMetaDataAction.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;

@XmlRootElement
/**
 * Implements the extended DOMetaDataAction. 
 */
public class BCIAction extends DOMetaDataAction {

}
