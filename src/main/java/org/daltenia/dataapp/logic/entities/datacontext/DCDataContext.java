/*
 * Base for data contexts whose content is addressed by DCKey, built on DataContextDOFW. It narrows
 * the parent and child context getters to DCDataContext and picks the class of a child context
 * through the factory in m_createInstanceDataContext. Once the home object is registered, it
 * preloads each embedded entity that the BCI runtime metadata marks to be created if missing.
 * Reading content beyond the home object is left to subclasses.
 */
package org.daltenia.dataapp.logic.entities.datacontext;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.attach.ADCIValidationResult;
import org.daltenia.ccee.datacontext.dofw.DataContextDOFW;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.controller.app.ProviderFactoryDataContext;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceDataContext;

/**
 * Base class of all data contexts. Provides all settings that are needed - e.g. the {@link ICreateInstanceDataContext}.
 *
 * @param <HOMEOBJECTCLASS>
 */
public abstract class DCDataContext<HOMEOBJECTCLASS> extends DataContextDOFW<HOMEOBJECTCLASS, DCKey> implements ICCEEConstants {

    /**
     * Taken from ProviderFactoryDataContext when each instance is built; maps a bean's runtime
     * class to the data context class used for its child context.
     */
    ICreateInstanceDataContext m_createInstanceDataContext = ProviderFactoryDataContext.instance();

    public DCDataContext(HOMEOBJECTCLASS homeObject) {
        super(homeObject);
    }

    public DCDataContext(String dbContextName, HOMEOBJECTCLASS homeObject) {
        super(dbContextName, homeObject);
    }

    public ADCIValidationResult getAttachedDataContextInfoValidationResult() {
        return getAttachedDataContextInfo(ADCIValidationResult.class);
    }

    @Override
    public DCDataContext<?> getParentDataContext() {
        return (DCDataContext<?>) super.getParentDataContext();
    }

    @Override
    public DCDataContext<?> getCreateChildDataContext(Object bean) {
        return (DCDataContext<?>) super.getCreateChildDataContext(bean);
    }

    @Override
    protected Object readContent(DCKey contentType) {
        // Subclasses that hold content besides the home object must override this; any key that
        // reaches here stops with an Error naming that key.
        throw new Error("Unknown content type: " + contentType
            + ". This method must be implemented for all data contexts that manage more than just the home object.");
    }

    @Override
    protected Class getClassForChildDataContext(Object bean) {
        return m_createInstanceDataContext.findDataContextClassForBeanClass(bean.getClass());
    }

    @Override
    protected void loadEmbeddedObjectsAfterRegisterHomeObject() {
        super.loadEmbeddedObjectsAfterRegisterHomeObject();
        try {
            BCIRuntime bciRuntime = BCIRuntime.instance();
            BCIEntity entity = bciRuntime.getEntityByClassName(getHomeObject().getClass().getName(), true);
            for (BCIEmbeddedEntity embeddedEntity : entity.getEmbeddedEntities()) {
                if (embeddedEntity.getCreateIfNotExists()) {
                    // Requests content under the embedded entity's id as a property-style DCKey,
                    // so it is loaded right after registration; that id must not contain '/' or
                    // '.', or the DCKey constructor throws.
                    getContent(new DCKey(embeddedEntity.getId()));
                }
            }
        } catch (Throwable t) {
            // Any failure, Errors included, is only logged as a warning, so registration of the
            // home object still completes without the preloaded objects.
            AppLog.L.log(
                AppLog.LL_WAR,
                "Problem when loading initial objects into data context: " + getClass().getName(),
                t);
        }

    }
}
