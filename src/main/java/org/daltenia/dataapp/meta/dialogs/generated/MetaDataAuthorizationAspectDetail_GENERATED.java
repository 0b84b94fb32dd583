/*
 * Editor page bean for one authorization aspect, bound to its page XML and EL root expression. The
 * constructor creates an empty aspect bean and prepares the editor in NEW mode, so a bean is
 * present before any caller sets one. Its getters return the aspect-specific data context and
 * controller types by casting the inherited values.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

/**
 * Shows aspect of authorization
 */
@org.daltenia.editor.annotations.CCGenClass (expressionBase="#{d.MetaDataAuthorizationAspectDetail}")

public abstract class MetaDataAuthorizationAspectDetail_GENERATED
                        extends org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor<org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect> {


    // prepareWithNewBean is called from the constructor, so an override in a subclass runs before
    // that subclass's field initialisers.
    public MetaDataAuthorizationAspectDetail_GENERATED() {
        prepareWithNewBean();
    }

    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataAuthorizationAspectDetail.xml";
    }
    public String getRootExpressionUsedInPage() {
        return "#{d.MetaDataAuthorizationAspectDetail}";
    }

    @Override
    public org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationAspect getDataContext() {
        return (org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationAspect)super.getDataContext();
    }

    // The cast fails with ClassCastException if the superclass controller is not an aspect
    // controller.
    @Override
    public org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationAspectController getController() { 
        return (org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationAspectController)super.getController();
    }

    // The new data context wraps the same bean that is passed to prepare alongside it.
    protected void prepareWithNewBean()
    {
        org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect bean = new org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect();
        org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationAspect dc = new org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationAspect(bean);
        prepare(org.daltenia.dataapp.view.app.ENUMEditMode.NEW, dc, bean);
    }

}
