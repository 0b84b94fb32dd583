/*
 * Editor page bean for one authorization type, with its page XML path and EL root expression. When
 * constructed it starts in NEW mode, holding an empty type bean inside a new data context. Its
 * data context and controller getters narrow the inherited values to the type-specific classes by
 * casting.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

/**
 * Shows type of authorization
 */
@org.daltenia.editor.annotations.CCGenClass (expressionBase="#{d.MetaDataAuthorizationTypeDetail}")

public abstract class MetaDataAuthorizationTypeDetail_GENERATED
                        extends org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor<org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType> {


    // Every new instance starts in NEW mode, until other code prepares it differently.
    public MetaDataAuthorizationTypeDetail_GENERATED() {
        prepareWithNewBean();
    }

    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataAuthorizationTypeDetail.xml";
    }
    public String getRootExpressionUsedInPage() {
        return "#{d.MetaDataAuthorizationTypeDetail}";
    }

    // Throws ClassCastException if the inherited data context is not an authorization type
    // context.
    @Override
    public org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationType getDataContext() {
        return (org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationType)super.getDataContext();
    }

    @Override
    public org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationTypeController getController() { 
        return (org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationTypeController)super.getController();
    }

    // The bean is built first because its data context is constructed around it; both are then
    // handed to prepare together.
    protected void prepareWithNewBean()
    {
        org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType bean = new org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType();
        org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationType dc = new org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationType(bean);
        prepare(org.daltenia.dataapp.view.app.ENUMEditMode.NEW, dc, bean);
    }

}
