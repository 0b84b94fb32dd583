/*
 * Backs the detail editor for one DOMetaDataEntityViewMapping and mirrors the entity view detail
 * editor. Construction runs prepareWithNewBean, which builds an empty mapping bean, wraps that
 * same bean in a DCMetaDataEntityViewMapping and hands both to prepare in NEW mode. getDataContext
 * and getController only cast the inherited values to the mapping-specific types, and the
 * design-time methods supply the page path and the root expression.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewMappingController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass (expressionBase="#{d.MetaDataEntityViewMappingDetail}")
abstract public class MetaDataEntityViewMappingDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOMetaDataEntityViewMapping> {


    //<editor-fold desc="design time">

    // tells the framework with which page the bean properties shall be rendered
    @Override
    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEntityViewMappingDetail.xml";
    }

    // tells the expression editor with which root context the binding shall be done
    public  String getRootExpressionUsedInPage() {
        return "#{d.MetaDataEntityViewMappingDetail}";
    }
    //</editor-fold>

    public MetaDataEntityViewMappingDetail_GENERATED() {
        // Called from the constructor, so a subclass override of prepareWithNewBean runs before
        // the subclass fields are initialized.
        prepareWithNewBean();
    }

    @Override
    public DCMetaDataEntityViewMapping getDataContext() {
        // Safe after construction because prepareWithNewBean supplied a
        // DCMetaDataEntityViewMapping; any other context type here throws ClassCastException.
        return (DCMetaDataEntityViewMapping) super.getDataContext();
    }

    @Override
    public MetaDataEntityViewMappingController getController() {
        return (MetaDataEntityViewMappingController) super.getController();
    }

    protected void prepareWithNewBean() {
        DOMetaDataEntityViewMapping bean = new DOMetaDataEntityViewMapping();
        DCMetaDataEntityViewMapping dc = new DCMetaDataEntityViewMapping(bean);
        prepare(ENUMEditMode.NEW, dc, bean);
    }







}
