package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;

/**
 * This base class was generated from your DataObject entity class.
 *
 * The features you have defined are mapped on getter/setter methods for each single property.
 * In addition, you have access to a rich set of methods that allows you to read, change, delete or create containtened data
 * (for each DataObject property- and relationship definition) in an on-demand fashion. Lifecycle management
 * is part of this context (commit/rollback).
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use super class DCMetaDataDataType (which extends this) for
 * your manual and long-lasting changes.
 **/
public abstract class DCMetaDataDataType_GENERATED
    extends
        DCDataContext<DOMetaDataDataType>
    implements
        Serializable,
        ICCEEConstants {

    // constants that help to prevent errors in your code
    private final static Object NOTCOVERED_BYGENERATION = new Object();

    // declaration of content keys to support the content API
    public final static DCKey DCKEY_DOMetaDataDataType = new DCKey(DOMetaDataDataType.class);

    // method to support the standard initialization process (READ activity)
    public DCMetaDataDataType_GENERATED( DOMetaDataDataType homeObject ) {
        super( homeObject );
    }

    // method to support the initialization during the insert action
    public DCMetaDataDataType_GENERATED( String dbContextName, DOMetaDataDataType homeObject ) {
        super( dbContextName, homeObject );
    }
    
    // method to provide information which type of home object is represented by this class
    protected DCKey getHomeObjectContentType() {
        return DCKEY_DOMetaDataDataType;
    }

    // method to provide information which types of content is contained in this class
    public DCKey[] getAllContainedContentTypes() {
        return new DCKey[] {
            // because DCMetaDataDataType does not have nested objects these structures are empty and the implementation of the status management
            // is a no-op (however, this might change immediately if you change your definition and make a nested object being part of
            // this data context implementation)
        };
    }

    // implementation of the save method
    public DataContextChangeLog save() {
        DataContextChangeLog result = new DataContextChangeLog();
        return result;
    }

    // implementation of the readContent method (which reads the content if it is part of this data context)
    protected final Object readContent( DCKey contentType ) {
        if ( getHomeObjectContentType().equals( contentType ) )
            return getHomeObject(); // access the data object that has been handed over from the outside for this data context
        Object result = readContentGenerated( contentType );
        if ( result == NOTCOVERED_BYGENERATION )
            result = readContentImpl( contentType );
        return result;
    }

    // implementation of the methods that are intentionally left free for overwriting by a developer
    protected Object readContentImpl( DCKey contentType ) {
        throw new Error( "Missing implementation of method readContentImpl in data context implementation." );
    }

    // implementation of the readContent method (which reads the content if it is part of this data context)
    private Object readContentGenerated( DCKey contentType ) {
        return NOTCOVERED_BYGENERATION;
    }

    // implementation of the deleteAssociatedObjects method (which deletes the objects that are part of the data context)
    public void dbDeleteAssociatedObjects() {
    }

    // method which handles updating of the LINKALIAs after an insert
    public void updateKeysOfContainedObjects() {
    }

}
