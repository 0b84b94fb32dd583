/*
 * Opens the assistant from the metadata browser's tree popup menu on the customer entity and
 * checks the prompt it prepares. The toolset is set up on the working directory's test sources and
 * resources, so the browser reads the test application's metadata and source files. Before any
 * user input the assistant's prompting holds four messages: the DOCustomer source, the
 * CustomerController source and two more contents, each checked by a fragment. Sending a message
 * that names entity::order inserts the DOOrder source ahead of the user's own message, so the list
 * grows by two.
 */
package org.daltenia.dataapp.view.beancreation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.daltenia.ccee.prompting.PromptingMessage;
import org.daltenia.ccee.prompting.chatgpt.PromptingChatGPT;
import org.daltenia.editor.tools.CCToolSet;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.elements.events.BaseActionEventPopupMenuItem;
import org.daltenia.jsfserver.elements.impl.FIXGRIDTreeItem;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.junit.jupiter.api.Test;

/**
 * The assistant opened from the metadata browser's ASSIST menu on the test application's
 * customer; the user's messages go through the chat control.
 */
class BCIAssistTest
{
    @Test
    void assistOnCustomerHoldsSourcesAndPromptsAndAddsEntitiesNamedInMessages()
    {
        HttpSessionAccess.setCurrentDialogSession(new HttpSessionAccess.SimpleSession("assist"));
        ProjectInfo projectInfo = new ProjectInfo();
        projectInfo.setName("testapp");
        // Paths are resolved against the working directory, so the project is the module the test
        // runs in.
        projectInfo.setProjectdirectory(Path.of("").toAbsolutePath().toString());
        projectInfo.setJavasourcedirectory(Path.of("src/test/java").toAbsolutePath().toString());
        projectInfo.setPropertyfilesdirectory(Path.of("src/test/resources").toAbsolutePath().toString());
        projectInfo.updateCurrentDesignTimeClassLoaders(getClass().getClassLoader(), getClass().getClassLoader());
        CCToolSet toolSet = new CCToolSet(projectInfo, "stubs/toolset");
        BCIPluginMetaDataBrowser browser = toolSet.loadPlugin(new BCIPluginMetaDataBrowser());

        // The cast assumes every root child is an entity node; only the customer node gets the
        // ASSIST popup menu event.
        for (FIXGRIDTreeItem node : browser.getTreeContent().getTree().getRootNode().getChildNodes())
            if ("customer".equals(((BCIPluginMetaDataTree.TreeNodeEntity) node).getEntity().getId()))
                node.onRowPopupMenuItem(new BaseActionEventPopupMenuItem(node, "ASSIST"));
        // Exactly one popup may be open, so the first key is the assistant.
        assertEquals(1, browser.getPopups().size());
        BCIAssist assist = (BCIAssist) browser.getPopups().keySet().iterator().next();
        List<PromptingMessage> messages = ((PromptingChatGPT) assist.getPromptUI().getPrompting()).getMessages();
        // Four messages are present before any user message has been sent.
        assertEquals(4, messages.size());
        assertTrue(messages.get(0).getContent().contains("public class DOCustomer"), messages.get(0).getContent());
        assertTrue(messages.get(1).getContent().contains("public class CustomerController"), messages.get(1).getContent());
        assertTrue(messages.get(2).getContent().contains("DOFWSql.query("), messages.get(2).getContent());
        assertTrue(messages.get(3).getContent().contains("validateBean"), messages.get(3).getContent());

        assist.getPromptUI().sendMessage("Check entity::order, please");
        // One message, entity::order, adds two entries: the order's source first, then the user's
        // text with role user.
        assertEquals(6, messages.size());
        assertTrue(messages.get(4).getContent().contains("public class DOOrder"), messages.get(4).getContent());
        assertEquals("Check entity::order, please", messages.get(5).getContent());
        assertEquals("user", messages.get(5).getRole());
    }
}
