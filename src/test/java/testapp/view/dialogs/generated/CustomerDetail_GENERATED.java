package testapp.view.dialogs.generated;

import testapp.logic.controllers.CustomerController;
import testapp.data.datacontexts.DCCustomer;
import testapp.data.entities.DOCustomer;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Generated base of the detail view of one DOCustomer bean.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use CustomerDetail (which
 * extends this) for your changes.
 */
@CCGenClass(expressionBase = "#{d.CustomerDetail}")

public abstract class CustomerDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOCustomer>
{

    public CustomerDetail_GENERATED()
    {
        prepareWithNewBean();
    }

    public String getPageName()
    {
        return "/testapp/view/dialogs/CustomerDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.CustomerDetail}";
    }

    @Override
    public DCCustomer getDataContext()
    {
        return (DCCustomer) super.getDataContext();
    }

    @Override
    public CustomerController getController()
    {
        return (CustomerController) super.getController();
    }

    protected void prepareWithNewBean()
    {
        DOCustomer bean = new DOCustomer();
        DCCustomer dc = new DCCustomer(bean);
        prepare(ENUMEditMode.NEW, dc, bean);
    }

}
