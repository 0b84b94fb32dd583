/*
 * Backs the detail editor for one DOMetaDataEntityView: the constructor calls prepareWithNewBean,
 * so every instance starts in NEW edit mode on a fresh bean wrapped in its own
 * DCMetaDataEntityView. The two getters narrow the inherited data context and controller to the
 * view-specific types, and the design-time methods name the XML page and root binding expression.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityView;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass (expressionBase="#{d.MetaDataEntityViewDetail}")
abstract public class MetaDataEntityViewDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOMetaDataEntityView> {


    //<editor-fold desc="design time">

    // tells the framework with which page the bean properties shall be rendered
    @Override
    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEntityViewDetail.xml";
    }

    // tells the expression editor with which root context the binding shall be done
    public  String getRootExpressionUsedInPage() {
        return "#{d.MetaDataEntityViewDetail}";
    }
    //</editor-fold>

    public MetaDataEntityViewDetail_GENERATED() {
        // Runs inside construction, so an override of prepareWithNewBean in a subclass executes
        // before that subclass's own field initializers.
        prepareWithNewBean();
    }

    @Override
    public DCMetaDataEntityView getDataContext() {
        // Holds for the context built in prepareWithNewBean; a context of another type set later
        // makes this cast throw ClassCastException.
        return (DCMetaDataEntityView) super.getDataContext();
    }

    @Override
    public MetaDataEntityViewController getController() {
        return (MetaDataEntityViewController) super.getController();
    }

    protected void prepareWithNewBean() {
        DOMetaDataEntityView bean = new DOMetaDataEntityView();
        DCMetaDataEntityView dc = new DCMetaDataEntityView(bean);
        prepare(ENUMEditMode.NEW, dc, bean);
    }







}
