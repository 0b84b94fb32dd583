/*
 * Sets up an EditorPluginBeanFunctions instance for preview: it builds a ProjectInfo with fixed
 * local project and source directories, passes it to the instance, then sets an entity class name
 * and refreshes the instance.
 */
package org.daltenia.dataapp.view.meta.preview;

import org.daltenia.dataapp.view.meta.EditorPluginBeanFunctions;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class EditorPluginBeanFunctions_PREV
    implements IPreviewInstanceConfigurator<EditorPluginBeanFunctions> {

    @Override
    public void configureForPreview(String beanName, EditorPluginBeanFunctions instance) {
        ProjectInfo pi = new ProjectInfo();
        pi.setProjectdirectory("C:\\devuser\\git\\eclnt_dataapp\\");
        pi.setJavasourcedirectory("C:\\devuser\\git\\eclnt_dataapp\\src\\main\\java");
        // Both design-time class loader arguments are this configurator's own class loader.
        pi.updateCurrentDesignTimeClassLoaders(getClass().getClassLoader(), getClass().getClassLoader());
        instance.prepare(pi);
        instance.setEntityClassName("test.dataappexample.logic.entities.DOArticle");
        instance.refreshClass();
    }
}
