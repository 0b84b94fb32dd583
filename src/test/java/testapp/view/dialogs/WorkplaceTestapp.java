package testapp.view.dialogs;

import java.io.Serializable;

import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.workplace.IWorkpageDispatcher;
import org.daltenia.workplace.WorkpageDispatchedPageBean;
import org.daltenia.workplace.WorkpageStartInfo;
import org.daltenia.workplace.WorkpageStarterFactory;
import org.daltenia.workplace.WorkplaceTileInfo;
import org.daltenia.workplace.WorkplaceTileInfoPageContainer;
import org.daltenia.workplace.WorkplaceTileInfoSplitPane;

/**
 * Workplace of the data app testapp: functions on the left, work pages on the right. The
 * functions are defined in bcigen/testapp/ccworkplace/functiontrees/default.xml.
 * This class is generated only once - adjust it as you like.
 */
@CCGenClass(expressionBase = "#{d.WorkplaceTestapp}")
public class WorkplaceTestapp extends WorkpageDispatchedPageBean implements Serializable {

    public WorkplaceTestapp(IWorkpageDispatcher workpageDispatcher) {
        super(workpageDispatcher);
        configureWorkplaceLayout();
        startWelcomePage();
    }

    @Override
    public String getPageName() {
        return "/" + WorkplaceTestapp.class.getPackage().getName().replace('.', '/') + "/WorkplaceTestapp.xml";
    }

    @Override
    public String getRootExpressionUsedInPage() {
        return "#{d.WorkplaceTestapp}";
    }

    /**
     * Split pane with the container "FUNCTIONS" on the left and the container "CONTENT" on the
     * right.
     */
    protected void configureWorkplaceLayout() {
        WorkplaceTileInfo top = new WorkplaceTileInfo();
        WorkplaceTileInfoSplitPane split = new WorkplaceTileInfoSplitPane();
        split.setOrientation("horizontal");
        split.setDividerLocation("300");
        top.setSplit(split);
        WorkplaceTileInfoPageContainer left = new WorkplaceTileInfoPageContainer();
        left.setId("FUNCTIONS");
        split.setSubContainer1(left);
        WorkplaceTileInfoPageContainer right = new WorkplaceTileInfoPageContainer();
        right.setId("CONTENT");
        split.setSubContainer2(right);
        getWorkpageContainer().getTileManager().importWorkplaceTileInfo(top);
    }

    protected void startWelcomePage() {
        WorkpageStartInfo wpsi = new WorkpageStartInfo();
        wpsi.setPageBeanName(WelcomeTestapp.class.getSimpleName());
        wpsi.setText("Welcome");
        wpsi.setStartSubWorkpageContainerId("CONTENT");
        wpsi.setCloseSupported(false);
        WorkpageStarterFactory.getWorkpageStarter().startWorkpage(getOwningDispatcher(), getWorkpageContainer(), wpsi);
    }

}
