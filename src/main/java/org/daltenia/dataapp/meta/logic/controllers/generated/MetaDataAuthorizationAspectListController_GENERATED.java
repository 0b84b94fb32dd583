/*
 * Maintains the authorization-aspect beans that belong to a parent data context, stored there as a
 * list under a key derived from the embedded id. Every read, add and remove builds its DCKey from
 * that id, so they all address the same list. Adding a row runs in a fixed order: plain
 * instantiation, then initialization by the base class, then registration in the context, and the
 * new bean is returned to the caller.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationAspectController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataAuthorizationAspectListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataAuthorizationAspect,DCDataContext<?>> {
	 /**
	 * custom constructor
	 */
	public MetaDataAuthorizationAspectListController_GENERATED(ENUMEditMode mode, DCDataContext<?> dataContext, String embeddedId) 
	{
		super(mode, dataContext,DOMetaDataAuthorizationAspect.class, embeddedId);
	}

	/**
	 * read beans
	 */
	@Override
	public List<DOMetaDataAuthorizationAspect> readBeans()
	{
		// Unchecked cast: the list found under this key is expected to contain only
		// authorization-aspect beans.
		return (List<DOMetaDataAuthorizationAspect>)getContext().getObjects(new DCKey(getEmbeddedId()));
	}
	
	/**
	 * create new item
	 */
	@Override
	public DOMetaDataAuthorizationAspect createNewItem()
	{
		DOMetaDataAuthorizationAspect bean = createNewInstance();
		initializeNewItem(bean);
		// Adding to the context happens last, so a bean that fails during initialization never
		// appears in the list.
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	/**
	 * create new instance
	 */
	public DOMetaDataAuthorizationAspect createNewInstance()
	{
		// Kept separate from createNewItem so a bean can be built without being initialized or
		// added to the context.
		DOMetaDataAuthorizationAspect bean = new DOMetaDataAuthorizationAspect();
		return bean;
	}
	
	/**
	 * remove bean
	 */
	@Override
	public void removeBean(DOMetaDataAuthorizationAspect bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}
	
	/**
	 * get controller of item
	 */
	@Override
	protected MetaDataAuthorizationAspectController getControllerForItem(DOMetaDataAuthorizationAspect bean)
	{
		// The cast requires the base class to have produced a
		// MetaDataAuthorizationAspectController for this bean.
		return (MetaDataAuthorizationAspectController) super.getControllerForItem(bean);
	}
}
