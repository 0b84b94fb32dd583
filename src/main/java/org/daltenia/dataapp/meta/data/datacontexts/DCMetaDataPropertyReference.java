/*
 * Data context for a DOMetaDataPropertyReference that, as it is constructed, copies the home
 * object's columns into its own column list when that home object also implements
 * BCIPropertyReference. Its database-existence check always reports false.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReference;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReferenceColumn;
import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataPropertyReference_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;

public class DCMetaDataPropertyReference extends DCMetaDataPropertyReference_GENERATED {

    public DCMetaDataPropertyReference( DOMetaDataPropertyReference homeObject ) {
        super( homeObject );
        transferData();
    }

    @Override
    public boolean checkIfObjectExistsInDB() {
        return false;
    }

    private void transferData() {
        // A home object without the BCIPropertyReference interface gets no columns copied here.
        if ( !( getHomeObject() instanceof BCIPropertyReference ) )
            return;
        BCIPropertyReference pr = (BCIPropertyReference) getHomeObject();
        // Columns are added one by one in the order getColumns returns them, with no filtering of
        // duplicates.
        for ( BCIPropertyReferenceColumn c : pr.getColumns() )
            addColumns( c );

    }
}
