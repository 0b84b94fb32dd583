package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceColumnController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Generated page bean base class for MetaDataPropertyReferenceColumnDetail.
 * <p>
 * Make sure that you always derive the page bean for page MetaDataPropertyReferenceColumnDetail
 * from this class - so that you can regenerate it without loosing your coding.
 */
@CCGenClass (expressionBase="#{d.MetaDataPropertyReferenceColumnDetail}")

public abstract class MetaDataPropertyReferenceColumnDetail_GENERATED extends  EditorBeanInstanceFrameOutestEditor<DOMetaDataPropertyReferenceColumn>  {
    
    //==================================================================
    // construction
    //==================================================================
    public MetaDataPropertyReferenceColumnDetail_GENERATED() {
        // The base constructor must complete before prepareWithNewBean, because that step calls
        // the inherited prepare. An override of prepareWithNewBean runs here, before the
        // subclass's field initializers, so it must not depend on them.
        super();

        // start preparing the header (fixed version)
        prepareWithNewBean();
        // end preparing the header (fixed version)
    }
    
    
    //==================================================================
    // standard functionality (not to be modified)
    //==================================================================
    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataPropertyReferenceColumnDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        // Must equal the expressionBase given in @CCGenClass above.
        return "#{d.MetaDataPropertyReferenceColumnDetail}";
    }

    //==================================================================
    // additional getters for properly typed bean class
    //==================================================================
    public DCMetaDataPropertyReferenceColumn getDataContext()
    {
        // Throws ClassCastException unless the base class holds a
        // DCMetaDataPropertyReferenceColumn, as prepareWithNewBean supplies.
        return (DCMetaDataPropertyReferenceColumn) super.getDataContext();
    }

    public MetaDataPropertyReferenceColumnController getController()
    {
        // Throws ClassCastException if the base class holds a controller of any other type.
        return (MetaDataPropertyReferenceColumnController) super.getController();
    }
    
    
    
    //==================================================================
    // functionality to init the page bean
    //==================================================================
    
    protected void prepareWithNewBean()
    {
        
        // The page always opens on a fresh, empty bean in NEW mode, and the data context wraps
        // that same instance.
        DOMetaDataPropertyReferenceColumn newBean = new DOMetaDataPropertyReferenceColumn();
        DCMetaDataPropertyReferenceColumn dataContext = new DCMetaDataPropertyReferenceColumn(newBean);

        prepare(ENUMEditMode.NEW, dataContext, newBean);
    }

}
