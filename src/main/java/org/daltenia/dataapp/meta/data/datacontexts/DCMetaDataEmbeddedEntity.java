/*
 * Data context for a DOMetaDataEmbeddedEntity home object that keeps the generated base behaviour
 * and overrides only the database-existence check, which always reports false.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataEmbeddedEntity_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;

public class DCMetaDataEmbeddedEntity extends DCMetaDataEmbeddedEntity_GENERATED {

    public DCMetaDataEmbeddedEntity( DOMetaDataEmbeddedEntity homeObject ) {
        super( homeObject );
    }

    @Override
    public boolean checkIfObjectExistsInDB() {
        return false;
    }
}
