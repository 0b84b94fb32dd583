package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataProperty;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Generated page bean base class for MetaDataPropertyDetail.
 * <p>
 * Make sure that you always derive the page bean for page MetaDataPropertyDetail
 * from this class - so that you can regenerate it without loosing your coding.
 */
@CCGenClass (expressionBase="#{d.MetaDataPropertyDetail}")

public abstract class MetaDataPropertyDetail_GENERATED extends  EditorBeanInstanceFrameOutestEditor<DOMetaDataProperty>  {
    
    //==================================================================
    // construction
    //==================================================================
    public MetaDataPropertyDetail_GENERATED() {
        // The base constructor must complete before prepareWithNewBean, because that step calls
        // the inherited prepare. An override of prepareWithNewBean runs here, before the
        // subclass's field initializers, so it must not rely on them.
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
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataPropertyDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        // Must equal the expressionBase given in @CCGenClass above.
        return "#{d.MetaDataPropertyDetail}";
    }

    //==================================================================
    // additional getters for properly typed bean class
    //==================================================================
    public DCMetaDataProperty getDataContext()
    {
        // Throws ClassCastException unless the context held by the base class is a
        // DCMetaDataProperty, which prepareWithNewBean supplies.
        return (DCMetaDataProperty) super.getDataContext();
    }

    public MetaDataPropertyController getController()
    {
        return (MetaDataPropertyController) super.getController();
    }
    
    
    
    //==================================================================
    // functionality to init the page bean
    //==================================================================
    // start preparing the footer (fixed version)
    // ==============================================
    // page bean for bean instance tab
    // ==============================================    
    protected void prepareWithNewBean()
    {
        
        // Every new page starts on a fresh, empty DOMetaDataProperty in NEW mode. The same
        // instance goes to both the data context and prepare.
        DOMetaDataProperty newBean = new DOMetaDataProperty();
        DCMetaDataProperty dataContext = new DCMetaDataProperty(newBean);

        prepare(ENUMEditMode.NEW, dataContext, newBean);
    }

    // end preparing the footer (fixed version)
}
