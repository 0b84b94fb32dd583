/*
 * Supplies the preview configurator for BeanDataGridWithEditor; configureForPreview has an empty
 * body, so preview uses the instance exactly as created.
 */
package org.daltenia.dataapp.view.app.preview;

import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class BeanDataGridWithEditor_PREV
    implements IPreviewInstanceConfigurator<BeanDataGridWithEditor>
{
    @Override
    public void configureForPreview(String beanName, BeanDataGridWithEditor instance)
    {

    }

}
