/*
 * Holds a replaceable singleton that builds the data app's prompting tool. By default the tool
 * exposes the IPromptingToolDataApp interface backed by PromptingToolDataAppImpl; initialize swaps
 * in a different builder.
 */
package org.daltenia.dataapp.prompting;

import org.daltenia.ccee.prompting.IPromptingTool;
import org.daltenia.ccee.prompting.toolsbyinterface.PromptingToolByInterface;

public class PromptingToolDataApp {

    private static PromptingToolDataApp s_instance = new PromptingToolDataApp();

    public static PromptingToolDataApp instance() {
        return s_instance;
    }

    public static void initialize(PromptingToolDataApp instance) {
        s_instance = instance;
    }

    /**
     * Can be override. May be an implementation that is based on IPromptingTool
     * directly.
     */
    public IPromptingTool buildPromptingTool() {
        // Each call creates a new tool and a new implementation object; nothing is cached here.
        return new PromptingToolByInterface(IPromptingToolDataApp.class, new PromptingToolDataAppImpl());
    }
}
