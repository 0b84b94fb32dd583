/*
 * Builds the runtime workplace page bean for bean creation, and all setup runs in the constructor.
 * It first binds a tenant to the HTTP session, taken from the request parameter "cctenant" or
 * "undefined" if that is empty. It then imports a split-pane layout with a container "FUNCTIONS"
 * on the left, and finally starts the BCIRuntimeStarter page in that container. The layout has to
 * be imported before the starter, because the start info targets the "FUNCTIONS" id.
 */
package org.daltenia.dataapp.view.beancreation;

import java.io.Serializable;

import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.useraccess.DefaultTenantAccess;
import org.daltenia.util.valuemgmt.ValueManager;
import org.daltenia.workplace.IWorkpageDispatcher;
import org.daltenia.workplace.WorkpageDispatchedPageBean;
import org.daltenia.workplace.WorkpageStartInfo;
import org.daltenia.workplace.WorkpageStarterFactory;
import org.daltenia.workplace.WorkplaceTileInfo;
import org.daltenia.workplace.WorkplaceTileInfoPageContainer;
import org.daltenia.workplace.WorkplaceTileInfoSplitPane;

/**
 * Uses the same expression that getRootExpressionUsedInPage returns.
 */
@CCGenClass(expressionBase = "#{d.BCIRuntimeWorkplace}")
public class BCIRuntimeWorkplace extends WorkpageDispatchedPageBean implements Serializable {
	
	private IListener m_listener;

	public BCIRuntimeWorkplace(IWorkpageDispatcher workpageDispatcher) {
		super(workpageDispatcher);
		// Tenant first, then layout, then starter: startBCIStarter needs the "FUNCTIONS" container
		// that configureWorkplaceLayout creates.
		transferTenantInfo();
		configureWorkplaceLayout();
		startBCIStarter();
	}

	@Override
	public String getPageName() {
		return "/org/daltenia/dataapp/view/beancreation/BCIRuntimeWorkplace.xml";
	}

	@Override
	public String getRootExpressionUsedInPage() {
		return "#{d.BCIRuntimeWorkplace}";
	}

	public void prepare(IListener listener) {
		m_listener = listener;
	}
	
	/**
	 * if cctenant is passed, associate that tenant with the current session,
	 * otherwise associate "undefined"
	 */
	protected void transferTenantInfo() {
		// Any Throwable from reading the request or binding the tenant is swallowed, so building
		// the page continues without a tenant.
		try {
			String tenantByURL = HttpSessionAccess.getCurrentRequest().getParameter("cctenant");
			if (ValueManager.isEmpty(tenantByURL) == false) {
				DefaultTenantAccess.associateTenantWithCurrentSession(tenantByURL);
			} else {
				DefaultTenantAccess.associateTenantWithCurrentSession("undefined");
			}
		} catch (Throwable e) {}
		
	}

	/*
	 * Split pane with the container "FUNCTIONS" on the left and a further
	 * container on the right.
	 */
	private void configureWorkplaceLayout() {

		WorkplaceTileInfo top = new WorkplaceTileInfo();

		WorkplaceTileInfoSplitPane split = new WorkplaceTileInfoSplitPane();
		split.setOrientation("horitontal");
		split.setDividerLocation("300");
		top.setSplit(split);

		WorkplaceTileInfoPageContainer left = new WorkplaceTileInfoPageContainer();
		// This id links the left container to startBCIStarter, which opens its page here through
		// setStartSubWorkpageContainerId.
		left.setId("FUNCTIONS");
		split.setSubContainer1(left);

		WorkplaceTileInfoPageContainer right = new WorkplaceTileInfoPageContainer();
		// The right container gets no id, so this class opens nothing in it.
		split.setSubContainer2(right);

		getWorkpageContainer().getTileManager().importWorkplaceTileInfo(
				top);

	}
	
	private void startBCIStarter() {
		WorkpageStartInfo wpsi = new WorkpageStartInfo();
		// The page bean is chosen by the starter class's simple name.
		wpsi.setPageBeanName(BCIRuntimeStarter.class.getSimpleName());
		wpsi.setText("Entities");
		wpsi.setStartSubWorkpageContainerId("FUNCTIONS");
		// The starter tab "Entities" cannot be closed.
		wpsi.setCloseSupported(false);
		WorkpageStarterFactory.getWorkpageStarter().startWorkpage(getOwningDispatcher(), getWorkpageContainer(), wpsi);
	};

	/**
	 * Marker interface with no methods; prepare only stores it in the serializable page bean.
	 */
	public interface IListener extends Serializable {
	};


}
