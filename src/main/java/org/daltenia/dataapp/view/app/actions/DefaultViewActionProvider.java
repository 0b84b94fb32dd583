/*
 * Provider that offers no detail plugin actions.
 */
package org.daltenia.dataapp.view.app.actions;

import java.util.List;

public class DefaultViewActionProvider
             implements IViewActionProvider
{
  @Override
  public List<ViewActionDetailPlugin> findDetailPluginViewActions(Object bean)
  {
    // Null means no actions, and ViewActionManager skips null lists.
    return null;
  }
  
}
