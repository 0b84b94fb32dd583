/*
 * Static holder of the editor bean factory, starting as DefaultFactoryEditorBeanInstance;
 * setFactory replaces it for every later instance() call.
 */
package org.daltenia.dataapp.view.app;

public class ProviderFactoryEditorBeanInstance
{

  static IFactoryEditorBeanInstance FACTORY = new DefaultFactoryEditorBeanInstance();
  
  public static final IFactoryEditorBeanInstance instance()
  {
    return FACTORY;
  }
  
  public static final void setFactory(IFactoryEditorBeanInstance factory)
  {
    FACTORY = factory;
  }
}
