package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReference;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Generated page bean base class for MetaDataPropertyReferenceDetail.
 * <p>
 * Make sure that you always derive the page bean for page MetaDataPropertyReferenceDetail
 * from this class - so that you can regenerate it without loosing your coding.
 */
@CCGenClass (expressionBase="#{d.MetaDataPropertyReferenceDetail}")

public abstract class MetaDataPropertyReferenceDetail_GENERATED extends  EditorBeanInstanceFrameOutestEditor<DOMetaDataPropertyReference>  {
    
    //==================================================================
    // construction
    //==================================================================
    public MetaDataPropertyReferenceDetail_GENERATED() {
        // super() must complete before prepareWithNewBean, which calls the inherited prepare. An
        // override of prepareWithNewBean runs here, ahead of the subclass's field initializers, so
        // it must not depend on them.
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
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataPropertyReferenceDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        // Must equal the expressionBase in @CCGenClass above.
        return "#{d.MetaDataPropertyReferenceDetail}";
    }

    //==================================================================
    // additional getters for properly typed bean class
    //==================================================================
    public DCMetaDataPropertyReference getDataContext()
    {
        // Throws ClassCastException unless the base class holds a DCMetaDataPropertyReference, as
        // prepareWithNewBean supplies.
        return (DCMetaDataPropertyReference) super.getDataContext();
    }

    public MetaDataPropertyReferenceController getController()
    {
        // Throws ClassCastException if the base class holds another controller type.
        return (MetaDataPropertyReferenceController) super.getController();
    }
    
    
    
    //==================================================================
    // functionality to init the page bean
    //==================================================================
    
    protected void prepareWithNewBean()
    {
        
        // The page always starts on a fresh, empty bean in NEW mode, and the data context wraps
        // that same instance.
        DOMetaDataPropertyReference newBean = new DOMetaDataPropertyReference();
        DCMetaDataPropertyReference dataContext = new DCMetaDataPropertyReference(newBean);

        prepare(ENUMEditMode.NEW, dataContext, newBean);
    }

}
