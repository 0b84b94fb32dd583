/*
 * Base for the detail editor of DOMetaDataEmbeddedEntity records. Creating an instance starts a
 * NEW-mode edit of an empty DOMetaDataEmbeddedEntity, and the bean and the
 * DCMetaDataEmbeddedEntity built around it go to prepare together. The typed getters narrow the
 * inherited context and controller to the classes for this record type.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEmbeddedEntityController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase = "#{d.MetaDataEmbeddedEntityDetail}")

abstract public class MetaDataEmbeddedEntityDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOMetaDataEmbeddedEntity>
{

    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEmbeddedEntityDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataEmbeddedEntityDetail}";
    }    



    public MetaDataEmbeddedEntityDetail_GENERATED()
    {
        // Called from the constructor, so any subclass override runs before the subclass's own
        // fields are initialized.
        prepareWithNewBean();
    }

    public DCMetaDataEmbeddedEntity getDataContext()
    {
        // A context of any other type makes this cast throw ClassCastException; null is passed
        // through.
        return (DCMetaDataEmbeddedEntity)super.getDataContext();
    }

    
    public MetaDataEmbeddedEntityController getController()
    {
        return (MetaDataEmbeddedEntityController)super.getController();
    }

    
    protected void prepareWithNewBean()
    {
        DOMetaDataEmbeddedEntity bean = new DOMetaDataEmbeddedEntity();
        // The data context wraps the same bean instance that is passed to prepare alongside it.
        DCMetaDataEmbeddedEntity dc = new DCMetaDataEmbeddedEntity(bean);
        
        prepare(
            ENUMEditMode.NEW,
            dc,
            bean);
    }
    

}
