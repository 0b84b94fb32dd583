package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;

/**
 * This base class was generated from your DataObject entity class.
 *
 * The features you have defined are mapped on getter/setter methods for each single property.
 * In addition, you have access to a rich set of methods that allows you to read, change, delete or create containtened data
 * (for each DataObject property- and relationship definition) in an on-demand fashion. Lifecycle management
 * is part of this context (commit/rollback).
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use super class DCMetaDataAuthorizationType (which extends this) for
 * your manual and long-lasting changes.
 **/
public abstract class DCMetaDataAuthorizationType_GENERATED
    extends
        DCDataContext<DOMetaDataAuthorizationType>
    implements
        Serializable,
        ICCEEConstants {

    // constants that help to prevent errors in your code
    private final static Object NOTCOVERED_BYGENERATION = new Object();
    /**
     * This name is the identity of the aspects content key, so renaming it changes which key
     * DCKEY_aspects is.
     */
    public final static String EMB_aspects = "aspects";

    // declaration of content keys to support the content API
    public final static DCKey DCKEY_DOMetaDataAuthorizationType = new DCKey(DOMetaDataAuthorizationType.class);
    /**
     * This key is built from the name, not from a class, unlike the home object key.
     */
    public final static DCKey DCKEY_aspects = new DCKey(EMB_aspects);

    // method to support the standard initialization process (READ activity)
    public DCMetaDataAuthorizationType_GENERATED( DOMetaDataAuthorizationType homeObject ) {
        super( homeObject );
    }

    // method to support the initialization during the insert action
    public DCMetaDataAuthorizationType_GENERATED( String dbContextName, DOMetaDataAuthorizationType homeObject ) {
        super( dbContextName, homeObject );
    }
    
    // method to provide information which type of home object is represented by this class
    protected DCKey getHomeObjectContentType() {
        return DCKEY_DOMetaDataAuthorizationType;
    }

    // method to provide information which types of content is contained in this class
    public DCKey[] getAllContainedContentTypes() {
        // Only aspects are listed, and the home object key is not among the contained types.
        return new DCKey[] {
            DCKEY_aspects
        };
    }

    // =============================================
    // from here on all elements are generated always
    // DO NOT CHANGE!
    // =============================================

    // define get-method to implement the interface that allows the content
    // access to the Pojo properties defined in your data object definition
    // (method always returns the original DataObject objects, independent from the generated wrapper classes)
    public List<DOMetaDataAuthorizationAspect> getAspects() {
        // This is an unchecked cast, so the list must only ever hold DOMetaDataAuthorizationAspect
        // objects.
        return (List<DOMetaDataAuthorizationAspect>)getObjects( DCKEY_aspects );
    }

    // define add-method which allows adding objects to the list
    public void addAspects( DOMetaDataAuthorizationAspect bean ) {
        // The key hook runs before the bean joins the list, so the list never holds a bean whose
        // keys were not updated.
        updateKeysAspects( bean );
        addListObject( DCKEY_aspects, bean );
    }

    // define remove-method which allows removing objects from the list
    public void removeAspects( DOMetaDataAuthorizationAspect bean ) {
        removeListObject( DCKEY_aspects, bean );
    }

    // implementation of the save method
    public DataContextChangeLog save() {
        // Nothing is written, aspects included, so saving always returns an empty change log.
        DataContextChangeLog result = new DataContextChangeLog();
        return result;
    }

    // implementation of the readContent method (which reads the content if it is part of this data context)
    protected final Object readContent( DCKey contentType ) {
        // The home key is answered first and never reaches the generated lookup or
        // readContentImpl.
        if ( getHomeObjectContentType().equals( contentType ) )
            return getHomeObject(); // access the data object that has been handed over from the outside for this data context
        Object result = readContentGenerated( contentType );
        // This compares identity against the private sentinel, so a null or empty aspects list is
        // a real answer and does not fall through.
        if ( result == NOTCOVERED_BYGENERATION )
            result = readContentImpl( contentType );
        return result;
    }

    // implementation of the methods that are intentionally left free for overwriting by a developer
    protected Object readContentImpl( DCKey contentType ) {
        // This throws Error rather than an Exception, so an unknown content type is not swallowed
        // by handlers catching Exception.
        throw new Error( "Missing implementation of method readContentImpl in data context implementation." );
    }

    // implementation of the readContent method (which reads the content if it is part of this data context)
    private Object readContentGenerated( DCKey contentType ) {
        // Only the aspects key is served here, and every other key returns the sentinel.
        if ( DCKEY_aspects.equals( contentType ) )
            return readContentAspects();

        return NOTCOVERED_BYGENERATION;
    }

    // implementation of the deleteAssociatedObjects method (which deletes the objects that are part of the data context)
    public void dbDeleteAssociatedObjects() {
        // This delegates to the deleteContentAspects hook, which does nothing unless a subclass
        // overrides it.
        deleteContentAspects();
    }

    // define readdata-method to give developer a chance to manipulate data before it goes into in-memory management
    protected List<DOMetaDataAuthorizationAspect> readContentAspects() {
        // A new empty list on each call, so aspects start empty until they are added.
        return new ArrayList<DOMetaDataAuthorizationAspect>();
    }

    // define deletedata-method to give developer a chance to delete dependent data
    protected void deleteContentAspects() {
    }

    // define methods that allow to check whether a certain relationship has been loaded from the DB
    public boolean checkIfAspectsLoaded() {
        return checkIfLoaded( DCKEY_aspects );
    }

    // method which handles updating of the LINKALIAs after an insert
    public void updateKeysOfContainedObjects() {
        // getObjects may return null here, and the check below skips the loop in that case.
        List<DOMetaDataAuthorizationAspect> os = (List<DOMetaDataAuthorizationAspect>)getObjects( DCKEY_aspects, false, true );
        if ( os != null ) {
            // This reapplies the key hook to every aspect already held, the same hook addAspects
            // runs.
            for ( DOMetaDataAuthorizationAspect o : os )
                updateKeysAspects( o );
        }
    }

    // define a method that can be overwritten to update (LINKALIA) keys for
    // referenced object(s) in the insert/update mechanism
    protected void updateKeysAspects( DOMetaDataAuthorizationAspect bean ) {
    }

}
