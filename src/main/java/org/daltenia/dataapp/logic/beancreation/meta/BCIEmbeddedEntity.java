/*
 * Embedded entity whose constructor presets defaults: a list type, created if missing, with an
 * interface get method and part of the database view.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;

public class BCIEmbeddedEntity extends DOMetaDataEmbeddedEntity {

	public BCIEmbeddedEntity () {
		// default settings for a new embedded entity
		setType(ENUMEmbeddedType.LIST);
		setCreateIfNotExists(true);
		setWithInterfaceGetMethod(true);
		setPartOfDbView(true);
	}
	
}
