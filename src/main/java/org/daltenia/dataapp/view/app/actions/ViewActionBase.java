/*
 * Holds an action's id and image and looks up its display text from a resource and key; actions
 * sort by that text.
 */
package org.daltenia.dataapp.view.app.actions;

import org.daltenia.jsfserver.resources.ResourceManager;

public class ViewActionBase
             implements IViewAction,
                        Comparable<ViewActionBase>
{
  
  String m_id;
  
  String m_image;
  
  String m_litResource;
  
  String m_litKey;
  
  @Override
  public String getText()
  {
    // The text is looked up again on every call, so it follows whatever ResourceManager returns at
    // that moment.
    return ResourceManager.findLiteral(m_litResource, m_litKey);
  }

  @Override
  public String getId()
  {
    return m_id;
  }
  
  public void setId(String id)
  {
    m_id = id;
  }

  @Override
  public String getImage()
  {
    return m_image;
  }
  
  public void setImage(String image)
  {
    m_image = image;
  }

  public String getLitResource()
  {
    return m_litResource;
  }

  public void setLitResource(String litResource)
  {
    m_litResource = litResource;
  }

  public String getLitKey()
  {
    return m_litKey;
  }

  public void setLitKey(String litKey)
  {
    m_litKey = litKey;
  }

  /**
   * Null texts count as empty and therefore sort first; the comparison is case-sensitive, so
   * "Zoom" sorts before "add".
   */
  @Override
  public int compareTo( ViewActionBase o )
  {
    String s1 = getText();
    String s2 = o.getText();
    if( s1 == null )
      s1 = "";
    if( s2 == null )
      s2 = "";
    return s1.compareTo(s2);
  }
  
  
  
}
