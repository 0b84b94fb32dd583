/*
 * Holds DOMetaDataEntity beans as a list in a data context, keyed by a DCKey built from the
 * embedded id. Every read, add and remove builds that key afresh, so they share one list. A new
 * item is built, initialized by the base, and then appended, in that order.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataEntityListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataEntity, DCDataContext<?>>
{
	public MetaDataEntityListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dc, String embeddedId)
	{
		super(editMode, dc, DOMetaDataEntity.class, embeddedId);
	}

	/**
	 * The unchecked cast relies on only DOMetaDataEntity objects being stored under this key.
	 */
	@SuppressWarnings("unchecked")
	public List<DOMetaDataEntity> readBeans()
	{
		return (List<DOMetaDataEntity>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}

	public DOMetaDataEntity createNewItem()
	{
		// The bean is initialized before it reaches the context, so the list holds it already set
		// up.
		DOMetaDataEntity bean = createNewInstance();
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	public DOMetaDataEntity createNewInstance()
	{
		DOMetaDataEntity bean = new DOMetaDataEntity();
		return bean;
	}

	public void removeBean(DOMetaDataEntity bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}

	/**
	 * Narrows the base result to MetaDataEntityController. Any other type throws
	 * ClassCastException.
	 */
	protected MetaDataEntityController getControllerForItem(DOMetaDataEntity bean)
	{
		return (MetaDataEntityController) super.getControllerForItem(bean);
	}

}
