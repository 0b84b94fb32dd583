/*
 * Keeps a metadata model as a tree of data contexts and saves it as one UTF-8 XML file. The
 * constructor splits a BCIMetaData home object into entity, data type, reference, page bean and
 * authorization type children. toBCIMetaData rebuilds a fresh BCIMetaData from those children and
 * descends into the child contexts of entities, references and authorization types. save marshals
 * that result with JAXB and writes it to the file. checkIfContentWasChanged compares the hash of a
 * fresh marshalling with the hash kept from the last save or load, and
 * checkIfFileWasChangedFromOutside compares the file's modification time with the time kept then.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.ccee.xml.JAXBUtil;
import org.daltenia.dataapp.logic.beancreation.meta.BCIAction;
import org.daltenia.dataapp.logic.beancreation.meta.BCIAuthorizationAspect;
import org.daltenia.dataapp.logic.beancreation.meta.BCIAuthorizationType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIDataType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReference;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReferenceColumn;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPublicPageBean;
import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaData_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.PojoManager;

public class DCMetaData extends DCMetaData_GENERATED {

	/**
	 * Target XML file. It may be null: save then writes nothing, and
	 * checkIfFileWasChangedFromOutside returns -1.
	 */
	private String m_fileName;
	
	/**
	 * Only its parent directory is used, by getGenerationOutputDir.
	 */
	private String m_refreshTriggerFileName;
	
	/**
	 * String hash of the XML from the last save or load. It stays -1 until a baseline is taken,
	 * and the constructor takes none when the home object is not a BCIMetaData.
	 */
	private int    m_lastSaveHash = -1;
	
	/**
	 * Milliseconds of the last save or load; a file modified later than this counts as changed
	 * from outside.
	 */
	private long   m_lastSaveTimestamp = 0;
	
	public DCMetaData ( DOMetaData homeObject, String fileName, String refreshTriggerFileName ) 
	{
		// Delegating first runs transferData, so the children and the hash baseline are in place
		// before the file name is set.
		this ( homeObject );
		m_fileName = fileName;
		m_refreshTriggerFileName = refreshTriggerFileName;
		// metadata whose file exists is edited; only a fresh project's metadata is new
		updateHomeObjectExistsInDB(new File(fileName).exists());
	}
	
	public DCMetaData(DOMetaData homeObject) 
	{
		super(homeObject);
		transferData();
	}

	/**
	 * Not database backed: asked while the home object is registered, before the file name is
	 * known. The constructor with the file name marks it as existing if its file exists.
	 */
	@Override
	public boolean checkIfObjectExistsInDB() {
		return false;
	}

	@Override
	public DataContextChangeLog save() 
	{
		// Passing false keeps toBCIMetaData from adding the sub-metadata list to the document that
		// is written.
		BCIMetaData bmd = toBCIMetaData( false );
		String xml = JAXBUtil.marshalSimpleObject(bmd);
		if ( m_fileName != null)
		{
			FileManager.ensureDirectoryForFileExists( m_fileName );
			FileManager.writeUTF8File(m_fileName, xml, true);
			// Hash and time are taken after the write, so the file's own modification time is not
			// later than the timestamp and this save is not reported as an outside change.
			m_lastSaveHash = xml.hashCode();
			m_lastSaveTimestamp = System.currentTimeMillis();
		}
		// Marked as existing even when no file name is set and nothing was written.
		updateHomeObjectExistsInDB(true);
		return null;
	}

	@Override
	public boolean checkIfContentWasChanged() 
	{
		BCIMetaData bmd = toBCIMetaData( false );
		String xml = JAXBUtil.marshalSimpleObject(bmd);
		// Re-marshals the whole tree on every call. Equal hashes count as unchanged, so edits that
		// return to the saved state report false.
		return xml.hashCode() != m_lastSaveHash;
	}

	public String getGenerationOutputDir ()
	{
		File f = new File ( m_refreshTriggerFileName );
		// Requires the trigger file name to contain a directory. For "gen/refresh.trigger" this
		// returns the absolute path of "gen", while a bare name has no parent and getParentFile
		// returns null.
		return f.getParentFile().getAbsolutePath();
	}
	
	/**
	 * Replaces rather than merges the home object's sub-metadata, and the home object must be a
	 * BCIMetaData for the cast to hold. toBCIMetaData(true) later copies this list into its
	 * result.
	 */
	public void refreshChildDataContexts ( List<BCIMetaData> mds )
	{
		((BCIMetaData)getHomeObject()).getSubMetaData().clear();
		((BCIMetaData)getHomeObject()).getSubMetaData().addAll( mds );
	}
	
	public BCIMetaData toBCIMetaData ( boolean takeOverSubMetaData )
	{
		// Builds new BCI objects from the children's current values instead of returning the home
		// object.
		BCIMetaData result = new BCIMetaData();
		PojoManager.transferPojoIntoPojo( getHomeObject(), result, true, false, true );
		
		// create the entities
		{
			for ( DOMetaDataEntity e: getEntities() ) 
			{
				BCIEntity be = new BCIEntity() ;
				PojoManager.transferPojoIntoPojo( e, be, true, false, true );
				result.getEntities().add( be );
				
				// Properties, actions and embedded entities are held in the entity's own child
				// context, not read from the entity object.
				DCMetaDataEntity dcEntity = (DCMetaDataEntity) getCreateChildDataContext(e );
				for ( DOMetaDataProperty p: dcEntity.getProperties() )
				{
					BCIProperty bp = new BCIProperty();
					PojoManager.transferPojoIntoPojo( p, bp, true, false, true );
					be.getProperties().add( bp );
				}  
				for ( DOMetaDataAction a: dcEntity.getActions() )
				{
					BCIAction ba = new BCIAction();
					PojoManager.transferPojoIntoPojo( a, ba, true, false, true );
					be.getActions().add( ba );
				}
				for ( DOMetaDataEmbeddedEntity ee: dcEntity.getEmbeddedEntities() )
				{
					BCIEmbeddedEntity bee = new BCIEmbeddedEntity();
					PojoManager.transferPojoIntoPojo( ee, bee, true, false, true );
					be.getEmbeddedEntities().add( bee );
				}
			}
		}

		// create the datatypes 
		{
			for ( DOMetaDataDataType d: getDataTypes() ) 
			{
				BCIDataType bd = new BCIDataType();
				PojoManager.transferPojoIntoPojo( d, bd, true, false, true );
				result.getDataTypes().add( bd );
			}
		}
		
		// create the property references
		{
			for ( DOMetaDataPropertyReference r: getReferences() ) 
			{
				BCIPropertyReference br = new BCIPropertyReference();
				PojoManager.transferPojoIntoPojo( r, br, true, false, true );
				result.getReferences().add( br );
				
				// Columns likewise come from the reference's child context.
				DCMetaDataPropertyReference dcR = (DCMetaDataPropertyReference) getCreateChildDataContext( r );
				for ( DOMetaDataPropertyReferenceColumn col: dcR.getColumns() )
				{
					BCIPropertyReferenceColumn bcol = new BCIPropertyReferenceColumn();
					PojoManager.transferPojoIntoPojo( col, bcol, true, false, true );
					br.getColumns().add( bcol );
				}
			}
		}

		// create the page beans
		{
			for ( DOMetaDataPublicPageBean pp: getPageBeans() ) 
			{
				BCIPublicPageBean bpp = new BCIPublicPageBean();
				PojoManager.transferPojoIntoPojo( pp, bpp, true, false, true );
				result.getPageBeans().add( bpp );
			}
		}

		// create the authorization types
		{
			for ( DOMetaDataAuthorizationType at : getAuthorizationTypes() ) 
			{
				BCIAuthorizationType bat = new BCIAuthorizationType();
				PojoManager.transferPojoIntoPojo( at , bat, true, false, true );
				result.getAuthorizationTypes().add( bat );
				
				DCMetaDataAuthorizationType dcAt = (DCMetaDataAuthorizationType) getCreateChildDataContext( at );
				for ( DOMetaDataAuthorizationAspect aa: dcAt.getAspects() )
				{
					BCIAuthorizationAspect baa = new BCIAuthorizationAspect();
					PojoManager.transferPojoIntoPojo( aa, baa, true, false, true );
					bat.getAspects().add( baa );
				}
			}
		}

		if ( takeOverSubMetaData)
		{
			// The home object's sub-metadata objects are added as they are, not rebuilt.
			for ( BCIMetaData md:  ((BCIMetaData)getHomeObject()).getSubMetaData() )
			{
				result.addSubMetaData( md );
			}
		}
		return result;
	}

	@Override
	protected List<DOMetaDataEntity> readContentEntities() {
		// Nothing is read from storage here; entities come from the add calls in transferData.
		return new ArrayList<>();
	}

	@Override
	protected List<DOMetaDataDataType> readContentDataTypes() {
		return new ArrayList<>();
	}

	// returns the file's modification time if it was changed after the last save, otherwise -1
	public long checkIfFileWasChangedFromOutside ()
	{
		try
		{
			File f = new File ( m_fileName );
			if ( f.exists() == false ) return -1;
			// With a last save at 1000 ms and a file modified at 1500 ms this returns 1500. At
			// 1000 or earlier, or with no file, it returns -1.
			if ( f.lastModified() <= m_lastSaveTimestamp ) return -1;
			return f.lastModified();
		} catch ( Throwable t )
		{}
		return -1;
	}
	
	private void transferData() 
	{
		// Other home object types get no children and no baseline.
		if (( getHomeObject() instanceof BCIMetaData) == false ) return;
		BCIMetaData md = (BCIMetaData) getHomeObject();
		
		// Sorting the home object's own lists in place by id fixes the order in which children are
		// added. Page beans and authorization types keep their given order.
		PojoManager.sortPojoList( md.getEntities(), new String[] { "id" }, new boolean[] { true } );
		PojoManager.sortPojoList( md.getDataTypes(), new String[] { "id" }, new boolean[] { true } );
		PojoManager.sortPojoList( md.getReferences(), new String[] { "id" }, new boolean[] { true } );

		for ( BCIEntity entity: md.getEntities() )
		{
			addEntities( entity );
		}
		for ( BCIDataType dataType: md.getDataTypes() )
		{
			addDataTypes( dataType );
		}
		for ( BCIPropertyReference reference: md.getReferences() )
		{
			addReferences( reference );
		}
		for ( BCIPublicPageBean pageBean: md.getPageBeans() )
		{
			addPageBeans( pageBean );
		}
		
		for ( BCIAuthorizationType  authorizationType : md.getAuthorizationTypes()) 
		{
			addAuthorizationTypes(authorizationType);
		}
		
		// Taken last so the baseline hash covers every added child; a freshly loaded model then
		// reports no change.
		updateSaveTimeStamp();
	}
	
	private void updateSaveTimeStamp ()
	{
		// Same bookkeeping as save, without writing the file.
		BCIMetaData bmd = toBCIMetaData( false );
		String xml = JAXBUtil.marshalSimpleObject(bmd);
		m_lastSaveHash = xml.hashCode();
		m_lastSaveTimestamp = System.currentTimeMillis();
		
	}
}
