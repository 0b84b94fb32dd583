/*
 * Data type entry of the meta data, with no members of its own.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;

public class BCIDataType extends DOMetaDataDataType {

}
