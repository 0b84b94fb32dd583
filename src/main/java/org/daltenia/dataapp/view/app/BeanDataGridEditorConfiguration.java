/*
 * Grid configuration that extends Configuration with a single extra flag, showInternalAction. The
 * flag defaults to true and is written as an XML element under the root element "configuration".
 */
package org.daltenia.dataapp.view.app;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.ccaddons.pbc.datagridview2.Configuration;

@XmlRootElement(name = "configuration")
public class BeanDataGridEditorConfiguration extends Configuration 
{
  
  boolean m_showInternalAction = true;
  
  @XmlElement
  public boolean isShowInternalAction() {
    return m_showInternalAction;
  }
  
  public void setShowInternalAction(boolean showInternalAction) {
    this.m_showInternalAction = showInternalAction;
  }
  
}
