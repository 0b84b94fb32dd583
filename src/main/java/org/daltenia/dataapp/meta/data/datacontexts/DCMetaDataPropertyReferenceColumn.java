/*
 * Data context for a DOMetaDataPropertyReferenceColumn home object that only replaces the
 * inherited database-existence check with a constant false. It adds no content handling of its own
 * beyond the generated base.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataPropertyReferenceColumn_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;

public class DCMetaDataPropertyReferenceColumn extends DCMetaDataPropertyReferenceColumn_GENERATED {

    public DCMetaDataPropertyReferenceColumn( DOMetaDataPropertyReferenceColumn homeObject ) {
        super( homeObject );
    }

    @Override
    public boolean checkIfObjectExistsInDB() {
        return false;
    }

}
