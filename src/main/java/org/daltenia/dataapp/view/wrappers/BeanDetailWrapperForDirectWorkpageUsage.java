/*
 * Builds a bean detail UI inside a workpage once a dispatcher is attached: it reads the entity id
 * from the workpage's "entity" parameter, asks BCIRuntime for that entity's detail page bean
 * class, instantiates it and hands it to prepare. A lifecycle listener added to the workpage
 * vetoes a normal close while the detail UI holds dirty content, and calls destroy on a forced
 * close. Closing from the wrapper force-closes its own workpage.
 */
package org.daltenia.dataapp.view.wrappers;

import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.workplace.IWorkpageAwarePageBean;
import org.daltenia.workplace.IWorkpageDispatcher;
import org.daltenia.workplace.WorkpageDefaultLifecycleListener;

public class BeanDetailWrapperForDirectWorkpageUsage extends BeanDetailWrapper implements IWorkpageAwarePageBean
{
    static final String    PARAM_ENTITY      = "entity";

    IWorkpageDispatcher    m_dispatcher;

    public void setWorkpageDispatcher( IWorkpageDispatcher dispatcher )
    {
        // Re-passing the same dispatcher returns early, so the listener is not added twice and the
        // UI is not rebuilt.
        if ( m_dispatcher == dispatcher )
            return;
        m_dispatcher = dispatcher;
        dispatcher.getWorkpage().addLifecycleListener( new WorkpageDefaultLifecycleListener()    {

            public boolean close()
            {
                if ( m_detailUI != null && m_detailUI.checkIfContentIsDirty() )
                {
                    // Returning false keeps the workpage open; processCloseAndDirty handles the
                    // unsaved content instead.
                    processCloseAndDirty();
                    return false;
                }
                else
                {
                    return true;
                }
            }

            @Override
            public void closeForced()
            {
                destroy();
            }

        } );

        // Must follow the assignment above, because initializeByParam reads the workpage through
        // m_dispatcher.
        initializeByParam();
    }

    public IWorkpageDispatcher getOwningDispatcher()
    {
        return m_dispatcher;
    }

    @Override
    protected void processClose()
    {
        // Needs setWorkpageDispatcher to have run first, otherwise m_dispatcher is null.
        m_dispatcher.getWorkpageContainer().closeWorkpageForced( m_dispatcher.getWorkpage() );

        super.processClose();
    }

    protected void initializeByParam()
    {
        String entityId = m_dispatcher.getWorkpage().getParam( PARAM_ENTITY );
        // Without the parameter no detail bean is prepared.
        if ( entityId != null )
        {
            try
            {
                String detailPageBeanClassName = BCIRuntime.instance().getDetailDialogPageBeanClassName( entityId );

                Class detailPageBeanClass = CCClassResolver.resolveClass( detailPageBeanClassName,
                        ENUMCallerType.APPLICATIONFRAMEWORK );
                EditorBeanInstanceFrameOutestEditor detailPageBean = (EditorBeanInstanceFrameOutestEditor) detailPageBeanClass
                        .getConstructor().newInstance();
                prepare( detailPageBean, null );
            }
            catch ( Throwable t )
            {
                // Any failure, such as an unresolvable class, no public no-arg constructor or a
                // failed cast, surfaces as an Error whose message holds only the entity id.
                throw new Error( "Problem occurred when creating detail UI for entity: " + entityId );
            }
        }
    }

}
