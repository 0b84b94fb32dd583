package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPublicPageBeanController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Generated page bean base class for MetaDataPublicPageBeanDetail.
 * <p>
 * Make sure that you always derive the page bean for page MetaDataPublicPageBeanDetail
 * from this class - so that you can regenerate it without loosing your coding.
 */
@CCGenClass (expressionBase="#{d.MetaDataPublicPageBeanDetail}")

public abstract class MetaDataPublicPageBeanDetail_GENERATED extends  EditorBeanInstanceFrameOutestEditor<DOMetaDataPublicPageBean>  {
    
    //==================================================================
    // construction
    //==================================================================
    public MetaDataPublicPageBeanDetail_GENERATED() {
        // The base constructor must complete before prepareWithNewBean, which calls the inherited
        // prepare. An override of prepareWithNewBean runs here, before the subclass's field
        // initializers, so it must not rely on them.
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
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataPublicPageBeanDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        // Must equal the expressionBase in @CCGenClass above.
        return "#{d.MetaDataPublicPageBeanDetail}";
    }

    //==================================================================
    // additional getters for properly typed bean class
    //==================================================================
    public DCMetaDataPublicPageBean getDataContext()
    {
        // Throws ClassCastException unless the base class holds a DCMetaDataPublicPageBean, as
        // prepareWithNewBean supplies.
        return (DCMetaDataPublicPageBean) super.getDataContext();
    }

    public MetaDataPublicPageBeanController getController()
    {
        // Throws ClassCastException if the base class holds a controller of another type.
        return (MetaDataPublicPageBeanController) super.getController();
    }
    
    
    
    //==================================================================
    // functionality to init the page bean
    //==================================================================
    
    protected void prepareWithNewBean()
    {
        
        // The page always starts on a fresh, empty bean in NEW mode, and the data context wraps
        // that same instance.
        DOMetaDataPublicPageBean newBean = new DOMetaDataPublicPageBean();
        DCMetaDataPublicPageBean dataContext = new DCMetaDataPublicPageBean(newBean);

        prepare(ENUMEditMode.NEW, dataContext, newBean);
    }

}
