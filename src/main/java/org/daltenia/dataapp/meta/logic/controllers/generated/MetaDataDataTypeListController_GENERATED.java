/*
 * Keeps a list of DOMetaDataDataType beans inside a data context, stored under a DCKey built from
 * the embedded id given at construction. readBeans, createNewItem and removeBean each build that
 * same key, so all three work on one list. New items are made by createNewInstance, passed through
 * the base initializeNewItem, and then appended to the list.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataDataTypeController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataDataTypeListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataDataType, DCDataContext<?>>
{
	public MetaDataDataTypeListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dc, String embeddedId)
	{
		super(editMode, dc, DOMetaDataDataType.class, embeddedId);
	}

	/**
	 * The context hands back its objects without a type, so this cast is unchecked. It holds only
	 * while everything stored under this key is a DOMetaDataDataType.
	 */
	@SuppressWarnings("unchecked")
	public List<DOMetaDataDataType> readBeans()
	{
		return (List<DOMetaDataDataType>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}

	public DOMetaDataDataType createNewItem()
	{
		DOMetaDataDataType bean = createNewInstance();
		// Initialization runs before the bean is added, so the bean enters the list already set
		// up.
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	public DOMetaDataDataType createNewInstance()
	{
		DOMetaDataDataType bean = new DOMetaDataDataType();
		return bean;
	}

	public void removeBean(DOMetaDataDataType bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}

	/**
	 * Narrows the base result. A controller of any other type makes this cast throw
	 * ClassCastException.
	 */
	protected MetaDataDataTypeController getControllerForItem(DOMetaDataDataType bean)
	{
		return (MetaDataDataTypeController) super.getControllerForItem(bean);
	}

}
