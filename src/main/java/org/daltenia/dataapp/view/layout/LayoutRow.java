/*
 * LayoutBase variant whose only change is returning "#{d.LayoutRow}", the same as its
 * expressionBase.
 */
package org.daltenia.dataapp.view.layout;

import java.io.Serializable;

import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase="#{d.LayoutRow}")
public class LayoutRow 
    extends LayoutBase
    implements Serializable {

    public String getRootExpressionUsedInPage() {
        return "#{d.LayoutRow}";
     }

}
