/*
 * Maintains the list of authorization-type beans held by a parent data context under a key built
 * from the embedded id. The read, add and remove methods each derive their DCKey from that one id,
 * so they share one list. A new row is created plainly, initialized by the base class and only
 * then stored in the context before it is returned.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationTypeController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataAuthorizationTypeListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataAuthorizationType,DCDataContext<?>> {
	 /**
	 * custom constructor
	 */
	public MetaDataAuthorizationTypeListController_GENERATED(ENUMEditMode mode, DCDataContext<?> dataContext, String embeddedId) 
	{
		super(mode, dataContext,DOMetaDataAuthorizationType.class, embeddedId);
	}

	/**
	 * read beans
	 */
	@Override
	public List<DOMetaDataAuthorizationType> readBeans()
	{
		// Unchecked cast: every object the context holds under this key is taken to be an
		// authorization-type bean.
		return (List<DOMetaDataAuthorizationType>)getContext().getObjects(new DCKey(getEmbeddedId()));
	}
	
	/**
	 * create new item
	 */
	@Override
	public DOMetaDataAuthorizationType createNewItem()
	{
		DOMetaDataAuthorizationType bean = createNewInstance();
		initializeNewItem(bean);
		// Storing after initializeNewItem means readBeans never returns a half-initialized bean.
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	/**
	 * create new instance
	 */
	public DOMetaDataAuthorizationType createNewInstance()
	{
		// Only instantiates; initialization and registration stay with createNewItem.
		DOMetaDataAuthorizationType bean = new DOMetaDataAuthorizationType();
		return bean;
	}
	
	/**
	 * remove bean
	 */
	@Override
	public void removeBean(DOMetaDataAuthorizationType bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}
	
	/**
	 * get controller of item
	 */
	@Override
	protected MetaDataAuthorizationTypeController getControllerForItem(DOMetaDataAuthorizationType bean)
	{
		// Requires the base class to supply a MetaDataAuthorizationTypeController for this bean,
		// otherwise a ClassCastException is raised.
		return (MetaDataAuthorizationTypeController) super.getControllerForItem(bean);
	}
}
