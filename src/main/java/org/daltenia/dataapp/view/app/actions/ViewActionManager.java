/*
 * Collects detail plugin actions for a bean from per-view provider classes found by naming
 * convention. A replaceable singleton builds the provider set lazily with double-checked locking,
 * and a hot deploy listener clears the set so the next lookup rebuilds it with the new class
 * loader.
 */
package org.daltenia.dataapp.view.app.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.jsfserver.managedbean.DefaultHotDeployListener;
import org.daltenia.jsfserver.managedbean.HotDeployNotifier;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;

public class ViewActionManager
{
  
  /**
   * Null means not yet built; volatile so that other threads see a set published by initialize in
   * full.
   */
  volatile Set<IViewActionProvider> m_viewActionProviders = null;
  
  private static ViewActionManager s_instance = new ViewActionManager();
  
  public static ViewActionManager instance()
  {
    return s_instance;
  }
  
  public static void initialize(ViewActionManager instance)
  {
    s_instance = instance;
  }
  
  public ViewActionManager()
  {
    HotDeployNotifier.addListener(new DefaultHotDeployListener() 
    {
      public void onClassLoaderUpdate(ClassLoader newClassLoader) 
      {
        m_viewActionProviders = null;
      }
    });
  }
  
  public List<ViewActionDetailPlugin> findViewActionDetailPlugins( Object bean )
  {
    Set<IViewActionProvider> providers;
    do
    {
      initialize();
      // Retry because a hot deploy can reset the field between building and reading it; the local
      // copy keeps one set for the whole loop.
      providers = m_viewActionProviders;
    }
    while( providers == null );
    List<ViewActionDetailPlugin> result = new ArrayList<>();
    for( IViewActionProvider vap: providers )
    {
      List<ViewActionDetailPlugin> actions = vap.findDetailPluginViewActions(bean);
      if( actions != null )
        result.addAll(actions);
    }
    // The sort goes by text and is stable, so actions with equal texts keep the unspecified
    // HashSet order of their providers.
    Collections.sort(result);
    return result;
  }
  
  protected void initialize()
  {
    if( m_viewActionProviders == null )
    {
      synchronized( this )
      {
        if( m_viewActionProviders == null )
        {
          Set<IViewActionProvider> providers = new HashSet<>();
          
          try
          {
            
            Collection<BCIMetaData> mds = BCIRuntime.instance().getAllMetaData();
            for( BCIMetaData md: mds )
            {
              try
              {
                String providerClassName = calculateProviderClassName(md);
                Class providerClazz = CCClassResolver.resolveClass(providerClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
                
                IViewActionProvider provider = (IViewActionProvider)providerClazz.getConstructor().newInstance();
                
                providers.add(provider);
              }
              catch( Throwable e )
              {
                // a provider class is optional; failures are ignored
              }
            }
            
          }
          catch( Throwable e )
          {
            
          }
          // Published only once complete, even when empty after a metadata failure, so readers
          // never see a partial set and no retry happens before the next hot deploy.
          m_viewActionProviders = providers;
          
          
        }
      }
    }

  }
  
  protected String calculateProviderClassName( BCIMetaData md )
  {
    // Example: view package a.b gives a.b.dataapp.ViewActionProvider.
    return md.getViewClassPackage() + ".dataapp.ViewActionProvider";
  }

}
