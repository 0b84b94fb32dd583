package testapp.view.dialogs;

import java.io.Serializable;

import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBean;

/**
 * Welcome page of the data app testapp. This class is generated only once - adjust it as
 * you like.
 */
@CCGenClass(expressionBase = "#{d.WelcomeTestapp}")
public class WelcomeTestapp extends PageBean implements Serializable {

    @Override
    public String getPageName() {
        return "/" + WelcomeTestapp.class.getPackage().getName().replace('.', '/') + "/WelcomeTestapp.xml";
    }

    @Override
    public String getRootExpressionUsedInPage() {
        return "#{d.WelcomeTestapp}";
    }

    public String getTitle() {
        return "Welcome to testapp";
    }

}
