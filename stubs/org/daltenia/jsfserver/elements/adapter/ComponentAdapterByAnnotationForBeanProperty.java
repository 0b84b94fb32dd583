// Stand-in for the UI renderer's adapter of one bean property: reads and writes the property through its getter/setter (real, tiny).
package org.daltenia.jsfserver.elements.adapter;

import java.lang.reflect.Method;

import org.daltenia.jsfserver.elements.IBaseComponent;

public class ComponentAdapterByAnnotationForBeanProperty<BEANCLASS> extends ComponentAdapterByAnnotation
{
    BEANCLASS m_bean;
    IBeanAccess<BEANCLASS> m_beanAccess;
    String m_property;
    String m_componentAttribute;

    public ComponentAdapterByAnnotationForBeanProperty(BEANCLASS bean, String property)
    {
        m_bean = bean;
        m_property = property;
    }

    public ComponentAdapterByAnnotationForBeanProperty(IBeanAccess<BEANCLASS> beanAccess, String property)
    {
        m_beanAccess = beanAccess;
        m_property = property;
    }

    public BEANCLASS getBean()
    {
        return m_beanAccess != null ? m_beanAccess.getBean() : m_bean;
    }

    public String getProperty()
    {
        return m_property;
    }

    public void initComponent(IBaseComponent component)
    {
    }

    /** Name of the component attribute that shows the property value ("text", "value", "selected"). */
    public void initComponentAttribute(String attribute)
    {
        m_componentAttribute = attribute;
    }

    public Object getPropertyValue()
    {
        Object bean = getBean();
        if (bean == null)
            return null;
        try
        {
            return findGetter(bean.getClass()).invoke(bean);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot read property " + m_property + " of " + bean.getClass().getName(), e);
        }
    }

    public void setPropertyValue(Object value)
    {
        Object bean = getBean();
        try
        {
            bean.getClass().getMethod("set" + capitalize(), findGetter(bean.getClass()).getReturnType()).invoke(bean, value);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot write property " + m_property + " of " + bean.getClass().getName(), e);
        }
    }

    public Class getPropertyType()
    {
        Object bean = getBean();
        if (bean == null)
            return null;
        try
        {
            return findGetter(bean.getClass()).getReturnType();
        }
        catch (NoSuchMethodException e)
        {
            return null;
        }
    }

    private Method findGetter(Class<?> beanClass) throws NoSuchMethodException
    {
        try
        {
            return beanClass.getMethod("get" + capitalize());
        }
        catch (NoSuchMethodException e)
        {
            return beanClass.getMethod("is" + capitalize());
        }
    }

    private String capitalize()
    {
        return Character.toUpperCase(m_property.charAt(0)) + m_property.substring(1);
    }
}
