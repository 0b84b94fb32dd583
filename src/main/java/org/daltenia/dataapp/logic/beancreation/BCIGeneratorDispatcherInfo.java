package org.daltenia.dataapp.logic.beancreation;

import org.daltenia.ccee.simplexml.SimpleXML;
import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Updates the ccdispatcherinfo.xml content so that the package of the generated views is
 * known: the view class package of the meta data is added as managed package if missing.
 */
public class BCIGeneratorDispatcherInfo extends BCIGeneratorBase
{

  /**
   * Replaceable through initialize(), like the other generator singletons.
   */
  static BCIGeneratorDispatcherInfo s_instance = new BCIGeneratorDispatcherInfo();

  public static BCIGeneratorDispatcherInfo instance()
  {
    return s_instance;
  }

  public static void initialize(BCIGeneratorDispatcherInfo instance)
  {
    s_instance = instance;
  }

  @Override
  protected boolean isJavaSourceGeneration()
  {
    return false;
  }

  // ****************************************************************************
  /**
   * Overridden so that the file is updated once for the meta data instead of once for every
   * entity.
   */
  @Override
  public void generate(BCIMetaData metaData, String metaDataId, String outputDir)
  {
    m_metaDataId = metaDataId;
    updateDispatcherInfoXmlFile(metaData, metaDataId, outputDir);
  }

  @Override
  protected void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity,
                                String outputDir)
  {
    // we override this since we actually do not generate classes but only the dispatcherinfo.xml in
    // the resources directory
    m_metaDataId = metaDataId;
    updateDispatcherInfoXmlFile(metaData, metaDataId, outputDir);
  }

  //****************************************************************************
  //**** Usage of base functionality
  //****************************************************************************
  @Override
  protected String generateSource(BCIMetaData metaData, BCIEntity entity)
  {
    // Not to be used since we overwrite the basic generateEntity().
    throw new Error("Should not be called.");
  }

  @Override
  protected String calculateFileName(BCIMetaData metaData, BCIEntity entity)
  {
    // Not to be used since we overwrite the basic generateEntity().
    throw new Error("Should not be called.");
  }

  @Override
  protected String readClassTemplate(BCIEntity entity)
  {
    // Not to be used since we overwrite the basic generateEntity().
    throw new Error("Should not be called.");
  }

  //****************************************************************************
  //**** File management
  //****************************************************************************
  protected void updateDispatcherInfoXmlFile(BCIMetaData metaData, String metaDataId, String outputDir)
  {
    // A missing or empty file leads to a new dispatcherinfo root below, so a first run creates the
    // file.
    String xmlString = readDispatcherInfoXml(outputDir);

    SimpleXMLElement sxml = transferXmlIntoSimpleXMLElement(xmlString);

    // Only a missing package causes a write, so repeated runs leave an existing file untouched.
    if (checkIfXmlContainsPackage(sxml, metaData.getViewClassPackage()) == false)
    {
      SimpleXMLElement packageElement = new SimpleXMLElement("managedpackage");
      packageElement.setValue("name", metaData.getViewClassPackage());
      // The new entry is appended after the existing children; those children are kept.
      sxml.addSubElement(packageElement);
      String newXml = SimpleXML.createXML(sxml);
      writeDispatcherInfoXml(outputDir, newXml);
    }
  }

  protected void writeDispatcherInfoXml(String outputDir, String newXml)
  {
    String fileName = outputDir + "/src/main/resources/ccdispatcherinfo.xml";
    fileName = ValueManager.encodeIntoValidFileName(fileName);
    FileManager.writeUTF8FileIfContentChanged(fileName, newXml, true);
  }

  private boolean checkIfXmlContainsPackage(SimpleXMLElement sxml, String viewClassPackage)
  {
    for (SimpleXMLElement child : sxml.getSubElements("managedpackage"))
    {
      // Exact, case-sensitive comparison against the name attribute of each managedpackage child.
      if (viewClassPackage.equals(child.getValue("name")))
        return true;
    }
    return false;
  }

  /**
   * Parses the given xml, or creates an empty dispatcherinfo element if there is no content.
   */
  protected SimpleXMLElement transferXmlIntoSimpleXMLElement(String xmlString)
  {
    // Empty content gives a fresh root instead of a parse of nothing.
    if (ValueManager.isEmpty(xmlString))
      return new SimpleXMLElement("dispatcherinfo");
    return SimpleXML.parseXML(xmlString);
  }

  protected String readDispatcherInfoXml(String outputDir)
  {
    String fileName = outputDir + "/src/main/resources/ccdispatcherinfo.xml";
    fileName = ValueManager.encodeIntoValidFileName(fileName);
    // The false flag is passed on each read; the empty-content case is handled by
    // transferXmlIntoSimpleXMLElement.
    String xml = FileManager.readUTF8File(fileName, false);
    return xml;
  }

}
