package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;

/**
 * Generated base of the data context for DOMetaDataEntityView.
 * In order to implement behavioral code please go to file  DCMetaDataEntityView without _GENERATED.
 */
public abstract class DCMetaDataEntityView_GENERATED extends DCDataContext<DOMetaDataEntityView> implements Serializable, ICCEEConstants  {

   /**
    * Compared by identity, so even a null read result is told apart from "not covered".
    */
   private static final Object NOTCOVERED_BYGENERATION = new Object();

   // embeds of the object
   public static final String EMB_properties = "properties";
   /**
    * These names build the content keys below. Renaming one changes the key its list is stored
    * under.
    */
   public static final String EMB_mappings = "mappings";
   public static final String EMB_subViews = "subViews";


   /**
    * Content key under which readContent returns the home object.
    */
   public static final DCKey DCKEY_DOMetaDataEntityView = new DCKey(DOMetaDataEntityView.class);

   // content keys
   public static final DCKey DCKEY_properties = new DCKey(EMB_properties);
   /**
    * Keys are built from the embed names above and matched with equals in readContentGenerated.
    */
   public static final DCKey DCKEY_mappings = new DCKey(EMB_mappings);
   public static final DCKey DCKEY_subViews = new DCKey(EMB_subViews);

   public DCMetaDataEntityView_GENERATED(DOMetaDataEntityView homeObject) {
      super(homeObject);
   }

   public DCMetaDataEntityView_GENERATED(String dbContextName, DOMetaDataEntityView homeObject) {
      super(dbContextName, homeObject);
   }

   /**
    * Link to home object content type
    */
   protected DCKey getHomeObjectContentType() {
      return DCKEY_DOMetaDataEntityView;
   }


  /**
    * Returns the contained content types
    */
   public DCKey[] getAllContainedContentTypes() {
      // Lists exactly the three keys that readContentGenerated handles.
      DCKey[] result = new DCKey[] {
             DCKEY_properties,
             DCKEY_mappings,
             DCKEY_subViews,
             };
      return result;
   }

   /**
    * Access to content properties
    */
      public List<DOMetaDataEntityViewProperty> getProperties() {
         // Unchecked cast. The list holds whatever was stored under the properties key.
         return (List<DOMetaDataEntityViewProperty>)getObjects(DCKEY_properties);
      }
   /**
    * Add method provides "updateKeys" call in order to keep the DataContext key-integrity.
    */
   public void addProperties(DOMetaDataEntityViewProperty bean) {
      // Keys are updated before the bean enters the list, so no listed bean has stale keys.
      updateKeysProperties(bean);
      addListObject(DCKEY_properties, bean);
   }
   
   
   /**
    * Removal of entry
    */
   public void removeProperties(DOMetaDataEntityViewProperty bean) {
      // Removal runs no key-update hook.
      removeListObject(DCKEY_properties, bean);
   }
   
   
   /**
    * Access to content mappings
    */
      public List<DOMetaDataEntityViewMapping> getMappings() {
         return (List<DOMetaDataEntityViewMapping>)getObjects(DCKEY_mappings);
      }
   /**
    * Add method provides "updateKeys" call in order to keep the DataContext key-integrity.
    */
   public void addMappings(DOMetaDataEntityViewMapping bean) {
      updateKeysMappings(bean);
      addListObject(DCKEY_mappings, bean);
   }
   
   
   /**
    * Removal of entry
    */
   public void removeMappings(DOMetaDataEntityViewMapping bean) {
      removeListObject(DCKEY_mappings, bean);
   }
   
   
   /**
    * Access to content subViews
    */
      public List<DOMetaDataEntityView> getSubViews() {
         return (List<DOMetaDataEntityView>)getObjects(DCKEY_subViews);
      }
   /**
    * Add method provides "updateKeys" call in order to keep the DataContext key-integrity.
    */
   public void addSubViews(DOMetaDataEntityView bean) {
      updateKeysSubViews(bean);
      addListObject(DCKEY_subViews, bean);
   }
   
   
   /**
    * Removal of entry
    */
   public void removeSubViews(DOMetaDataEntityView bean) {
      removeListObject(DCKEY_subViews, bean);
   }
   
   

   /**
    * Block of saving the data
    */
   public DataContextChangeLog save() {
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
         // Generated reading takes precedence. readContentImpl is reached only for keys it does
         // not cover.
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
      // Each of the three keys maps to its overridable read method. Any other key yields the
      // sentinel.
      if (DCKEY_properties.equals(contentType))
         return readContentProperties();
      if (DCKEY_mappings.equals(contentType))
         return readContentMappings();
      if (DCKEY_subViews.equals(contentType))
         return readContentSubViews();
       return NOTCOVERED_BYGENERATION;
   }

   /**
    * Deletes the content of all contained keys
    */
    public void dbDeleteAssociatedObjects() {
      // The default delete hooks are empty, so nothing is removed unless a subclass overrides
      // them.
      deleteContentProperties();
      deleteContentMappings();
      deleteContentSubViews();
   }


   /**
    * Default method to read the content for key "properties"; returns an empty list.
    */
   protected List<DOMetaDataEntityViewProperty> readContentProperties() {
      // Each call returns a new empty list.
      List<DOMetaDataEntityViewProperty> result = new ArrayList<DOMetaDataEntityViewProperty>();
      return result;
   }

   /**
    * Default method to delete the content for key "properties"; does nothing.
    */
    protected void deleteContentProperties() {
   }
   

   /**
    * Default method to read the content for key "mappings"; returns an empty list.
    */
   protected List<DOMetaDataEntityViewMapping> readContentMappings() {
      List<DOMetaDataEntityViewMapping> result = new ArrayList<DOMetaDataEntityViewMapping>();
      return result;
   }

   /**
    * Default method to delete the content for key "mappings"; does nothing.
    */
    protected void deleteContentMappings() {
   }
   

   /**
    * Default method to read the content for key "subViews"; returns an empty list.
    */
   protected List<DOMetaDataEntityView> readContentSubViews() {
      List<DOMetaDataEntityView> result = new ArrayList<DOMetaDataEntityView>();
      return result;
   }

   /**
    * Default method to delete the content for key "subViews"; does nothing.
    */
    protected void deleteContentSubViews() {
   }
   


   /**
    * check if key properties is already loaded
    */
   public boolean checkIfPropertiesLoaded() {
      // Lets callers test the properties key without triggering a read.
      return checkIfLoaded(DCKEY_properties);
   }
    
   /**
    * check if key mappings is already loaded
    */
   public boolean checkIfMappingsLoaded() {
      return checkIfLoaded(DCKEY_mappings);
   }
    
   /**
    * check if key subViews is already loaded
    */
   public boolean checkIfSubViewsLoaded() {
      return checkIfLoaded(DCKEY_subViews);
   }
    

   /**
    * updates the keys for all contained objects
    */
   public void updateKeysOfContainedObjects() {
      // A null result skips this key. Hooks run only for entries already held.
      List<DOMetaDataEntityViewProperty> os = (List<DOMetaDataEntityViewProperty>)getObjects(DCKEY_properties, false, true);
      if (os != null) {
         for (DOMetaDataEntityViewProperty o : os) {
            updateKeysProperties(o);
         }
      }
      List<DOMetaDataEntityViewMapping> os1 = (List<DOMetaDataEntityViewMapping>)getObjects(DCKEY_mappings, false, true);
      if (os1 != null) {
         for (DOMetaDataEntityViewMapping o : os1) {
            updateKeysMappings(o);
         }
      }
      // Sub views get only their own hook here, with no descent into their contents.
      List<DOMetaDataEntityView> os2 = (List<DOMetaDataEntityView>)getObjects(DCKEY_subViews, false, true);
      if (os2 != null) {
         for (DOMetaDataEntityView o : os2) {
            updateKeysSubViews(o);
         }
      }
   }

    /**
     * Hook to update the keys of a contained object; empty by default
     */
    protected void updateKeysProperties(DOMetaDataEntityViewProperty bean) {
    }
    /**
     * Hook to update the keys of a contained object; empty by default
     */
    protected void updateKeysMappings(DOMetaDataEntityViewMapping bean) {
    }
    /**
     * Hook to update the keys of a contained object; empty by default
     */
    protected void updateKeysSubViews(DOMetaDataEntityView bean) {
    }

}
