package org.daltenia.ccee.datacontext.attach;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.datacontext.IAttachedDataContextInfo;
import org.daltenia.ccee.datacontext.IAttachedDataContextInfoCreator;
import org.daltenia.ccee.db.cache.CACHESql;
import org.daltenia.ccee.weakcache.ICachedObjectCreator;
import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.controller.app.IBeanListController;

/* 
 * Attached data context info relating the data context to the data application controllers bound to it.
 * 
 * This object is always attached to the root data context. Accessor methods then relate
 * to the controllers of the root data context and of its child data contexts.
 */
public class ADCIControllers implements IAttachedDataContextInfo
{
    CACHESql m_cacheSQL = new CACHESql();

    /**
     * Keyed by the bean itself, so lookup follows the bean's equals and hashCode.
     */
    Map<Object, Object> m_instanceControllers = new HashMap<Object, Object>();

    /**
     * Keyed by "<owning context uuid>/<name>" so that list controllers of different child contexts
     * never collide.
     */
    Map<String, Object> m_listControllers = new HashMap<String, Object>();

    /**
     * gets / creates instance of ADCIControllers attached to the root of the given data context
     */
    public static ADCIControllers instance( DataContext<?, ?> dataContext )
    {
        //
        // attach to root data context
        //
        dataContext = dataContext.getRootDataContext();

        //
        // get the adci out of the data context
        //
        ADCIControllers adci = dataContext.getAttachedDataContextInfo(ADCIControllers.class, new IAttachedDataContextInfoCreator<ADCIControllers>()
        {
            @Override
            public ADCIControllers createInstance()
            {
                return new ADCIControllers();
            }
        }

        );
        return adci;
    }

    public <BEANCLASS> IBeanInstanceController<BEANCLASS> getCreateController( BEANCLASS bean, ICachedObjectCreator<BEANCLASS> creator )
    {
        Object o = m_instanceControllers.get(bean);
        // A null returned by the creator is stored but still reads as absent, so the creator runs
        // again on the next call.
        if (o == null)
        {
            o = creator.createNewInstance();
            m_instanceControllers.put(bean, o);
        }
        return (IBeanInstanceController<BEANCLASS>) o;
    }

    public <BEANCLASS> IBeanListController<BEANCLASS> getCreateListController( DataContext<?, ?> owningDataContext, String name, ICachedObjectCreator<BEANCLASS> creator )
    {
        // Example: uuid "a1" and name "items" give "a1/items"; the same name under uuid "b2" gets
        // its own controller.
        String mapKey = owningDataContext.getUuid() + "/" + name;
        Object o = m_listControllers.get(mapKey);
        if (o == null)
        {
            o = creator.createNewInstance();
            m_listControllers.put(mapKey, o);
        }
        return (IBeanListController<BEANCLASS>) o;
    }

}
