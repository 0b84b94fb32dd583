/*
 * Runs a fixed, ordered list of code generators over one set of meta data, either for all of it or
 * for a single entity, into one normalized output directory. Each generator class is turned into
 * its shared object by reflectively calling its static instance() method, so every class listed
 * must provide one. The same class list feeds the display labels from getTextForGeneratorClass.
 * The driver is itself a replaceable singleton: instance() returns whatever initialize installed
 * last, or the default created at class load.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.lang.reflect.Method;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class BCIGeneratorALL
{
  /**
   * Created eagerly so that instance() never returns null unless initialize is passed null.
   */
  private static BCIGeneratorALL s_instance = new BCIGeneratorALL();

  public static void initialize(BCIGeneratorALL instance)
  {
    s_instance = instance;
  }

  public static BCIGeneratorALL instance()
  {
    return s_instance;
  }

  /**
   * Array order is run order: generateAll calls the generators one after another in exactly this
   * sequence.
   */
  private static Class[] s_generatorClasses =
      { BCIGeneratorJava.class,
        BCIGeneratorJavaDataContext.class,
        BCIGeneratorJavaEntityView.class,
        BCIGeneratorJavaController.class,
        BCIGeneratorJavaController_GENERATED.class,
        BCIGeneratorJavaListEditorUI.class,
        BCIGeneratorJavaListEditorUI_GENERATED.class,
        BCIGeneratorXMLListEditor.class,
        BCIGeneratorJavaListOneCellEditorUI.class,
        BCIGeneratorJavaListOneCellEditorUI_GENERATED.class,
        BCIGeneratorXMLListOneCellEditor.class,
        BCIGeneratorJavaDetailUI.class,
        BCIGeneratorJavaDetailUI_GENERATED.class,
        BCIGeneratorJavaDetailUIPREV.class,
        BCIGeneratorXMLDetail.class,
        BCIGeneratorJavaBeanGridController.class,
        BCIGeneratorJavaBeanGridController_GENERATED.class,
        BCIGeneratorJavaBeanGridUI.class,
        BCIGeneratorJavaBeanGridUI_GENERATED.class,
        BCIGeneratorJavaBeanGridUIPREV.class,
        BCIGeneratorXMLBeanGrid.class,
        BCIGeneratorI18N.class,
        BCIGeneratorJavaI18N.class,
        BCIGeneratorDispatcherInfo.class,
        BCIGeneratorSQL.class,
        BCIGeneratorDocker.class,
        BCIGeneratorJavaAuthorityRequests.class,
        BCIGeneratorWorkplace.class,
        BCIGeneratorOnlineHelpXml.class 
                            };

  public static Class[] getGeneratorClasses()
  {
    // Returns the shared array itself, so writing into it changes what the two-argument
    // generateAll and generateAllForEntity run.
    return s_generatorClasses;
  }
  
  /**
   * Tests run top to bottom with isAssignableFrom, so the first listed supertype wins: a subclass
   * of BCIGeneratorJava gets "Data - Java bean" even if a later test would also match. A null
   * argument throws NullPointerException on the first test.
   */
  public static String getTextForGeneratorClass(Class c)
  {
    if (BCIGeneratorJava.class.isAssignableFrom(c))
      return "Data - Java bean";
    if (BCIGeneratorJavaDataContext.class.isAssignableFrom(c))
      return "Data - Java Data Context";
    if (BCIGeneratorJavaEntityView.class.isAssignableFrom(c))
      return "Data - Java view class for list";
    if (BCIGeneratorJavaController.class.isAssignableFrom(c))
      return "Logic - Java bean controller";
    if (BCIGeneratorJavaController_GENERATED.class.isAssignableFrom(c))
      return "Logic - Java bean controller, parent class";
    if (BCIGeneratorJavaListEditorUI.class.isAssignableFrom(c))
      return "List view - Java page bean";
    if (BCIGeneratorJavaListEditorUI_GENERATED.class.isAssignableFrom(c))
      return "List view - Java page bean, parent class";
    if (BCIGeneratorXMLListEditor.class.isAssignableFrom(c))
      return "List view - XML layout";
    if (BCIGeneratorJavaListOneCellEditorUI.class.isAssignableFrom(c))
      return "One-cell list view - Java page bean";
    if (BCIGeneratorJavaListOneCellEditorUI_GENERATED.class.isAssignableFrom(c))
      return "One-cell list view - Java page bean, parent class";
    if (BCIGeneratorXMLListOneCellEditor.class.isAssignableFrom(c))
      return "One-cell list view - XML layout";
    if (BCIGeneratorJavaDetailUI.class.isAssignableFrom(c))
      return "Detail view - Java page bean";
    if (BCIGeneratorJavaDetailUI_GENERATED.class.isAssignableFrom(c))
      return "Detail view - Java page bean, parent class";
    if (BCIGeneratorJavaDetailUIPREV.class.isAssignableFrom(c))
      return "Detail view - Java page bean, preview class";
    if (BCIGeneratorXMLDetail.class.isAssignableFrom(c))
      return "Detail view - XML layout";
    if (BCIGeneratorJavaBeanGridController.class.isAssignableFrom(c))
      return "Bean grid logic - Java list controller";
    if (BCIGeneratorJavaBeanGridController_GENERATED.class.isAssignableFrom(c))
      return "Bean grid logic - Java list controller, parent class";
    if (BCIGeneratorJavaBeanGridUI.class.isAssignableFrom(c))
      return "Bean grid view - Java page bean";
    if (BCIGeneratorJavaBeanGridUI_GENERATED.class.isAssignableFrom(c))
      return "Bean grid view - Java page bean, parent class";
    if (BCIGeneratorJavaBeanGridUIPREV.class.isAssignableFrom(c))
      return "Bean grid view - Java page bean, preview class";
    if (BCIGeneratorXMLBeanGrid.class.isAssignableFrom(c))
      return "Bean grid view - XML layout";
    if (BCIGeneratorI18N.class.isAssignableFrom(c))
      return "I18N Literals";
    if (BCIGeneratorJavaI18N.class.isAssignableFrom(c))
      return "I18N - Java class";
    if (BCIGeneratorDispatcherInfo.class.isAssignableFrom(c))
      return "Configuration - ccdispatcherinfo.xml";
    if (BCIGeneratorSQL.class.isAssignableFrom(c))
      return "SQL statement";
    if (BCIGeneratorDocker.class.isAssignableFrom(c))
      return "Configuration - Dockerfile";
    if (BCIGeneratorJavaAuthorityRequests.class.isAssignableFrom(c))
      return "Logic - Java authorization requests";
    if (BCIGeneratorWorkplace.class.isAssignableFrom(c))
      return "Workplace - workplace and welcome pages";
    if (BCIGeneratorOnlineHelpXml.class.isAssignableFrom(c))
      return "Configuration - onlinehelp.xml";
    // Classes matching no test still get a label, e.g. a class named a.b.X yields "??? a.b.X".
    return "??? " + c.getName();
  }

  public void generateAll(BCIMetaData md, String metaDataId, String dir)
  {
    generateAll(s_generatorClasses, md, metaDataId, dir);
  }

  public void generateAllForEntity(BCIMetaData md, String metaDataId, String entityId, String dir)
  {
    generateAllForEntity(s_generatorClasses, md, metaDataId, entityId, dir);
  }

  public void generateAll(Class[] generatorClasses, BCIMetaData md, String metaDataId, String dir)
  {
    // The directory is normalized once, before the loop, so every generator writes under the same
    // path.
    dir = ValueManager.encodeIntoValidFileName(dir, true);
    // There is no per-generator error handling: an exception from one generator, or an Error from
    // instanceOfGeneratorClass, ends the loop and the later generators do not run.
    for (Class c : generatorClasses)
    {
      IBCIGenerator generatorInstance = this.instanceOfGeneratorClass(c);
      generatorInstance.generate(md, metaDataId, dir);
    }
  }
  
  /**
   * Writes the marker .ccEclipseSynch inside dir. The content is the current time, so each call
   * changes the file.
   */
  public void syncIDE(String dir)
  {
    FileManager.writeUTF8File(ValueManager.encodeIntoValidDirectoryName(dir) + ".ccEclipseSynch", "" + System.currentTimeMillis(), true);
  }
  
  public void generateAllForEntity(Class[] generatorClasses, BCIMetaData md, String metaDataId, String entityId, String dir)
  {
    dir = ValueManager.encodeIntoValidFileName(dir, true);
    for (Class c : generatorClasses)
    {
      IBCIGenerator generatorInstance = this.instanceOfGeneratorClass(c);
      // Calls the entity variant of generate, passing entityId through unchanged to every
      // generator.
      generatorInstance.generate(md, metaDataId, entityId, dir);
    }
  }

  /**
   * Obtains the generator by calling the static instance() method of the given class.
   */
  protected IBCIGenerator instanceOfGeneratorClass(Class c)
  {
    try
    {
      // getMethod finds only a public no-argument method named instance, including an inherited
      // one.
      Method m = c.getMethod("instance");
      // The null target works because instance() is static; a non-static method here would fail
      // and end up in the catch block.
      IBCIGenerator result = (IBCIGenerator) m.invoke(null);
      return result;
    }
    catch (Throwable t)
    {
      // Any failure becomes this Error: a missing method, an exception thrown inside instance(),
      // or a result that is not an IBCIGenerator (ClassCastException). The message names only the
      // class.
      throw new Error("Could not create instance() of class: " + c.getName());
    }

  }

}
