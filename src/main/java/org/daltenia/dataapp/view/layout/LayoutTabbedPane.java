/*
 * LayoutBase variant that only overrides the page expression, returning "#{d.LayoutTabbedPane}" to
 * match its @CCGenClass expressionBase.
 */
package org.daltenia.dataapp.view.layout;

import java.io.Serializable;

import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase="#{d.LayoutTabbedPane}")
public class LayoutTabbedPane 
    extends LayoutBase
    implements Serializable {

    public String getRootExpressionUsedInPage() {
        return "#{d.LayoutTabbedPane}";
     }

}
