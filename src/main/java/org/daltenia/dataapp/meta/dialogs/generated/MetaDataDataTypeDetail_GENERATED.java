/*
 * Base for the detail editor of DOMetaDataDataType records. Construction at once puts the editor
 * into NEW mode on a fresh bean, wrapped in its own DCMetaDataDataType data context. The typed
 * getters narrow the inherited data context and controller to the classes for this record type.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataDataType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataDataTypeController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase = "#{d.MetaDataDataTypeDetail}")

abstract public class MetaDataDataTypeDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOMetaDataDataType>
{

    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataDataTypeDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataDataTypeDetail}";
    }    



    public MetaDataDataTypeDetail_GENERATED()
    {
        // Because this runs inside the constructor, an override of prepareWithNewBean in a
        // subclass executes before that subclass's field initializers have run.
        prepareWithNewBean();
    }

    public DCMetaDataDataType getDataContext()
    {
        // The cast throws ClassCastException if the inherited context is of another type, and a
        // null passes through it unchanged.
        return (DCMetaDataDataType)super.getDataContext();
    }

    
    public MetaDataDataTypeController getController()
    {
        return (MetaDataDataTypeController)super.getController();
    }

    
    protected void prepareWithNewBean()
    {
        DOMetaDataDataType bean = new DOMetaDataDataType();
        DCMetaDataDataType dc = new DCMetaDataDataType(bean);
        
        prepare(
            ENUMEditMode.NEW,
            dc,
            bean);
    }
    

}
