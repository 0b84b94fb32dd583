package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;

/**
 * Generated base of the data context for DOMetaDataEntityViewMapping.
 * In order to implement behavioral code please go to file  DCMetaDataEntityViewMapping without _GENERATED.
 */
public abstract class DCMetaDataEntityViewMapping_GENERATED extends DCDataContext<DOMetaDataEntityViewMapping> implements Serializable, ICCEEConstants  {

   /**
    * Compared by identity, so even a null read result is told apart from "not covered".
    */
   private static final Object NOTCOVERED_BYGENERATION = new Object();

   /**
    * Content key under which readContent returns the home object.
    */
   public static final DCKey DCKEY_DOMetaDataEntityViewMapping = new DCKey(DOMetaDataEntityViewMapping.class);

   public DCMetaDataEntityViewMapping_GENERATED(DOMetaDataEntityViewMapping homeObject) {
      super(homeObject);
   }

   public DCMetaDataEntityViewMapping_GENERATED(String dbContextName, DOMetaDataEntityViewMapping homeObject) {
      super(dbContextName, homeObject);
   }

   /**
    * Link to home object content type
    */
   protected DCKey getHomeObjectContentType() {
      return DCKEY_DOMetaDataEntityViewMapping;
   }


  /**
    * Returns the contained content types: none
    */
   public DCKey[] getAllContainedContentTypes() {
      // Empty, so the home object key is the only content key this context answers.
      DCKey[] result = new DCKey[] {};
      return result;
   }

   /**
    * Block of saving the data
    */
   public DataContextChangeLog save() {
      // Always returns an empty change log. Nothing is written here.
      DataContextChangeLog result = new DataContextChangeLog();
      // no housekeeping needed at the moment
      return result;
   }


   /**
    * Base method for the read content capabilities of data contexts
    */
   protected final Object readContent(DCKey contentType) {
      // The home object key is answered directly, without the generated or manual read paths.
      if (getHomeObjectContentType().equals(contentType))
        return getHomeObject();
      else {
         Object result = readContentGenerated(contentType);
         if (result == NOTCOVERED_BYGENERATION)
            result = readContentImpl(contentType);
         return result;
      }
   }

   /**
    * Fallback for content types not covered by generation; throws unless overridden
    */
   protected Object readContentImpl(DCKey contentType) {
         // Thrown as Error, so callers catching only Exception do not stop it.
         throw new Error("Missing implementation of method readContentImpl in data context implementation.");
   }

   /**
    * Content reading for contained keys
    */
   private Object readContentGenerated(DCKey contentType) {
      // Always the sentinel, so every key other than the home object key reaches readContentImpl.
      return NOTCOVERED_BYGENERATION;
   }

   /**
    * No contained data structures to clean
    */
    public void dbDeleteAssociatedObjects() {
    }


   /**
    * updates the keys for all contained objects
    */
   public void updateKeysOfContainedObjects() {
   }

}
