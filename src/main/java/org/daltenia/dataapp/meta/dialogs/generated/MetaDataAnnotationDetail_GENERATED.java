/*
 * Editor page bean for one annotation entity, tied to a page XML file and to the EL root
 * expression that the page uses. The constructor prepares it at once with a new empty bean, so the
 * editor holds a bean in NEW mode before anything else is called.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

/**
 * Detail view of annotations
 */
@org.daltenia.editor.annotations.CCGenClass (expressionBase="#{d.MetaDataAnnotationDetail}")

public abstract class MetaDataAnnotationDetail_GENERATED
                        extends org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> {


    public MetaDataAnnotationDetail_GENERATED() {
        prepareWithNewBean();
    }

    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataAnnotationDetail.xml";
    }
    public String getRootExpressionUsedInPage() {
        return "#{d.MetaDataAnnotationDetail}";
    }

    // Narrows the inherited getter by casting; if the superclass holds a context of another type,
    // this throws ClassCastException.
    @Override
    public org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAnnotation getDataContext() {
        return (org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAnnotation)super.getDataContext();
    }

    @Override
    public org.daltenia.dataapp.meta.logic.controllers.MetaDataAnnotationController getController() { 
        return (org.daltenia.dataapp.meta.logic.controllers.MetaDataAnnotationController)super.getController();
    }

    // The bean and its data context are created together and passed to prepare as a pair, so the
    // context always wraps the bean being edited.
    protected void prepareWithNewBean()
    {
        org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation bean = new org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation();
        org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAnnotation dc = new org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAnnotation(bean);
        prepare(org.daltenia.dataapp.view.app.ENUMEditMode.NEW, dc, bean);
    }

}
