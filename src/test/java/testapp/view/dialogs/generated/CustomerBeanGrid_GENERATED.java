package testapp.view.dialogs.generated;

import testapp.data.entities.DOCustomer;
import testapp.view.dialogs.CustomerDetail;
import testapp.logic.controllers.CustomerListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

/**
 * Generated base of the bean grid of DOCustomer beans.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use CustomerBeanGrid (which
 * extends this) for your changes.
 */
@CCGenClass(expressionBase="#{d.CustomerBeanGrid}")
abstract public class CustomerBeanGrid_GENERATED
    extends EditorBeanGridFrameListEditor<DOCustomer>
{

    public String getPageName()
    {
        return "/testapp/view/dialogs/CustomerBeanGrid.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.CustomerBeanGrid}";
    }

    protected IPageBean createDetailUIForSelectedBean(DOCustomer pSelectedBean)
    {
        CustomerDetail result;

        // ---replace-start---
        result = new CustomerDetail();
        // ---replace-end---

        return result;
    }

    public CustomerListController getListController()
    {
        return (CustomerListController) super.getListController();
    }

}
