package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewPropertyDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewPropertyListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

/**
 * The expression base must stay equal to the string returned by getRootExpressionUsedInPage, so
 * editor bindings and runtime lookup resolve the same bean.
 */
@CCGenClass (expressionBase="#{d.MetaDataEntityViewPropertyBeanGrid}")
abstract public class MetaDataEntityViewPropertyBeanGrid_GENERATED extends EditorBeanGridFrameListEditor<DOMetaDataEntityViewProperty> {


    //<editor-fold desc="design time">

    // tells the framework with which page the bean properties shall be rendered
    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEntityViewPropertyBeanGrid.xml";
    }

    // tells the expression editor with which root context the binding shall be done
    @Override
    public String getRootExpressionUsedInPage() {
        return "#{d.MetaDataEntityViewPropertyBeanGrid}";
    }
    //</editor-fold>

    @Override
    protected IPageBean createDetailUIForSelectedBean(DOMetaDataEntityViewProperty selectedBean) {
        // The selected bean is not handed over, so each selection gets a fresh detail page.
        MetaDataEntityViewPropertyDetail result = new MetaDataEntityViewPropertyDetail();
        return result;
    }

    // Throws ClassCastException if a controller of another type was set.
    @Override
    public MetaDataEntityViewPropertyListController getListController() {
        return (MetaDataEntityViewPropertyListController) super.getListController();
    }




}
