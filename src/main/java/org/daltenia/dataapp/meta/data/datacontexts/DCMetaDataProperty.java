/*
 * Data context for a DOMetaDataProperty home object that adds nothing to the generated base except
 * a database-existence check fixed to false.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataProperty_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;

public class DCMetaDataProperty extends DCMetaDataProperty_GENERATED {

    public DCMetaDataProperty( DOMetaDataProperty homeObject ) {
        super( homeObject );
    }

    @Override
    public boolean checkIfObjectExistsInDB() {
        return false;
    }
}
