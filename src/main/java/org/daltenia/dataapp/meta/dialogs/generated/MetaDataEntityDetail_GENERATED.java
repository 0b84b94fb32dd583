/*
 * Base for the detail editor of DOMetaDataEntity records. Its constructor starts a NEW-mode edit
 * of a blank DOMetaDataEntity wrapped in a DCMetaDataEntity. getDataContext and getController
 * return the inherited objects cast to the types for this record.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase = "#{d.MetaDataEntityDetail}")

abstract public class MetaDataEntityDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOMetaDataEntity>
{

    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEntityDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataEntityDetail}";
    }    



    public MetaDataEntityDetail_GENERATED()
    {
        // This call happens during construction, so a subclass override of prepareWithNewBean runs
        // before that subclass's fields are set.
        prepareWithNewBean();
    }

    public DCMetaDataEntity getDataContext()
    {
        // The cast throws ClassCastException for a context of another type and leaves null
        // unchanged.
        return (DCMetaDataEntity)super.getDataContext();
    }

    
    public MetaDataEntityController getController()
    {
        return (MetaDataEntityController)super.getController();
    }

    
    protected void prepareWithNewBean()
    {
        DOMetaDataEntity bean = new DOMetaDataEntity();
        DCMetaDataEntity dc = new DCMetaDataEntity(bean);
        
        prepare(
            ENUMEditMode.NEW,
            dc,
            bean);
    }
    

}
