/*
 * Data context for one entity within the metadata tree. When its home object is a BCIEntity, the
 * constructor sorts that entity's properties, actions and embedded entities and registers each one
 * as a child. DCMetaData.toBCIMetaData later reads these children back to rebuild the entity.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.logic.beancreation.meta.BCIAction;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataEntity_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.util.valuemgmt.PojoManager;

public class DCMetaDataEntity extends DCMetaDataEntity_GENERATED {

	public DCMetaDataEntity(DOMetaDataEntity homeObject) {
		super(homeObject);
		transferData();
	}

	/**
	 * Entities are not stored on their own; they are written only inside the parent metadata file.
	 */
	@Override
	public boolean checkIfObjectExistsInDB() {
		return false;
	}

	@Override
	protected List<DOMetaDataProperty> readContentProperties() {
		return new ArrayList<>();
	}

	@Override
	protected List<DOMetaDataEmbeddedEntity> readContentEmbeddedEntities() {
		return new ArrayList<>();
	}
	
	private void transferData() 
	{
		if (( getHomeObject() instanceof BCIEntity) == false ) return;
		BCIEntity e = (BCIEntity) getHomeObject();
		
		// Properties are ordered by key first, then by id, each field with its own flag. The sorts
		// rearrange the home entity's lists in place.
		PojoManager.sortPojoList( e.getProperties(), new String[] { "key", "id" }, new boolean[] { false, true } );
		PojoManager.sortPojoList( e.getActions(), new String[] { "id" }, new boolean[] { true } );
		PojoManager.sortPojoList( e.getEmbeddedEntities(), new String[] { "id" }, new boolean[] { true } );

		for ( BCIProperty p: e.getProperties() )
		{
			addProperties( p );
		}
		for ( BCIAction a: e.getActions() )
		{
			addActions( a );
		}
		for ( BCIEmbeddedEntity ee: e.getEmbeddedEntities() )
		{
			addEmbeddedEntities( ee );
		}
	}

	/**
	 * Casts the parent context, so a parent of any other type throws ClassCastException.
	 */
	public DCMetaData getMetaDataDataContext()
	{
		return (DCMetaData) getParentDataContext();
	}
}
