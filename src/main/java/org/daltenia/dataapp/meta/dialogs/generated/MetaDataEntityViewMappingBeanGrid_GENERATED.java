package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewMappingDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewMappingListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

/**
 * The expression base must stay equal to the string returned by getRootExpressionUsedInPage, so
 * editor bindings and runtime lookup resolve the same bean.
 */
@CCGenClass (expressionBase="#{d.MetaDataEntityViewMappingBeanGrid}")
abstract public class MetaDataEntityViewMappingBeanGrid_GENERATED extends EditorBeanGridFrameListEditor<DOMetaDataEntityViewMapping> {


    //<editor-fold desc="design time">

    // tells the framework with which page the bean properties shall be rendered
    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEntityViewMappingBeanGrid.xml";
    }

    // tells the expression editor with which root context the binding shall be done
    @Override
    public String getRootExpressionUsedInPage() {
        return "#{d.MetaDataEntityViewMappingBeanGrid}";
    }
    //</editor-fold>

    @Override
    protected IPageBean createDetailUIForSelectedBean(DOMetaDataEntityViewMapping selectedBean) {
        // The selected bean is not handed over, so each selection gets a fresh detail page.
        MetaDataEntityViewMappingDetail result = new MetaDataEntityViewMappingDetail();
        return result;
    }

    // Throws ClassCastException if a controller of another type was set.
    @Override
    public MetaDataEntityViewMappingListController getListController() {
        return (MetaDataEntityViewMappingListController) super.getListController();
    }




}
