/*
 * Edits the DOMetaDataEntityViewMapping list kept in a shared DCDataContext under a DCKey made
 * from the embedded id. Reading, creating and removing items all work on that context list
 * directly, so this controller holds no list of its own. Per-item controllers come from the base
 * class and are narrowed to MetaDataEntityViewMappingController.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewMappingController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataEntityViewMappingListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataEntityViewMapping, DCDataContext<?>> {

	public MetaDataEntityViewMappingListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dataContext, String embeddedId) {
		super(editMode, dataContext, DOMetaDataEntityViewMapping.class, embeddedId);
	}
	

	/**
	 * The unchecked cast inspects no elements, so a non-mapping object under this key fails only
	 * where it is used.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<DOMetaDataEntityViewMapping> readBeans() {
		return (List<DOMetaDataEntityViewMapping>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}
	
	/**
	 * The bean is initialized before it is added, so the context list receives it already
	 * prepared.
	 */
	@Override
	public DOMetaDataEntityViewMapping createNewItem() {
		DOMetaDataEntityViewMapping bean = createNewInstance();
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}
	
	/**
	 * This method is public and separate from createNewItem, so a subclass can change construction
	 * while keeping initialization and registration.
	 */
	public DOMetaDataEntityViewMapping createNewInstance() {
		DOMetaDataEntityViewMapping bean = new DOMetaDataEntityViewMapping();
		return bean;
	}
	
	@Override
	public void removeBean(DOMetaDataEntityViewMapping bean) {
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}
	
	@Override
	protected MetaDataEntityViewMappingController getControllerForItem(DOMetaDataEntityViewMapping item) {
		return (MetaDataEntityViewMappingController)super.getControllerForItem(item);
	}
	
}
