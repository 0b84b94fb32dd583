/*
 * Keeps DOMetaDataProperty beans in a data context as a list, keyed by a DCKey built from the
 * embedded id given at construction. Each operation builds that key again from getEmbeddedId, so
 * reads, additions and removals agree on one list. createNewItem builds through createNewInstance,
 * lets the base initialize the bean, and then appends it.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataPropertyListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataProperty, DCDataContext<?>>
{
	public MetaDataPropertyListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dc, String embeddedId)
	{
		super(editMode, dc, DOMetaDataProperty.class, embeddedId);
	}

	/**
	 * The cast is unchecked. It holds only if every object added under this key is a
	 * DOMetaDataProperty.
	 */
	@SuppressWarnings("unchecked")
	public List<DOMetaDataProperty> readBeans()
	{
		return (List<DOMetaDataProperty>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}

	public DOMetaDataProperty createNewItem()
	{
		DOMetaDataProperty bean = createNewInstance();
		// Initializing first means the bean enters the list ready to use, not half set up.
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	public DOMetaDataProperty createNewInstance()
	{
		DOMetaDataProperty bean = new DOMetaDataProperty();
		return bean;
	}

	public void removeBean(DOMetaDataProperty bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}

	/**
	 * Covariant narrowing of the base controller. A mismatched type raises ClassCastException.
	 */
	protected MetaDataPropertyController getControllerForItem(DOMetaDataProperty bean)
	{
		return (MetaDataPropertyController) super.getControllerForItem(bean);
	}

}
