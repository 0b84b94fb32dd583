/*
 * Handles a list of DOMetaDataPropertyReference beans kept in a data context under a DCKey built
 * from the embedded id. The same key is rebuilt from getEmbeddedId in every method, so reading,
 * creating and removing all act on one list. createNewItem makes the bean via createNewInstance,
 * runs the base initializeNewItem on it, and only then stores it.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataPropertyReferenceListController_GENERATED
		extends BeanListControllerBaseDOFW<DOMetaDataPropertyReference, DCDataContext<?>>
{
	public MetaDataPropertyReferenceListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dc, String embeddedId)
	{
		super(editMode, dc, DOMetaDataPropertyReference.class, embeddedId);
	}

	/**
	 * The cast is unchecked because the context returns untyped objects. It holds only while this
	 * key holds DOMetaDataPropertyReference beans alone.
	 */
	@SuppressWarnings("unchecked")
	public List<DOMetaDataPropertyReference> readBeans()
	{
		return (List<DOMetaDataPropertyReference>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}

	public DOMetaDataPropertyReference createNewItem()
	{
		DOMetaDataPropertyReference bean = createNewInstance();
		// Initialization precedes the add, so the bean placed in the context is already prepared.
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	public DOMetaDataPropertyReference createNewInstance()
	{
		DOMetaDataPropertyReference bean = new DOMetaDataPropertyReference();
		return bean;
	}

	public void removeBean(DOMetaDataPropertyReference bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}

	/**
	 * Narrows the base controller to MetaDataPropertyReferenceController. It throws
	 * ClassCastException if the base returns another type.
	 */
	protected MetaDataPropertyReferenceController getControllerForItem(DOMetaDataPropertyReference bean)
	{
		return (MetaDataPropertyReferenceController) super.getControllerForItem(bean);
	}

}
