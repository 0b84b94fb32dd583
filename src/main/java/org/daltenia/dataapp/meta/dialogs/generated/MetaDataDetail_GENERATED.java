/*
 * Base for the detail editor of DOMetaData records. Its constructor prepares a NEW-mode edit of a
 * freshly created DOMetaData held in a DCMetaData context. The getters return the inherited data
 * context and controller cast to DCMetaData and MetaDataController.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase = "#{d.MetaDataDetail}")

abstract public class MetaDataDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOMetaData>
{

    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataDetail}";
    }    



    public MetaDataDetail_GENERATED()
    {
        // Runs within construction, so a subclass override of prepareWithNewBean sees none of that
        // subclass's initialized fields.
        prepareWithNewBean();
    }

    public DCMetaData getDataContext()
    {
        // Throws ClassCastException when the stored context is not a DCMetaData; a null is
        // returned as is.
        return (DCMetaData)super.getDataContext();
    }

    
    public MetaDataController getController()
    {
        return (MetaDataController)super.getController();
    }

    
    protected void prepareWithNewBean()
    {
        DOMetaData bean = new DOMetaData();
        DCMetaData dc = new DCMetaData(bean);
        
        prepare(
            ENUMEditMode.NEW,
            dc,
            bean);
    }
    

}
