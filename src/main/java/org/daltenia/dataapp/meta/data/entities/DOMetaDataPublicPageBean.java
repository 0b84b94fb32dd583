/*
 * Describes a public page bean entry as a serializable bean with two properties, each in a field
 * behind a getter and setter pair. Class annotations map it to the table TABMetaDataPublicPageBean
 * with tenant column "tenant", and name its controller, data context and dialog classes as
 * strings. JAXB writes both properties as XML attributes.
 */
package org.daltenia.dataapp.meta.data.entities;

import java.io.Serializable;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

@doentity(
    table ="TABMetaDataPublicPageBean",
    tenantColumn="tenant",
    isTransient=true)
@doclassmapping(
    metaDataId="daltenia_dataapp",
    entityId="metaDataPublicPageBean",
    controllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataPublicPageBeanController",
    dataContextClassName="org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPublicPageBean",
    listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataPublicPageBeanListController",
    detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataPublicPageBeanDetail",
    beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataPublicPageBeanBeanGrid"
)
@XmlRootElement
public class DOMetaDataPublicPageBean
implements Serializable
    {
        
    /**
     * The key is also mandatory, the only key in these beans to be so. Its pattern allows dots and
     * square brackets, so a value like "pages.Main[0]" fits.
     */
    public static final String P_pageBeanId = "pageBeanId";
    String m_pageBeanId;
    @doproperty(key=true)
    @XmlAttribute
    @dovalidationinfo(regex="[a-zA-Z0-9_.\\[\\]]+", mandatory=true, convertEmptyToNull=true, charMaxLength=100)
    public String getPageBeanId()
        {
        return m_pageBeanId;
        }
    public void setPageBeanId( String value )
        {
        m_pageBeanId = value;
        }
    
    // ---------------------------------------------------

    public static final String P_text = "text";
    /**
     * Text is mandatory, with at most 100 characters.
     */
    String m_text;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(mandatory=true, charMaxLength=100)
    public String getText()
        {
        return m_text;
        }
    public void setText( String value )
        {
        m_text = value;
        }

    
    }
