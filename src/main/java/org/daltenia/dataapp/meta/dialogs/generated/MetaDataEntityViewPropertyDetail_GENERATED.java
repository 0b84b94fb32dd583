/*
 * Backs the detail editor for one DOMetaDataEntityViewProperty, following the same pattern as the
 * view and mapping detail editors. Each new instance is prepared in NEW mode with an empty
 * property bean and a DCMetaDataEntityViewProperty built around that bean. The overridden getters
 * cast the inherited data context and controller to the property-specific types, while the
 * design-time methods give the page path and the binding root.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityViewProperty;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewPropertyController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass (expressionBase="#{d.MetaDataEntityViewPropertyDetail}")
abstract public class MetaDataEntityViewPropertyDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOMetaDataEntityViewProperty> {


    //<editor-fold desc="design time">

    // tells the framework with which page the bean properties shall be rendered
    @Override
    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEntityViewPropertyDetail.xml";
    }

    // tells the expression editor with which root context the binding shall be done
    public  String getRootExpressionUsedInPage() {
        return "#{d.MetaDataEntityViewPropertyDetail}";
    }
    //</editor-fold>

    public MetaDataEntityViewPropertyDetail_GENERATED() {
        // Because this runs during construction, overriding prepareWithNewBean in a subclass means
        // the override sees that subclass's fields before they are initialized.
        prepareWithNewBean();
    }

    @Override
    public DCMetaDataEntityViewProperty getDataContext() {
        return (DCMetaDataEntityViewProperty) super.getDataContext();
    }

    @Override
    public MetaDataEntityViewPropertyController getController() {
        return (MetaDataEntityViewPropertyController) super.getController();
    }

    protected void prepareWithNewBean() {
        DOMetaDataEntityViewProperty bean = new DOMetaDataEntityViewProperty();
        DCMetaDataEntityViewProperty dc = new DCMetaDataEntityViewProperty(bean);
        // The bean is created first since the data context takes it in its constructor; the same
        // bean instance then goes to prepare alongside the context.
        prepare(ENUMEditMode.NEW, dc, bean);
    }







}
