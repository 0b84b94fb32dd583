/*
 * Maintains a list of DOMetaDataPropertyReferenceColumn beans in a data context, stored under a
 * DCKey made from the embedded id. readBeans, createNewItem and removeBean all rebuild that key,
 * so they operate on the same list. Creating an item runs createNewInstance, then the base
 * initializeNewItem, then adds the bean to the context, and returns that same bean.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceColumnController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataPropertyReferenceColumnListController_GENERATED
		extends BeanListControllerBaseDOFW<DOMetaDataPropertyReferenceColumn, DCDataContext<?>>
{
	public MetaDataPropertyReferenceColumnListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dc, String embeddedId)
	{
		super(editMode, dc, DOMetaDataPropertyReferenceColumn.class, embeddedId);
	}

	/**
	 * Because getObjects is not typed, this cast is unchecked. A foreign object under the key
	 * surfaces only when an element is used.
	 */
	@SuppressWarnings("unchecked")
	public List<DOMetaDataPropertyReferenceColumn> readBeans()
	{
		return (List<DOMetaDataPropertyReferenceColumn>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}

	public DOMetaDataPropertyReferenceColumn createNewItem()
	{
		// Going through createNewInstance lets a subclass supply its own instance, and it is still
		// initialized and added here.
		DOMetaDataPropertyReferenceColumn bean = createNewInstance();
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	public DOMetaDataPropertyReferenceColumn createNewInstance()
	{
		DOMetaDataPropertyReferenceColumn bean = new DOMetaDataPropertyReferenceColumn();
		return bean;
	}

	public void removeBean(DOMetaDataPropertyReferenceColumn bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}

	/**
	 * Narrows the base result to the column controller. A different controller type throws
	 * ClassCastException at this cast.
	 */
	protected MetaDataPropertyReferenceColumnController getControllerForItem(DOMetaDataPropertyReferenceColumn bean)
	{
		return (MetaDataPropertyReferenceColumnController) super.getControllerForItem(bean);
	}

}
