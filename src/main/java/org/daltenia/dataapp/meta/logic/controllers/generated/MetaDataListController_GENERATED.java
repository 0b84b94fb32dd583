/*
 * Works on a list of DOMetaData beans kept in a data context under a DCKey derived from the
 * embedded id. readBeans, createNewItem and removeBean each build that key again, so they all
 * touch one list. New beans are created, given to the base initializeNewItem, and then added.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaData, DCDataContext<?>>
{
	public MetaDataListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dc, String embeddedId)
	{
		super(editMode, dc, DOMetaData.class, embeddedId);
	}

	/**
	 * getObjects returns an untyped value, so the cast to List<DOMetaData> is unchecked.
	 */
	@SuppressWarnings("unchecked")
	public List<DOMetaData> readBeans()
	{
		return (List<DOMetaData>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}

	public DOMetaData createNewItem()
	{
		// An override of createNewInstance takes effect here too, because the bean is not
		// constructed directly.
		DOMetaData bean = createNewInstance();
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	public DOMetaData createNewInstance()
	{
		DOMetaData bean = new DOMetaData();
		return bean;
	}

	public void removeBean(DOMetaData bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}

	/**
	 * Casts the base controller to MetaDataController. It throws if the base returns another type.
	 */
	protected MetaDataController getControllerForItem(DOMetaData bean)
	{
		return (MetaDataController) super.getControllerForItem(bean);
	}

}
