/*
 * Page-bean component that turns configured bean entries into live page beans, adding one list
 * item per entry that passes the visibility check. initializePageBean copies string init data onto
 * the configuration object. initializePageBeanConfigItems then appends one
 * ConfigurationBeanInstance per matching config item and rebuilds m_pageBeanList. It creates each
 * bean through the listener given to prepare or, without one, by class name. For the listener to
 * take effect, prepare must be called before config items are initialized. The list items and
 * getStatus then report ERROR when a created IEditorPageBean is in error.
 */
package org.daltenia.dataapp.view.layout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.daltenia.dataapp.system.RuntimeParameters;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.util.ObjectCreationUtil;
import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.IEditorPageBean;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.log.CLog;
import org.daltenia.util.log.CLogConstants;
import org.daltenia.util.valuemgmt.PojoManager;

public class LayoutBase
        extends PageBeanComponent
        implements Serializable {

    /**
     * Lets the owner create each bean from its configuration entry; a null return skips that
     * entry.
     */
    public static interface IListener extends Serializable {
        public IPageBean createBean(ConfigurationBeanInstance ctm);
    }

    /**
     * Returns null here; each layout subclass overrides it with its own expression.
     */
    public String getRootExpressionUsedInPage() {
        return null;
    }

    private IListener m_listener;

    public void prepare(IListener listener) {
        m_listener = listener;
    }

    @Override
    public void initializePageBean(Map<String, String> initData) {
        super.initializePageBean(initData);
        // Null init data leaves the configuration untouched; otherwise the string map is handed to
        // PojoManager to fill m_configuration.
        if (initData != null) {
            PojoManager.transferStringMapDataIntoPojo(initData, m_configuration, false);
        }
    }

    @Override
    public void initializePageBeanConfigItems(List<PageBeanConfigItem> configItems) {
        super.initializePageBeanConfigItems(configItems);
        // Only items whose type equals the simple name of ConfigurationBeanInstance become
        // entries. They are appended to the existing list, so repeating this call adds the same
        // entries again.
        for (PageBeanConfigItem ci : configItems) {
            if (ConfigurationBeanInstance.class.getSimpleName().equals(ci.getType())) {
                // Each item's params map fills the title and beanInstanceClassName through the
                // property setters.
                ConfigurationBeanInstance ct = (ConfigurationBeanInstance) PojoManager.createPojoFromStringMapData(ConfigurationBeanInstance.class, ci.getParams(), false);
                m_configuration.getBeans().add(ct);
            }
        }
        // The bean list, unlike the configuration entries, is rebuilt from scratch on every call.
        m_pageBeanList.clear();
        if (!m_configuration.getBeans().isEmpty()) {
            for (ConfigurationBeanInstance ctm : m_configuration.getBeans()) {
                // Entries failing checkIfBeanIsShown get no list item, so the list keeps
                // configuration order minus the skipped entries.
                if (checkIfBeanIsShown(ctm)) {
                    try {
                        // With a listener, creation is delegated entirely; a null result adds no
                        // item.
                        if (m_listener != null) {
                            IPageBean beanInstance = m_listener.createBean(ctm);
                            if (beanInstance != null) {
                                m_pageBeanList.add(new BeanInstanceBaseListItem(beanInstance, ctm.getTitle()));
                            }
                        } else {
                            // Without a listener, ObjectCreationUtil builds the bean from its
                            // class name; a null result again adds no item.
                            IPageBean beanInstance = ObjectCreationUtil.createPageBeanOf(ctm.getBeanInstanceClassName());
                            if (beanInstance != null) {
                                m_pageBeanList.add(new BeanInstanceBaseListItem(beanInstance, ctm.getTitle()));
                            }
                        }
                    } catch (Exception e) {
                        // An exception while creating one bean is logged with its class name, and
                        // the loop moves on to the next entry.
                        CLog.L.log(CLogConstants.LL_ERR, String.format("Problem get instance for '%s'", ctm.getBeanInstanceClassName()), e);

                    }
                } else {
                    // Reached both for a null class name and for one listed among the hidden
                    // screen parts.
                    CLog.L.log(CLogConstants.LL_ERR, "Class name of bean editor instance is empty");
                }
            }
        }
    }

    /**
     * An entry is shown only if its class name is non-null and absent from the runtime list of
     * hidden screen parts. An empty but non-null name passes.
     */
    private boolean checkIfBeanIsShown(ConfigurationBeanInstance ctm) {
        if (ctm.getBeanInstanceClassName() == null) {
            return false;
        }
        if (RuntimeParameters.getHiddenScreenPartsTEMPONLY().contains(ctm.getBeanInstanceClassName())) {
            return false;
        }
        return true;
    }

    /**
     * ***********************************************************************
     * handling of configuration
     * ***********************************************************************
     */
    private MultiBaseConfiguration m_configuration = new MultiBaseConfiguration();

    /**
     * ***********************************************************************
     * handling of bean list
     * ***********************************************************************
     */
    List<BeanInstanceBaseListItem> m_pageBeanList = new ArrayList<>();

    /**
     * Inner, non-static list item pairing a created page bean with the entry's title as its key;
     * each instance holds a reference to its enclosing LayoutBase.
     */
    public class BeanInstanceBaseListItem implements Serializable {

        IPageBean i_pagebean;
        String i_key;

        public BeanInstanceBaseListItem(IPageBean pagebean, String key) {
            i_pagebean = pagebean;
            i_key = key;
        }

        public IPageBean getPagebean() {
            return i_pagebean;
        }

        public void setPagebean(IPageBean pagebean) {
            this.i_pagebean = pagebean;
        }

        public String getKey() {
            return i_key;
        }

        public void setKey(String key) {
            this.i_key = key;
        }

        /**
         * Asks the bean for its status only when it is an IEditorPageBean; any other bean, or a
         * null one, counts as OK.
         */
        public ENUMEditorStatus getStatus() {
            if (i_pagebean instanceof IEditorPageBean) {
                return ((IEditorPageBean) i_pagebean).getStatus();
            }
            return ENUMEditorStatus.OK;
        }

        /**
         * Gives the error image only for ERROR; WARNING and OK give null.
         */
        public String getErrorImage() {
            if (this.getStatus() == ENUMEditorStatus.ERROR) {
                return DataAppUtil.getErrorImage();
            }
            return null;
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see each rebuild.
     */
    public List<BeanInstanceBaseListItem> getPageBeanList() {
        return m_pageBeanList;
    }

    /**
     * Returns ERROR as soon as one item is in error, and OK otherwise, including for an empty
     * list; an item's WARNING is not passed on.
     */
    public ENUMEditorStatus getStatus() {
        for (BeanInstanceBaseListItem item : m_pageBeanList) {
            if (item.getStatus() == ENUMEditorStatus.ERROR) {
                return ENUMEditorStatus.ERROR;
            }
        }
        return ENUMEditorStatus.OK;
    }
}
