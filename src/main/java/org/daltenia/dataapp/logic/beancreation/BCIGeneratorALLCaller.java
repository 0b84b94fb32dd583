/*
 * Command-line entry point that takes a meta data id and a project directory, reads the meta data
 * from the project's ccda_metadata.xml resource file, and runs the full generator list into that
 * directory.
 */
package org.daltenia.dataapp.logic.beancreation;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.valuemgmt.ValueManager;

public class BCIGeneratorALLCaller
{

  public static void main(String[] args)
  {
    // Fewer than two arguments fail before logging is set up; any arguments beyond the second are
    // ignored.
    if (args == null || args.length < 2)
    {
      throw new Error("Wrong number of parameters: 2 are required: metaDataId, projectDirectory");
    }
    String metaDataId = args[0];
    String projectDirectory = args[1];
    System.out.println("BCIGeneratorALLCaller: " + metaDataId + ", " + projectDirectory);
    AppLog.initLog2Console();
    callBCIGeneratorALL(metaDataId, projectDirectory);
  }

  private static void callBCIGeneratorALL(String metaDataId, String projectDirectory)
  {
    try
    {
      String fileName = projectDirectory + "/src/main/resources/ccda_metadata.xml";
      fileName = ValueManager.encodeIntoValidFileName(fileName);
      // The class loader of BCIGeneratorALL is what the reader uses for any sub meta data it
      // loads.
      BCIMetaData md = BCIUtil.instance().readMetaDataFromFileWithSubMetaData(
          BCIGeneratorALL.class.getClassLoader(), metaDataId, fileName);
      BCIGeneratorALL.instance().generateAll(md, metaDataId, projectDirectory);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      // The stack trace is printed first so it shows on the console even if the caller of main
      // drops the Error.
      throw new Error("Problem calling project generation ALL", t);
    }
  }
}
