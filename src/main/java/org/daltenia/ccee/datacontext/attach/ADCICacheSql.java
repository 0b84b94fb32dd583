package org.daltenia.ccee.datacontext.attach;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.datacontext.IAttachedDataContextInfo;
import org.daltenia.ccee.datacontext.IAttachedDataContextInfoCreator;
import org.daltenia.ccee.db.cache.CACHESql;
import org.daltenia.dataapp.controller.app.BeanInstanceDefaultController;
import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;

/**
 * This class is intended to attach a CACHESql object to the data context, so that the
 * same CACHESql object is kept together with the data context.
 * 
 * Use static CACHESql( ) methods to get / create a CACHESql object belonging to the same data context
 * as the provided referenced objects.
 */
public class ADCICacheSql implements IAttachedDataContextInfo
{
    /**
     * Each ADCICacheSql owns one CACHESql, so every caller that gets this info from a data context
     * shares the same cache object.
     */
    CACHESql m_cacheSQL = new CACHESql();

    /**
     * Shortcut to CACHESql( DataContext ) using the controller's data context
     * 
     * @param controller
     * @return
     */
    public static CACHESql CACHESql( BeanListControllerBaseDOFW controller )
    {
        // The two controller types expose their data context under different getter names.
        return CACHESql(controller.getContext());
    }

    /**
     * Shortcut to CACHESql( DataContext ) using the controller's data context
     * 
     * @param controller
     * @return
     */
    public static CACHESql CACHESql( BeanInstanceDefaultController<?> controller )
    {
        return CACHESql(controller.getDataContext());
    }

    /**
     * Get CACHESql object that can be used to interact with the database. For a specific data context
     * it is the same - as long as the data context is the same.
     * 
     * Implementation is technically to put an attached  ADCICacheSql object into the data context.
     * 
     * @return CACHESql object to be used to interact
     */
    public static CACHESql CACHESql( DataContext<?, ?> dataContext )
    {
        //
        // get the adci out of the data context
        //
        ADCICacheSql adci = dataContext.getAttachedDataContextInfo(ADCICacheSql.class, new IAttachedDataContextInfoCreator<ADCICacheSql>()
        {
            // Creator used when the data context holds no ADCICacheSql yet; otherwise the stored
            // instance, and with it the same CACHESql, is returned.
            @Override
            public ADCICacheSql createInstance()
            {
                return new ADCICacheSql();
            }
        }

        );

        //
        // result instance ist the cacheSQL statement in the adci
        //
        return adci.m_cacheSQL;
    }

}
