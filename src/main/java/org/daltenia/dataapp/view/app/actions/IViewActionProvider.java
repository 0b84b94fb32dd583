/*
 * Supplies the detail plugin actions that apply to a given bean.
 */
package org.daltenia.dataapp.view.app.actions;

import java.util.List;

public interface IViewActionProvider
{
  
   public abstract List<ViewActionDetailPlugin> findDetailPluginViewActions(Object bean);

}
