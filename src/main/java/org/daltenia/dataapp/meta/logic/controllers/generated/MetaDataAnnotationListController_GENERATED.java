/*
 * Maintains the list of annotation beans held inside a parent data context under a key built from
 * the embedded id. Reading, adding and removing each build a fresh DCKey from that same id, so all
 * three operations work on one shared list in the context. New items are instantiated, initialized
 * and only then registered in that list.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataAnnotationController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataAnnotationListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataAnnotation,DCDataContext<?>> {
	 /**
	 * custom constructor
	 */
	public MetaDataAnnotationListController_GENERATED(ENUMEditMode mode, DCDataContext<?> dataContext, String embeddedId) 
	{
		super(mode, dataContext,DOMetaDataAnnotation.class, embeddedId);
	}

	/**
	 * read beans
	 */
	@Override
	public List<DOMetaDataAnnotation> readBeans()
	{
		// The context hands back the objects stored for this key without element type, so the cast
		// assumes every entry under this embedded id is an annotation bean.
		return (List<DOMetaDataAnnotation>)getContext().getObjects(new DCKey(getEmbeddedId()));
	}
	
	/**
	 * create new item
	 */
	@Override
	public DOMetaDataAnnotation createNewItem()
	{
		DOMetaDataAnnotation bean = createNewInstance();
		initializeNewItem(bean);
		// Registration comes after initializeNewItem, so the bean is already prepared when it
		// becomes visible through readBeans.
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	/**
	 * create new instance
	 */
	public DOMetaDataAnnotation createNewInstance()
	{
		DOMetaDataAnnotation bean = new DOMetaDataAnnotation();
		return bean;
	}
	
	/**
	 * remove bean
	 */
	@Override
	public void removeBean(DOMetaDataAnnotation bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}
	
	/**
	 * get controller of item
	 */
	@Override
	protected MetaDataAnnotationController getControllerForItem(DOMetaDataAnnotation bean)
	{
		// Narrows the base class result to the concrete annotation controller; a controller of any
		// other type here would raise a ClassCastException.
		return (MetaDataAnnotationController) super.getControllerForItem(bean);
	}
}
