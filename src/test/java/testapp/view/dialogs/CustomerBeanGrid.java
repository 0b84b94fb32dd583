package testapp.view.dialogs;

import testapp.view.dialogs.generated.CustomerBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Bean grid of DOCustomer beans. Put your own logic here; this class is generated
 * only once.
 */
@CCGenClass (expressionBase="#{d.CustomerBeanGrid}")
public class CustomerBeanGrid extends CustomerBeanGrid_GENERATED
{

}
