/*
 * Sets up the action detail dialog for preview by preparing it in NEW mode around a freshly
 * created, empty DOMetaDataAction.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAction;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.meta.dialogs.MetaDataActionDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataActionDetail_PREV implements IPreviewInstanceConfigurator<MetaDataActionDetail>
{

    @Override
    public void configureForPreview(String beanName, MetaDataActionDetail instance)
    {
        DOMetaDataAction bean = new DOMetaDataAction();
        // The same bean object is both wrapped by the data context and passed to prepare, so the
        // dialog and its context share one instance.
        DCMetaDataAction dc = new DCMetaDataAction(bean);
        instance.prepare(ENUMEditMode.NEW, dc, bean);
    }

}
