/*
 * Data context for a DOMetaDataPublicPageBean home object that keeps every inherited method,
 * including the database-existence check.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataPublicPageBean_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;

public class DCMetaDataPublicPageBean extends DCMetaDataPublicPageBean_GENERATED {

    public DCMetaDataPublicPageBean( DOMetaDataPublicPageBean homeObject ) {
        super( homeObject );
    }
}
