// Plain stand-in for the layout editor's preview hook: prepares a page bean instance for preview.
package org.daltenia.jsfserver.managedbean.preview;

public interface IPreviewInstanceConfigurator<T>
{
    void configureForPreview(String beanName, T instance);
}
