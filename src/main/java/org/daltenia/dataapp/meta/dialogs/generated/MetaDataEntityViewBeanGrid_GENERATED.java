package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

/**
 * The expression base must stay equal to the string returned by getRootExpressionUsedInPage, so
 * editor bindings and runtime lookup resolve the same bean.
 */
@CCGenClass (expressionBase="#{d.MetaDataEntityViewBeanGrid}")
abstract public class MetaDataEntityViewBeanGrid_GENERATED extends EditorBeanGridFrameListEditor<DOMetaDataEntityView> {


    //<editor-fold desc="design time">

    // tells the framework with which page the bean properties shall be rendered
    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEntityViewBeanGrid.xml";
    }

    // tells the expression editor with which root context the binding shall be done
    @Override
    public String getRootExpressionUsedInPage() {
        return "#{d.MetaDataEntityViewBeanGrid}";
    }
    //</editor-fold>

    @Override
    protected IPageBean createDetailUIForSelectedBean(DOMetaDataEntityView selectedBean) {
        // The selected bean is not handed over, so each selection gets a fresh detail page.
        MetaDataEntityViewDetail result = new MetaDataEntityViewDetail();
        return result;
    }

    // Throws ClassCastException if a controller of another type was set.
    @Override
    public MetaDataEntityViewListController getListController() {
        return (MetaDataEntityViewListController) super.getListController();
    }




}
