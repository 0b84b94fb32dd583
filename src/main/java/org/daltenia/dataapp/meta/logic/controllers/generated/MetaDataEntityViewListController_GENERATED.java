/*
 * Edits the DOMetaDataEntityView list that a shared DCDataContext stores under a DCKey built from
 * the embedded id. Reading, adding and removing all act directly on that context list, so the
 * controller keeps no copy of its own. Per-item controllers come from the base class, narrowed to
 * MetaDataEntityViewController.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataEntityViewListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataEntityView, DCDataContext<?>> {

	public MetaDataEntityViewListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dataContext, String embeddedId) {
		super(editMode, dataContext, DOMetaDataEntityView.class, embeddedId);
	}
	

	/**
	 * The cast checks no elements, so anything else stored under this key fails only where it is
	 * used.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<DOMetaDataEntityView> readBeans() {
		return (List<DOMetaDataEntityView>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}
	
	/**
	 * Initialization runs before the add, so the bean enters the context list already prepared.
	 */
	@Override
	public DOMetaDataEntityView createNewItem() {
		DOMetaDataEntityView bean = createNewInstance();
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}
	
	public DOMetaDataEntityView createNewInstance() {
		DOMetaDataEntityView bean = new DOMetaDataEntityView();
		return bean;
	}
	
	@Override
	public void removeBean(DOMetaDataEntityView bean) {
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}
	
	@Override
	protected MetaDataEntityViewController getControllerForItem(DOMetaDataEntityView item) {
		return (MetaDataEntityViewController)super.getControllerForItem(item);
	}
	
}
