/*
 * A view action described by an id, display text and image.
 */
package org.daltenia.dataapp.view.app.actions;

public interface IViewAction
{
  
  public abstract String getId();
  
  public abstract String getText();
  
  public abstract String getImage();

}
