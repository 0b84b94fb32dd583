/*
 * Seeds a design-time prompt chat with Java sources and guidance texts, then adds further entity
 * sources while the user chats. The constructor hands the chat UI the shared prompting object and
 * a listener that forwards to enrichPropmptBeforeMessageIsSent. prepare must run before
 * prepareForEntity or any chat message, because every source path is built from the project info
 * and metadata it stores. prepareForEntity and the enrichment step both add their content as
 * "system" messages to that one prompting object.
 */
package org.daltenia.dataapp.view.beancreation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccaddons.pbc.prompting.CCPromptChat;
import org.daltenia.ccee.prompting.IPrompting;
import org.daltenia.ccee.prompting.PromptingMessage;
import org.daltenia.ccee.prompting.chatgpt.PromptingChatGPT;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Assist bean on design time that feeds entity and controller code into a prompt chat
 */
@CCGenClass (expressionBase="#{d.BCIAssist}")

public class BCIAssist extends PageBeanComponent
    implements
    	Serializable
{
	
	public String getRootExpressionUsedInPage ( ) { return "#{d.BCIAssist}"; }
	
	//************************************************************************************
	//
	// LISTENER 
	//
	//************************************************************************************
    public interface IListener extends Serializable
    {
    }
    private IListener m_listener;
    //************************************************************************************
	//
	// structural references 
	//
	//************************************************************************************
	CCPromptChat m_promptUI = new CCPromptChat (); 
	// Given to m_promptUI in the constructor; the methods here only ever add messages to it and
	// none removes any, so repeated prepareForEntity calls or repeated entity mentions append
	// further copies.
	IPrompting m_prompting = new PromptingChatGPT(); 
	//************************************************************************************
	//
	// core properties 
	//
	//************************************************************************************
	ProjectInfo m_projectInfo; 
	BCIMetaData m_metaData;
	String m_assistEntityId; 
		
	//************************************************************************************
	//
	//	construction
	//
	//************************************************************************************
	public BCIAssist ()
	{
		// The anonymous listener forwards each outgoing chat text to
		// enrichPropmptBeforeMessageIsSent, so entity sources named in that text are added as
		// system messages by that step.
		m_promptUI.prepare( m_prompting, 
			new CCPromptChat.DefaultListener()
			{
				@Override
				public void reactOnBeforeMessageIsSent ( String message )
				{
					enrichPropmptBeforeMessageIsSent( message );
				}
			});
		
	}
	
	public void prepare ( 
			ProjectInfo projectInfo,
			BCIMetaData metaData,
			IListener listener )
	{
		m_projectInfo = projectInfo;
		m_metaData = metaData; 
		m_listener = listener; 
	}
	
	public void prepareForEntity ( 
			String entityId )
	{		
		// Each of the four blocks below adds one system message, in this order: entity code,
		// controller code, the SQL guidance text, then the detail controller guidance text.
		m_assistEntityId = entityId; 
		String entitySource = readEntitySource ( entityId );
		String controllerSource = readControllerSource( entityId ); 
		{
			String entityPrompt = buildJavaPrompt( entitySource , "Entity code",
				"This code is the entity code. The entity is a POJO object that only holds data - typically representing a SQL table." );
			m_prompting.addMessage( new PromptingMessage( "system", entityPrompt) );
		}
		{
			String controllerPrompt = buildJavaPrompt( controllerSource , "Controller code",
					"This code is the controller code. The code contains the consistency checks for the bean." );
			m_prompting.addMessage( new PromptingMessage( "system", controllerPrompt ) );
		}
		{
			// Both guidance texts are read from the classpath, not from the project source
			// directory used for the entity and controller files.
			String assistSqlText = new ClassloaderReader( true ).readUTF8File( "/org/daltenia/dataapp/logic/assist/assistDOFWSql.txt", false);
			m_prompting.addMessage( new PromptingMessage( "system", assistSqlText ) );			
		}
		{
			String assistDetailText = new ClassloaderReader( true ).readUTF8File( "/org/daltenia/dataapp/logic/assist/assistBeanDetailController.txt", false);
			m_prompting.addMessage( new PromptingMessage( "system", assistDetailText ) );			
		}
				
	}
	
	public CCPromptChat getPromptUI ()
	{
		return m_promptUI;
	}
	
	private String buildJavaPrompt ( String src, String title, String comment )
	{
		// Wraps the source in a Markdown-style block: a "#" title line, the comment line, then the
		// code fenced as Java.
		StringBuffer sb = new StringBuffer();
		sb.append( "#" + title + "\n" );
		sb.append( comment + "\n" );
		sb.append( "```Java\n" );
		sb.append( src + "\n" );
		sb.append( "```\n" );
		return sb.toString(); 
	}
	
	private String readEntitySource ( String entityId )
	{
		String className = BCIUtil.instance().calculateEntityClassName( m_metaData, entityId );
		// For source directory "src" and class name "a.b.Order" this yields "src/a/b/Order.java"
		// before encodeIntoValidFileName adjusts it.
		String fileName = m_projectInfo.getJavasourcedirectory() + "/" + className.replace( ".", "/" ) + ".java"; 
		fileName = ValueManager.encodeIntoValidFileName( fileName );
		String src = FileManager.readUTF8File(fileName, false );
		return src; 
	}
	
	private String readControllerSource ( String entityId )
	{
		String className = BCIUtil.instance().calculateControllerClassName( m_metaData, entityId );
		String fileName = m_projectInfo.getJavasourcedirectory() + "/" + className.replace( ".", "/" ) + ".java"; 
		fileName = ValueManager.encodeIntoValidFileName( fileName );
		String src = FileManager.readUTF8File(fileName, false );
		return src; 
	}
	
	private String readControllerSourceGenerated ( String entityId )
	{
		String className = BCIUtil.instance().calculateControllerClassName( m_metaData, entityId);
		String packageName = DataAppUtil.derivePackageName( className );
		String simpleClassName = DataAppUtil.deriveSimpleClassName( className );
		// Unlike readControllerSource, this points into a "generated" subfolder of the
		// controller's package folder and adds "_GENERATED" to the simple class name.
		String fileName = m_projectInfo.getJavasourcedirectory() + "/" + packageName.replace( ".", "/" ) + "/generated/" + simpleClassName + "_GENERATED.java"; 
		fileName = ValueManager.encodeIntoValidFileName( fileName );
		String src = FileManager.readUTF8File(fileName, false );
		return src; 
	}
	
	protected void enrichPropmptBeforeMessageIsSent ( String message )
	{
		// One system message is added per occurrence found, so an id mentioned twice in the
		// message is added twice.
		List<String> entityIds = parseMessage( message, "entity" );
		for( String entityId : entityIds )
		{
			String entitySource = readEntitySource ( entityId );
			String prompt = buildJavaPrompt( entitySource, "Entity class for entity " + entityId, 
					"This Java code is the entity class for entity " + entityId );
			m_prompting.addMessage( new PromptingMessage( "system", prompt) );
		}
	}
	
	/**
	 * Collects the values following "token::" in the message; a value ends at a
	 * space, comma, period or the end of the message.
	 */
	private List<String> parseMessage ( String message, String token )
	{
		List<String> result = new ArrayList<String>();
		
		if ( message == null )
			return result;
		
		int currentIndex = 0; 
		while( true )
		{
			int index = message.indexOf( token + "::", currentIndex );
			if ( index < 0 )
				break; 
			// The value starts just past the token and its two colons; the nearest space, comma or
			// period after that point ends it, and the end of the message does so if none follows.
			int endIndex = message.indexOf( " ", index + token.length() + 2);
			int commaIndex = message.indexOf( ",", index + token.length() + 2);
			int periodIndex = message.indexOf( ".", index + token.length() + 2);
			if ( endIndex < 0 )
				endIndex = message.length();
			if ( commaIndex >= 0 && commaIndex < endIndex )
				endIndex = commaIndex; 
			if ( periodIndex >= 0 && periodIndex < endIndex )
				endIndex = periodIndex; 
			// For "see entity::Order, entity::Item." the first match is at 4, so the value starts
			// at 12; the comma at 17 precedes the space at 18, giving "Order". The next match
			// yields "Item", ended by the period at 31.
			String value = message.substring( index + token.length() + 2, endIndex );
			result.add( value );
			// Resuming at the terminator keeps the same token from being found again. A terminator
			// right after the colons, as in "entity:: x", yields an empty value that is still
			// added.
			currentIndex = endIndex;
		}
		
		return result; 
	}

}
