/*
 * Root of the bean creation meta data, bound to the "metaData" XML element. It presets naming
 * defaults such as class prefixes, "undefined" packages and framework base class names. It holds
 * the lists of data types, entities, references, page beans and authorization types that XML
 * binding fills. It also collects further meta data objects added by code through addSubMetaData,
 * and getSubMetaData returns that live list.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.meta.data.entities.DOMetaData;

@XmlRootElement(name = "metaData")
public class BCIMetaData extends DOMetaData {

	/**
	 * JAXB creates instances through this no-arg constructor, so these defaults stay for any value
	 * the XML document does not set.
	 */
	public BCIMetaData() {
		// add defaults
		setId("undefined");
		setEntityClassPackage("undefined.data.entities");
		setEntityClassPrefix("DO");
		setEntityViewClassPrefix("VI");
		setEntityTablePrefix("TAB");
		// No schema by default; a schema is used only if the meta data sets one.
		setEntityTableSchema(null);
		setDataContextClassPackage("undefined.data.datacontexts");
		setDataContextClassPrefix("DC");
		setDataContextClassGeneratedSuffix("_GENERATED");
		setControllerClassPackage("undefined.logic.controllers");
		setViewClassPackage("undefined.view.dialogs");
		setDataContextBaseClassName("org.daltenia.dataapp.logic.entities.datacontext.DCDataContext");
		setControllerBaseClassName("org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW");
		setListControllerBaseClassName("org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW");
		setListUIBaseClassName("org.daltenia.jsfserver.pagebean.PageBean");
		setListOneCellUIBaseClassName("org.daltenia.jsfserver.pagebean.PageBean");
		setDetailUIBaseClassName("org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor");
		setBeanGridUIBaseClassName("org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor");
		setTenantColumn("tenant");
		setAuthorityRequestClassPackage("org.daltenia.dataapp.logic.authority");
	}

	List<BCIDataType> m_dataTypes = new ArrayList<BCIDataType>();
	List<BCIEntity> m_entities = new ArrayList<BCIEntity>();
	List<BCIPropertyReference> m_references = new ArrayList<BCIPropertyReference>();
	List<BCIPublicPageBean> m_pageBeans = new ArrayList<BCIPublicPageBean>();
	List<BCIAuthorizationType> m_authorizationTypes = new ArrayList<BCIAuthorizationType>();
	List<BCIMetaData> m_subMetaData = new ArrayList<BCIMetaData>();

	/**
	 * The element name is singular: each repeated "dataType" element becomes one entry of this
	 * list.
	 */
	@XmlElement(name = "dataType")
	public List<BCIDataType> getDataTypes() {
		return m_dataTypes;
	}

	/**
	 * Setters replace the whole list, while getters hand out the live list, so callers can add to
	 * it in place.
	 */
	public void setDataTypes(List<BCIDataType> dataTypes) {
		m_dataTypes = dataTypes;
	}

	@XmlElement(name = "entity")
	public List<BCIEntity> getEntities() {
		return m_entities;
	}

	public void setEntities(List<BCIEntity> entities) {
		m_entities = entities;
	}

	@XmlElement(name = "reference")
	public List<BCIPropertyReference> getReferences() {
		return m_references;
	}

	public void setReferences(List<BCIPropertyReference> references) {
		m_references = references;
	}

	@XmlElement(name = "pageBean")
	public List<BCIPublicPageBean> getPageBeans() {
		return m_pageBeans;
	}

	public void setPageBeans(List<BCIPublicPageBean> pageBeans) {
		m_pageBeans = pageBeans;
	}

	@XmlElement(name = "authorizationType")
	public List<BCIAuthorizationType> getAuthorizationTypes() {
		return m_authorizationTypes;
	}

	public void setAuthorizationTypes(List<BCIAuthorizationType> authorizationTypes) {
		m_authorizationTypes = authorizationTypes;
	}

	/**
	 * Sub meta data that was added to this meta data via addSubMetaData().
	 */
	public List<BCIMetaData> getSubMetaData () {
		return m_subMetaData;
	}
	/**
	 * Appends without any duplicate or null check; the same object added twice appears twice.
	 */
	public void addSubMetaData ( BCIMetaData metaData ) {
		m_subMetaData.add(metaData);
	}
	
}
