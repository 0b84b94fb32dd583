/*
 * Edits the DOMetaDataEntityViewProperty list kept in a shared DCDataContext under a DCKey made
 * from the embedded id. Reading, creating and removing items all work on that context list
 * directly, so this controller holds no list of its own. Per-item controllers come from the base
 * class and are narrowed to MetaDataEntityViewPropertyController.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewPropertyController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataEntityViewPropertyListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataEntityViewProperty, DCDataContext<?>> {

	public MetaDataEntityViewPropertyListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dataContext, String embeddedId) {
		super(editMode, dataContext, DOMetaDataEntityViewProperty.class, embeddedId);
	}
	

	/**
	 * The unchecked cast inspects no elements, so a non-property object under this key fails only
	 * where it is used.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<DOMetaDataEntityViewProperty> readBeans() {
		return (List<DOMetaDataEntityViewProperty>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}
	
	/**
	 * The bean is initialized before it is added, so the context list receives it already
	 * prepared.
	 */
	@Override
	public DOMetaDataEntityViewProperty createNewItem() {
		DOMetaDataEntityViewProperty bean = createNewInstance();
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}
	
	public DOMetaDataEntityViewProperty createNewInstance() {
		DOMetaDataEntityViewProperty bean = new DOMetaDataEntityViewProperty();
		return bean;
	}
	
	/**
	 * Each call builds a new DCKey from the same embedded id as createNewItem. Whether it reaches
	 * the same list depends on how the context compares keys.
	 */
	@Override
	public void removeBean(DOMetaDataEntityViewProperty bean) {
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}
	
	@Override
	protected MetaDataEntityViewPropertyController getControllerForItem(DOMetaDataEntityViewProperty item) {
		return (MetaDataEntityViewPropertyController)super.getControllerForItem(item);
	}
	
}
