/*
 * Manages a list of DOMetaDataEmbeddedEntity beans held in a data context under a DCKey made from
 * the embedded id. Reading, creating and removing all rebuild that key from getEmbeddedId, so they
 * always address the same list. createNewItem chains three steps: createNewInstance builds the
 * bean, initializeNewItem in the base prepares it, and the context adds it under the key.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEmbeddedEntityController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataEmbeddedEntityListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataEmbeddedEntity, DCDataContext<?>>
{
	public MetaDataEmbeddedEntityListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dc, String embeddedId)
	{
		super(editMode, dc, DOMetaDataEmbeddedEntity.class, embeddedId);
	}

	/**
	 * The warning is suppressed because getObjects is not typed. A wrong element under this key
	 * only fails later, when the caller reads it as a DOMetaDataEmbeddedEntity.
	 */
	@SuppressWarnings("unchecked")
	public List<DOMetaDataEmbeddedEntity> readBeans()
	{
		return (List<DOMetaDataEmbeddedEntity>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}

	public DOMetaDataEmbeddedEntity createNewItem()
	{
		// Goes through createNewInstance rather than the constructor, so a subclass override of
		// that method changes what gets added here.
		DOMetaDataEmbeddedEntity bean = createNewInstance();
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	public DOMetaDataEmbeddedEntity createNewInstance()
	{
		DOMetaDataEmbeddedEntity bean = new DOMetaDataEmbeddedEntity();
		return bean;
	}

	public void removeBean(DOMetaDataEmbeddedEntity bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}

	/**
	 * The covariant return saves callers a cast. It fails with ClassCastException if the base
	 * supplies a different controller type.
	 */
	protected MetaDataEmbeddedEntityController getControllerForItem(DOMetaDataEmbeddedEntity bean)
	{
		return (MetaDataEmbeddedEntityController) super.getControllerForItem(bean);
	}

}
