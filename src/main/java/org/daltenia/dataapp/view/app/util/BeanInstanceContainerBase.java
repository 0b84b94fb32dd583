/*
 * Base for editors that host a LayoutBase of nested page beans. Callers use the four-argument
 * prepare, which runs the inherited editor preparation and then hands the layout a listener that
 * builds each nested bean through ProviderFactoryEditorBeanInstance from its configuration's class
 * name. Each nested bean receives this editor's edit mode, data context and bean. The status
 * combines this editor's own error state with the layout's status.
 */
package org.daltenia.dataapp.view.app.util;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.ProviderFactoryEditorBeanInstance;
import org.daltenia.dataapp.view.layout.ConfigurationBeanInstance;
import org.daltenia.dataapp.view.layout.LayoutBase;
import org.daltenia.jsfserver.pagebean.IPageBean;

public abstract class BeanInstanceContainerBase<BEANCLASS>
    extends EditorBeanInstanceBase<BEANCLASS>
{
    IListener m_listener;

    protected LayoutBase m_container;

    public interface IListener
    {
    }

    public BeanInstanceContainerBase()
    {
    }

    @Override
    public void prepare(ENUMEditMode editMode, DCDataContext<?> dataContext, BEANCLASS bean)
    {
        // The inherited three-argument prepare always throws here, so callers must use the
        // overload that also takes the layout.
        throw new IllegalArgumentException("");
    }

    public void prepare(LayoutBase pageContainer, ENUMEditMode editMode,
            DCDataContext<?> dataContext, BEANCLASS bean)
    {
        // we take all the preparation that the standard editor provides us
        super.prepare(editMode, dataContext, bean);
        // With a null layout, m_container is not touched and getStatus falls back to the inherited
        // status.
        if (pageContainer != null)
        {
            m_container = pageContainer;
            m_container.prepare(new LayoutBase.IListener()
            {
                public IPageBean createBean(ConfigurationBeanInstance configuration)
                {
                    // Called by the layout for each nested bean configuration, so every nested
                    // editor shares this editor's mode, data context and bean.
                    IPageBean result = ProviderFactoryEditorBeanInstance.instance()
                            .createEditorBeanInstance(configuration.getBeanInstanceClassName(),
                                    getEditMode(), getDataContext(), getBean());
                    return result;
                };
            });
        }
    }

    @Override
    public ENUMEditorStatus getStatus()
    {
        // An error from this editor itself takes precedence. Otherwise the layout's status is
        // reported, or this editor's own status when there is no layout.
        if (super.getStatus() == ENUMEditorStatus.ERROR)
            return ENUMEditorStatus.ERROR;
        if (m_container == null)
            return super.getStatus();
        return m_container.getStatus();
    }

    public LayoutBase getContainer()
    {
        return m_container;
    }

}
