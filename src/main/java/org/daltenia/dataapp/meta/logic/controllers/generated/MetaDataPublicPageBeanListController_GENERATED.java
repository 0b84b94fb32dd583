/*
 * Stores DOMetaDataPublicPageBean beans as a list in a data context under a DCKey built from the
 * embedded id. Each method rebuilds that key from getEmbeddedId, so all of them read or change the
 * same list. New items go through createNewInstance and then the base initializeNewItem before
 * they are appended to the context.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPublicPageBeanController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataPublicPageBeanListController_GENERATED extends BeanListControllerBaseDOFW<DOMetaDataPublicPageBean, DCDataContext<?>>
{
	public MetaDataPublicPageBeanListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dc, String embeddedId)
	{
		super(editMode, dc, DOMetaDataPublicPageBean.class, embeddedId);
	}

	/**
	 * getObjects is untyped, so this cast is unchecked. It is correct only if nothing but
	 * DOMetaDataPublicPageBean is stored under this key.
	 */
	@SuppressWarnings("unchecked")
	public List<DOMetaDataPublicPageBean> readBeans()
	{
		return (List<DOMetaDataPublicPageBean>) getContext().getObjects(new DCKey(getEmbeddedId()));
	}

	public DOMetaDataPublicPageBean createNewItem()
	{
		// Overriding createNewInstance changes the bean built here, and the initialize and add
		// steps still apply to it.
		DOMetaDataPublicPageBean bean = createNewInstance();
		initializeNewItem(bean);
		getContext().addListObject(new DCKey(getEmbeddedId()), bean);
		return bean;
	}

	public DOMetaDataPublicPageBean createNewInstance()
	{
		DOMetaDataPublicPageBean bean = new DOMetaDataPublicPageBean();
		return bean;
	}

	public void removeBean(DOMetaDataPublicPageBean bean)
	{
		getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
	}

	/**
	 * Narrows the base controller. A controller of any other type raises ClassCastException here.
	 */
	protected MetaDataPublicPageBeanController getControllerForItem(DOMetaDataPublicPageBean bean)
	{
		return (MetaDataPublicPageBeanController) super.getControllerForItem(bean);
	}

}
