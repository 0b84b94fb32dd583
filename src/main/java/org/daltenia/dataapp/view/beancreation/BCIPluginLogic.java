/*
 * Builds the editor controls that are dropped onto a page when an entity property, action or
 * embedded entity is dragged from metadata, and runs the project's Maven build. Each
 * calculateDragsend overload removes variant information from the page name and picks a protected
 * builder by the name's suffix: "Detail.xml", "List.xml"/"ListOneCell.xml" or "BeanGrid.xml". The
 * builder returns a ReposControlInfo tree of tag names and attributes.
 * transferReposControlInfoIntoDragsendString then encodes such a tree into the drag string.
 * Callers reach the class through a static instance that ininitialize can replace, so a subclass
 * can override the protected builders. buildProject assembles a Maven command line, runs a script
 * from the toolset directory and collects its console output, optionally streaming it to a client
 * session.
 */
package org.daltenia.dataapp.view.beancreation;

import java.sql.Date;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.runtimeexec.RuntimeExecUtil;
import org.daltenia.ccee.util.ObjectHolder;
import org.daltenia.dataapp.logic.beancreation.meta.BCIAction;
import org.daltenia.dataapp.logic.beancreation.meta.BCIDataType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.editor.reposlink.api.ReposControlAttributeInfo;
import org.daltenia.editor.reposlink.api.ReposControlInfo;
import org.daltenia.editor.reposlink.api.ReposUtils;
import org.daltenia.editor.tools.ICCToolSet;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.defaultscreens.BlockerInfo;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.elements.ICCComponentProperties;
import org.daltenia.jsfserver.util.ISessionAbstraction;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.java.OSUtil;
import org.daltenia.util.valuemgmt.ValueManager;
import org.daltenia.workplace.WorkpageStartInfo;

public class BCIPluginLogic
{
	/**
	 * Payload used when a tree carries nothing to drop; transferReposControlInfoIntoDragsendString
	 * returns it for a null tree and for a tree with no children and no attributes.
	 */
	public final static String DRAGSEND_NOTHING = "cceditor_control:nothing";
	
	/**
	 * Non-final shared instance; once ininitialize replaces it, every later instance() call
	 * returns the replacement.
	 */
	static BCIPluginLogic s_instance = new BCIPluginLogic();
	
	public static BCIPluginLogic instance()
	{
		return s_instance;
	}
	
	/**
	 * Swaps the shared instance for all later instance() callers; the argument is stored as given,
	 * without a null check.
	 */
	public static void ininitialize( BCIPluginLogic instance )
	{
		s_instance = instance;
	}	

	/**
	 * Opens the entity diagram as an undecorated page in the content area. The id joins the
	 * diagram class name and the project name, e.g. "BCIEntityDiagram/shop", so each project gets
	 * its own page id. prepare runs before openDialogInContentArea, so the UI already holds the
	 * project and listener when it is shown.
	 */
	public void startMetaDataDiagram(ProjectInfo projectInfo, ICCToolSet toolSet, IEntityActionsListener listener )
	{
		WorkpageStartInfo wpsi = new WorkpageStartInfo();
		wpsi.setPageBeanName( BCIEntityDiagram.class.getSimpleName() );
		wpsi.setId( BCIEntityDiagram.class.getSimpleName() + "/" + projectInfo.getName() );
		wpsi.setText("Entities - " + projectInfo.getName());
		wpsi.setDecorated(false);
		BCIEntityDiagram ui = new BCIEntityDiagram();
		ui.prepare(projectInfo, listener );
		toolSet.openDialogInContentArea(wpsi, ui);
	}

	/**
	 * Builds a pagebeancomponent bound to an embedded entity through the detail UI class of the
	 * owning entity. Returns null when the page name, with variant information removed, is a list
	 * page; every other page name gets a component. Unlike the calculateDragsend overloads,
	 * nothing here catches exceptions.
	 */
	public ReposControlInfo calculateDragsendForBeanGrid(	String currentPageName,
														BCIMetaData metaData,
														BCIEntity entity, 
														BCIEmbeddedEntity embeddedEntity,
														boolean withRow )
	{
		if ( checkIfCurrentPageNameIsList( BCIUtil.instance().removeVariantInformationFromPageName(currentPageName) ) )
			return null;
		
		String className = BCIUtil.instance().calculateDetailUIClassName(metaData, entity.getId());
		String simpleClassName = DataAppUtil.deriveSimpleClassName( className );
		
		String expression = null;
		// LIST embeddings bind to beanGrids and every other type binds to beanDetails. E.g. simple
		// class name X, embedded id "items" and type LIST give "#{d.X.beanGrids.items}".
		if ( embeddedEntity.getType() == ENUMEmbeddedType.LIST )
			expression = "#{d." + simpleClassName + ".beanGrids." + embeddedEntity.getId() + "}";
		else
			expression = "#{d." + simpleClassName + ".beanDetails." + embeddedEntity.getId() + "}";
		
		ReposControlInfo rci = new ReposControlInfo();
		rci.setTagName("t:pagebeancomponent");
		
		ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
		rai.setName(ICCComponentProperties.ATT_pagebeanbinding);
		rai.setValue( expression );
		rci.getAttributes().add(rai);
		
		// OBJECT embeddings are wrapped twice. First they go into a t:row with the default column
		// distance. Then that row goes into a t:pane with style variant ccexposed, full width,
		// default row distance and top row alignment, and the pane becomes the root.
		if ( embeddedEntity.getType() == ENUMEmbeddedType.OBJECT )
		{
			ReposControlInfo rciInner = rci;
		
			ReposControlInfo rciRow = new ReposControlInfo();
			rciRow.setTagName("t:row");
			rciRow.getChildControls().add(rciInner);
			ReposControlAttributeInfo rai1 = new ReposControlAttributeInfo();
			rai1.setName(ICCComponentProperties.ATT_coldistance);
			rai1.setValue("#{ccstylevalue['@defaultcoldistance@']}");
			rciRow.getAttributes().add(rai1);
		
			rci = new ReposControlInfo();
			rci.setTagName("t:pane");
			rci.getChildControls().add(rciRow);
			ReposControlAttributeInfo rai2 = new ReposControlAttributeInfo();
			rai2.setName(ICCComponentProperties.ATT_stylevariant);
			rai2.setValue("ccexposed");
			rci.getAttributes().add(rai2);
			ReposControlAttributeInfo rai3 = new ReposControlAttributeInfo();
			rai3.setName(ICCComponentProperties.ATT_width);
			rai3.setValue("100%");
			rci.getAttributes().add(rai3);
			ReposControlAttributeInfo rai4 = new ReposControlAttributeInfo();
			rai4.setName(ICCComponentProperties.ATT_rowdistance);
			rai4.setValue("#{ccstylevalue['@defaultrowdistance@']}");
			rci.getAttributes().add(rai4);
			ReposControlAttributeInfo rai5 = new ReposControlAttributeInfo();
			rai5.setName(ICCComponentProperties.ATT_rowalignmenty);
			rai5.setValue("top");
			rci.getAttributes().add(rai5);
		}
		// withRow adds one more t:row around whatever root exists at this point. An OBJECT
		// embedding with withRow therefore yields row > pane > row > pagebeancomponent.
		if ( withRow )
		{
			ReposControlInfo innerRci = rci;
			rci = new ReposControlInfo();
			rci.setTagName("t:row");
			ReposControlAttributeInfo rai1 = new ReposControlAttributeInfo();
			rai1.setName(ICCComponentProperties.ATT_coldistance);
			rai1.setValue("#{ccstylevalue['@defaultcoldistance@']}");
			rci.getAttributes().add(rai1);
			rci.getChildControls().add(innerRci);
		}
		
		return rci;
	}
	
	/**
	 * Dispatches a property drop by page suffix. Detail pages get an input control, list pages a
	 * grid column, and bean grid pages a gridcol holding a control. Other pages give null, and so
	 * does any throwable raised while building, which is logged at info level.
	 */
	public ReposControlInfo calculateDragsend(	String currentPageName, 
										BCIMetaData metaData,
										BCIEntity entity, 
										BCIProperty property,
										boolean withRow )
	{
		if ( currentPageName == null )
			return null;
		
		// The suffix checks below all run on the name with variant information removed.
		currentPageName = BCIUtil.instance().removeVariantInformationFromPageName(currentPageName);
		
		try
		{
			// "ListOneCell.xml" does not end with "List.xml", so both suffixes are tested
			// explicitly.
			if ( currentPageName.endsWith("Detail.xml"))
				return calculateDragsendDetail(metaData, entity, property, withRow);
			else if ( currentPageName.endsWith("List.xml") || currentPageName.endsWith("ListOneCell.xml"))
			{
				// One-cell list pages use the onecell column tag; plain list pages use the
				// standard column tag.
				String columnTagName = "tpbc:datagridview2column";
				if ( currentPageName.endsWith("ListOneCell.xml"))
					columnTagName = "tpbc:datagridview2onecellcolumn";
				
				// the "_text" variant only applies to referenced properties
				if ( withRow && property.getPropertyReferenceId() == null )
					withRow = false;
					
				// Without a row the column binds to the property id. With a row it binds to the id
				// plus "_text": property "customer" gives "#{pb:adapters.customer_text}".
				if ( withRow == false )
					return calculateDragsendList(metaData, entity, null, property, null, null, columnTagName);
				else
					return calculateDragsendList(metaData, entity, null, property, null, "_text", columnTagName );
			}
			else if ( currentPageName.endsWith("BeanGrid.xml"))
				return calculateDragsendBeanGrid(metaData, entity, property);
			else
				return null;
		}
		catch ( Throwable t )
		{
			AppLog.L.log(ICCEEConstants.LL_INF, "Problem calculating dragsend", t);
			return null;
		}
	}
	
	/**
	 * Actions become a button on detail pages and a gridcol holding a button on bean grid pages.
	 * List pages and unknown pages give null, and withRow only affects the detail case.
	 */
	public ReposControlInfo calculateDragsend(	String currentPageName, 
											BCIMetaData metaData,
											BCIEntity entity, 
											BCIAction action,
											boolean withRow )
	{
		if ( currentPageName == null )
			return null;
		
		currentPageName = BCIUtil.instance().removeVariantInformationFromPageName(currentPageName);
		
		try
		{
			if ( currentPageName.endsWith("Detail.xml"))
				return calculateDragsendDetail(metaData, entity, action, withRow);
			else if ( currentPageName.endsWith("List.xml") || currentPageName.endsWith("ListOneCell.xml"))
				return null; 
			else if ( currentPageName.endsWith("BeanGrid.xml"))
				return calculateDragsendBeanGrid(metaData, entity, action);
			else
				return null;
		}
		catch ( Throwable t )
		{
			AppLog.L.log(ICCEEConstants.LL_INF, "Problem calculating dragsend", t);
			return null;
		}
	}
	
	/**
	 * Only list pages produce a column here, bound to the embedded entity's property with the
	 * embedded id and an underscore as prefix. E.g. embedded "address" and property "city" give
	 * "#{pb:adapters.address_city}". Detail and other pages give null, and embeddedEntityEntity
	 * supplies the column title's resource lookup.
	 */
	public ReposControlInfo calculateDragsend(	String currentPageName, 
			BCIMetaData metaData,
			BCIEntity entity, 
			BCIEmbeddedEntity embeddedEntity,
			BCIEntity embeddedEntityEntity, 
			BCIProperty embeddedEntityProperty )
	{
		if ( currentPageName == null )
			return null;
		
		currentPageName = BCIUtil.instance().removeVariantInformationFromPageName(currentPageName);

		try
		{
			if ( currentPageName.endsWith("Detail.xml"))
				return null;
			else if ( currentPageName.endsWith("List.xml"))
				return calculateDragsendList(metaData, entity, embeddedEntityEntity, embeddedEntityProperty, embeddedEntity.getId() + "_", null, "tpbc:datagridview2column");
			else if ( currentPageName.endsWith("ListOneCell.xml"))
				return calculateDragsendList(metaData, entity, embeddedEntityEntity, embeddedEntityProperty, embeddedEntity.getId() + "_", null, "tpbc:datagridview2onecellcolumn");
			else
				return null;
		}
		catch ( Throwable t )
		{
			AppLog.L.log(ICCEEConstants.LL_INF, "Problem calculating dragsend", t);
			return null;
		}
	}
	
	
	/**
	 * Turns a control tree into the drag payload. A null tree or one with neither children nor
	 * attributes yields DRAGSEND_NOTHING. A single child under a "t:dummy" wrapper is sent on its
	 * own, without the wrapper. Everything else is sent whole.
	 */
	public String transferReposControlInfoIntoDragsendString( ReposControlInfo rci )
	{
		if ( rci != null )
		{
			if (	rci.getChildControls().size() == 0 &&
					rci.getAttributes().size() == 0 )
			{
				return DRAGSEND_NOTHING;
			}
			else if ( rci.getChildControls().size() == 1 && "t:dummy".equals(rci.getTagName()) )
			{
				// Four-element encoding: marker key, the child's tag name, content key, and the
				// marshalled child alone, so the t:dummy wrapper is dropped.
				return ValueManager.encodeComplexValue(new String[] {
						"cceditor_control",
						rci.getChildControls().get(0).getTagName(),
						"cceditor_control.content",
						ReposUtils.marshalReposControlInfo(rci.getChildControls().get(0)) });
			}
			else
			{
				// Reaching here, a t:dummy root has either two or more children or none but some
				// attributes. The advertised tag is the first child's when there is one, while the
				// marshalled content still includes the wrapper.
				String topTagName = rci.getTagName();
				if (	"t:dummy".equals(topTagName) &&
						rci.getChildControls().size() > 0 )
					topTagName = rci.getChildControls().get(0).getTagName();
				return ValueManager.encodeComplexValue(new String[] {
						"cceditor_control",
						topTagName,
						"cceditor_control.content",
						ReposUtils.marshalReposControlInfo(rci) });
			}
		}
		else
			return DRAGSEND_NOTHING;
	}
	
	
	/**
	 * Runs X_maven.bat on Windows, or X_maven.sh elsewhere, from the toolset directory against the
	 * project's pom.xml, and returns the collected console output. Failures are caught, logged and
	 * appended to the text as a stack trace, so a String is always returned.
	 */
	public String buildProject(
			ICCToolSet	toolSet,
			ProjectInfo projectInfo,
			String[] goals,
			boolean skipTests,
			boolean withClientNotification,
			ISessionAbstraction dialogSessionForNotification )
	{
		// Receives every console line plus a newline, and after a failure the error section; its
		// content is the return value.
		StringBuffer sb = new StringBuffer();
		String mavenFileName = "undefined";
		try
		{

			// Held in an ObjectHolder because the anonymous listener can capture only effectively
			// final locals, yet must update the count on each line.
			ObjectHolder<Integer> messageCounter = new ObjectHolder<Integer>();
			messageCounter.setInstance(0);

			String homeDirectory = toolSet.findToolsetDirectory();
			// The encoded toolset directory becomes the script's working directory. The script
			// path below is built from a fresh findToolsetDirectory call and encoded separately.
			homeDirectory = ValueManager.encodeIntoValidDirectoryName( homeDirectory );
			mavenFileName =  toolSet.findToolsetDirectory() + "/X_maven";
			if ( OSUtil.isWindows() )
				mavenFileName = mavenFileName + ".bat";
			else
				mavenFileName = mavenFileName + ".sh";

			mavenFileName = ValueManager.encodeIntoValidFileName(mavenFileName);

			// A missing script throws inside the try; the generic catch turns it into a status bar
			// alert and an error section in the returned text.
			if ( FileManager.checkIfFileExists(mavenFileName) == false )
				throw new Exception( "Maven file does not exist at location: " + mavenFileName );

			// Windows separators are applied only after the existence check; the converted path is
			// the one executed and shown in progress messages.
			if ( OSUtil.isWindows() )
				mavenFileName = mavenFileName.replace("/", "\\");
			// Effectively final copy so the listener can show the script path in progress
			// messages.
			final String finalMavenFileName = mavenFileName;

			String pomFileName = projectInfo.getProjectdirectory() + "/pom.xml";
			pomFileName = ValueManager.encodeIntoValidFileName(pomFileName);
			if ( OSUtil.isWindows() )
				pomFileName = pomFileName.replace("/", "\\");

			// The order is script, "--file", pom path, each goal in array order, then the
			// test-skip flag if requested. E.g. goals {clean, install} with skipTests give
			// [script, --file, pom, clean, install, -Dmaven.test.skip=true]. A null goals array
			// throws here and ends up in the returned text.
			List<String> programAndParametersList = new ArrayList<String>();
			programAndParametersList.add(mavenFileName);
			programAndParametersList.add("--file");
			programAndParametersList.add(pomFileName);
			for ( String goal : goals )
				programAndParametersList.add(goal);
			if ( skipTests )
				programAndParametersList.add( "-Dmaven.test.skip=true" );

			String[] programAndParameters = programAndParametersList.toArray( new String[programAndParametersList.size()]);

			AppLog.L.log(ICCEEConstants.LL_INF, "MAVEN-GENERATION: EXECUTING " + String.join(" ", programAndParameters));

			AppLog.L.log(AppLog.LL_INF, "MAVEN-GENERATION: Startd");

			ObjectHolder<Boolean> resultHolder = new ObjectHolder<Boolean>();
			resultHolder.setInstance(false);

			RuntimeExecUtil.execScript(
					   programAndParameters, null,
					   homeDirectory,
					   new RuntimeExecUtil.IConsoleListener()
		                {
							// Lines waiting for the next client push; a fresh buffer replaces it
							// after each push.
							StringBuffer m_bufferedLines = new StringBuffer();
							
					        @Override
					        public Thread createConsoleListenerThread(Runnable r)
					        {
					            return new Thread(r);
					        }

					        @Override
					        public void reactOnConsoleLine(String line)
					        {
					        	AppLog.L.log(ICCEEConstants.LL_INF, "MAVEN-GENERATION: " + line);
					            sb.append(line);
					            sb.append("\n");
					        	// Counting and buffering happen only with notification on; every
					        	// line is still logged and added to sb.
					        	if ( withClientNotification )
					        	{
					        		int current = messageCounter.getInstance();
					        		current++;
					        		messageCounter.setInstance(current);
					        		m_bufferedLines.append( ValueManager.replaceNonBreakables(line) + "\n" );
					        		// push buffered output to the client every 5 lines
					        		if ( (current % 5) == 0 )
					        		{
						        		// The progress label is the script path plus the running
						        		// line count, e.g. ".../X_maven.sh (10)" after the tenth
						        		// line, and the buffered lines travel as detail text.
						        		BlockerInfo.sendProgressToClientInOwnThread(dialogSessionForNotification, finalMavenFileName + " (" + current + ")", -1, m_bufferedLines.toString());
						        		m_bufferedLines = new StringBuffer();
					        		}
					        	}

					        }
		                });
		}
		catch ( ICCToolSet.ExceptionMavenDirectoryNotFound e )
		{
			AppLog.L.log(AppLog.LL_INF, "MAVEN-GENERATION: Problem executing Maven build script: " + mavenFileName + ", " + e.toString(), e);
			sb.append("\n\nCould not locate Maven directory:\n");
			sb.append(ValueManager.getStackstraceString(e));
		}
		catch ( Throwable t )
		{
			AppLog.L.log(AppLog.LL_INF, "MAVEN-GENERATION: Problem executing Maven build script: " + mavenFileName + ", " + t.toString(), t);
			Statusbar.outputAlert("Problem executing Maven build script: " + mavenFileName, "", ValueManager.getStackstraceString(t));
			sb.append("\n\nProblem executing Maven build script: " + mavenFileName + "\n" );
			sb.append(ValueManager.getStackstraceString(t));
		}

		// Logged on every path, after success and after either catch.
		AppLog.L.log(AppLog.LL_INF, "MAVEN-GENERATION: Finished");

		return sb.toString();
	}

	/**
	 * True for names ending in "List.xml" or "ListOneCell.xml"; a null name gives false.
	 */
	public boolean checkIfCurrentPageNameIsList( String currentPageName )
	{
		if ( currentPageName == null )
			return false;
		
		if (	currentPageName.endsWith("List.xml") ||
				currentPageName.endsWith("ListOneCell.xml"))
			return true;
		else
			return false;
	}

	/**
	 * True only for names ending in "Detail.xml"; a null name gives false.
	 */
	public boolean checkIfCurrentPageNameIsDetail( String currentPageName )
	{
		if ( currentPageName == null )
			return false;
	
		if ( currentPageName.endsWith("Detail.xml") )
			return true;
		else
			return false;
		
	}

	/**
	 * True only for names ending in "BeanGrid.xml"; a null name gives false.
	 */
	public boolean checkIfCurrentPageNameIsBeanGrid( String currentPageName )
	{
		if ( currentPageName == null )
			return false;
	
		if ( currentPageName.endsWith("BeanGrid.xml") )
			return true;
		else
			return false;
		
	}

	
	/**
	 * Builds a t:button bound to "#{pb:actions.<id>}" whose text is the action's resource
	 * expression. With withRow the button sits inside a t:row with the default column distance.
	 * Any throwable yields null, which the public overload passes on.
	 */
	protected ReposControlInfo calculateDragsendDetail(	BCIMetaData metaData,
														BCIEntity entity, 
														BCIAction action,
														boolean withRow )
	{
		try
		{
			String resExpression = BCIUtil.instance().calculateResourceActionExpression(metaData, entity.getId(), action.getId());
			String className = BCIUtil.instance().calculateDetailUIClassName(metaData, entity.getId());
			className = DataAppUtil.deriveSimpleClassName( className );
			
			String expression = "#{pb:actions." + action.getId() + "}";
			
			ReposControlInfo rci = new ReposControlInfo();
			
			rci.setTagName("t:button");
			ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
			rai.setName(ICCComponentProperties.ATT_ADAPTERBINDING);
			rai.setValue( expression );
			rci.getAttributes().add(rai);
			ReposControlAttributeInfo rai1 = new ReposControlAttributeInfo();
			rai1.setName(ICCComponentProperties.ATT_text);
			rai1.setValue( resExpression );
			rci.getAttributes().add(rai1);
			if ( withRow )
			{
				ReposControlInfo innerRci = rci;
				rci = new ReposControlInfo();
				rci.setTagName("t:row");
				ReposControlAttributeInfo rai2 = new ReposControlAttributeInfo();
				rai2 = new ReposControlAttributeInfo();
				rai2.setName(ICCComponentProperties.ATT_coldistance);
				rai2.setValue("#{ccstylevalue['@defaultcoldistance@']}");
				rci.getAttributes().add(rai2);
				rci.getChildControls().add(innerRci);
			}
			
			return rci;
		}
		catch ( Throwable t )
		{
			return null; 
		}
	}
	
	/**
	 * Referenced properties become a t:combofield without their data type being read; others get
	 * the tag chosen by findControlForDataType. The binding is "#{pb:adapters.<id>}", and withRow
	 * wraps the control in a t:row with the default column distance. Any throwable yields null.
	 */
	protected ReposControlInfo calculateDragsendDetail(	BCIMetaData metaData,
														BCIEntity entity, 
														BCIProperty property,
														boolean withRow )
	{
		try
		{
			String className = BCIUtil.instance().calculateDetailUIClassName(metaData, entity.getId());
			className = DataAppUtil.deriveSimpleClassName( className );
			
			String expression = "#{pb:adapters." + property.getId() + "}";
			
			ReposControlInfo rci = new ReposControlInfo();
			
			String control = null;
			if ( property.getPropertyReferenceId() != null )
				rci.setTagName("t:combofield");
			else
			{
				BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);
				control = findControlForDataType(property, dataType);
				rci.setTagName( control );
			}
			ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
			rai.setName(ICCComponentProperties.ATT_ADAPTERBINDING);
			rai.setValue( expression );
			rci.getAttributes().add(rai);
			if ( withRow )
			{
				ReposControlInfo innerRci = rci;
				rci = new ReposControlInfo();
				rci.setTagName("t:row");
				rai = new ReposControlAttributeInfo();
				rai.setName(ICCComponentProperties.ATT_coldistance);
				rai.setValue("#{ccstylevalue['@defaultcoldistance@']}");
				rci.getAttributes().add(rai);
				rci.getChildControls().add(innerRci);
			}
			return rci;
		}
		catch ( Throwable t )
		{
			return null; 
		}
	}

	/**
	 * Chooses the control tag for a property. Referenced properties get combofield. Strings get
	 * textarea when the max length exceeds 100 and field otherwise, including when no max length
	 * is set. Boolean/boolean get checkbox; LocalDate, LocalTime, LocalDateTime and java.sql.Date
	 * get calendarfield. Every other class gets formattedfield. E.g. a String of max length 100
	 * gives t:field and one of 101 gives t:textarea.
	 */
	protected String findControlForDataType( 
			BCIProperty property,
			BCIDataType dataType )
	{
		Class dataClass = BCIUtil.instance().getJavaClassForDataType(dataType);
		if ( property.getPropertyReferenceId() != null )
			return "t:combofield";
		if ( dataClass == String.class )
		{
			if ( (dataType.getCharMaxLength() != null) && (dataType.getCharMaxLength().intValue() > 100) )
				return "t:textarea";
			else
				return "t:field";
		}
		else if (	(dataClass == Boolean.class ) || (dataClass == boolean.class ) )
			return "t:checkbox";
		else if (	(dataClass == LocalDate.class ) ||
					(dataClass == LocalTime.class ) ||
					(dataClass == LocalDateTime.class ) ||
					(dataClass == Date.class ) )
			return "t:calendarfield";
		else
			return "t:formattedfield";
	}
	
	/**
	 * Builds a grid column with propertyName and title attributes. A null prefix or suffix becomes
	 * empty. A null entityOfProperty falls back to entity and is then used for the title's
	 * resource lookup.
	 */
	protected ReposControlInfo calculateDragsendList(	BCIMetaData metaData,
											BCIEntity entity, 
											BCIEntity entityOfProperty,
											BCIProperty property,
											String propertyPrefix,
											String propertySuffix,
											String columnTagName  )
	{
		if ( propertyPrefix == null )
			propertyPrefix = "";
		
		if ( propertySuffix == null )
			propertySuffix = "";
		
		if ( entityOfProperty == null )
			entityOfProperty = entity;
		
		BCIUtil.instance().calculateListUIClassName(metaData, entity.getId());
		
		
		String expression = "#{pb:adapters." + propertyPrefix + property.getId() + propertySuffix + "}";
		
		ReposControlInfo rci = new ReposControlInfo();
		
		rci.setTagName( columnTagName );
		ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
		rai.setName("propertyName");
		// propertyName uses the id part returned by splitId rather than the full property id,
		// framed by prefix and suffix, e.g. prefix "address_" and split id "city" give
		// "address_city".
		BCIUtil.SplitId sProperty = BCIUtil.instance().splitId(metaData, property.getId());
		rai.setValue( propertyPrefix + sProperty.id + propertySuffix );
		rci.getAttributes().add(rai);
		ReposControlAttributeInfo rai1 = new ReposControlAttributeInfo();
		rai1.setName("title");
		String resExpression = BCIUtil.instance().calculateResourcePropertyExpression(metaData, entityOfProperty.getId(), property.getId() );
		rai1.setValue( resExpression );
		rci.getAttributes().add(rai1);

		return rci;
	}
	
	/**
	 * Builds a gridcol of width "100" holding a button bound with the relative ".{actions.<id>}"
	 * form and labelled with the action's resource expression.
	 */
	protected ReposControlInfo calculateDragsendBeanGrid(	BCIMetaData metaData,
															BCIEntity entity, 
															BCIAction action )
	{
		ReposControlInfo rci = new ReposControlInfo();
		
		String resExpression = BCIUtil.instance().calculateResourceActionExpression(metaData, entity.getId(), action.getId());
		
		rci.setTagName("t:gridcol");
		ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
		rai.setName(ICCComponentProperties.ATT_width);
		rai.setValue("100");
		rci.getAttributes().add(rai);
		
		ReposControlInfo rciCell = new ReposControlInfo();
		rciCell.setTagName("t:button");
		ReposControlAttributeInfo rai1 = new ReposControlAttributeInfo();
		rai1.setName(ICCComponentProperties.ATT_ADAPTERBINDING);
		rai1.setValue(".{actions." + action.getId() + "}");
		rciCell.getAttributes().add( rai1 );
		ReposControlAttributeInfo rai2 = new ReposControlAttributeInfo();
		rai2.setName(ICCComponentProperties.ATT_text);
		rai2.setValue( resExpression );
		rciCell.getAttributes().add( rai2 );
		
		rci.getChildControls().add(rciCell);
		
		return rci;
	}
	
	/**
	 * Builds a gridcol titled by the property's resource expression with width "100%;100". It
	 * holds the data-type control bound through the relative ".{adapters.<id>}" form. The data
	 * type is read even for referenced properties, and findControlForDataType still returns
	 * combofield for them.
	 */
	protected ReposControlInfo calculateDragsendBeanGrid(	BCIMetaData metaData,
			BCIEntity entity, 
			BCIProperty property )
	{
		ReposControlInfo rci = new ReposControlInfo();
		rci.setTagName("t:gridcol");
		ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
		String resExpression = BCIUtil.instance().calculateResourcePropertyExpression(metaData, entity.getId(), property.getId() );
		rai.setName(ICCComponentProperties.ATT_text);
		rai.setValue(resExpression);
		rci.getAttributes().add(rai);
		ReposControlAttributeInfo rai1 = new ReposControlAttributeInfo();
		rai1.setName(ICCComponentProperties.ATT_width);
		rai1.setValue("100%;100");
		rci.getAttributes().add(rai1);
		ReposControlInfo rciCell = new ReposControlInfo();
		BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);
		String control = findControlForDataType(property, dataType);
		rciCell.setTagName( control );

		ReposControlAttributeInfo rai2 = new ReposControlAttributeInfo();
		rai2.setName(ICCComponentProperties.ATT_ADAPTERBINDING);
		rai2.setValue(".{adapters." + property.getId() + "}");
		rciCell.getAttributes().add( rai2 );
		rci.getChildControls().add(rciCell);
		return rci;
	}

	
	/**
	 * Builds a t:pagebeanconfig of config type ConfigurationColumn whose params use the raw
	 * property id for both keys, e.g. id "name" gives "propertyName:name;title:name".
	 */
	protected ReposControlInfo calculateDragsendProperty(	BCIMetaData metaData,
															BCIEntity entity, 
															BCIProperty property )
	{
		BCIUtil.instance().calculateListUIClassName(metaData, entity.getId());
		
		
		String expression = "#{pb:adapters." + property.getId() + "}";
		
		ReposControlInfo rci = new ReposControlInfo();
		
		rci.setTagName("t:pagebeanconfig");
		ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
		rai.setName(ICCComponentProperties.ATT_configtype);
		rai.setValue( "ConfigurationColumn" );
		rci.getAttributes().add(rai);
		ReposControlAttributeInfo rai1 = new ReposControlAttributeInfo();
		rai1.setName(ICCComponentProperties.ATT_configparams);
		rai1.setValue("propertyName:" + property.getId() + ";title:" + property.getId() );
		rci.getAttributes().add(rai1);

		return rci;
	}
}
