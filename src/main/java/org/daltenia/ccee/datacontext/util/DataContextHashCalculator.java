/*
 * Builds a fingerprint of a DataContext tree for change detection. It concatenates a PojoManager
 * hash of each visited context's home object, visited in DataContextContentIterator pre-order. It
 * returns the Java hashCode of that text as a decimal string.
 */
package org.daltenia.ccee.datacontext.util;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.util.valuemgmt.PojoManager;

public class DataContextHashCalculator
{

    private static DataContextHashCalculator s_instance = new DataContextHashCalculator();

    public static DataContextHashCalculator instance()
    {
        return s_instance;
    }
    
    public static void initialize(DataContextHashCalculator instance)
    {
        s_instance = instance;
    }
    
    public String calculateHashForDataContext(DataContext<?, DCKey> dataContext)
    {
        StringBuffer allHashs = new StringBuffer();
        // Passing false puts each parent's hash before its children's in the concatenated text.
        DataContextContentIterator.instance().executeOnLoadedContent(dataContext, false, new DataContextContentIterator.IExecuteOnContent()
        {

            @Override
            public void execute(DataContext<?, DCKey> dataContext, DCKey contentTypeInParent)
            {
                String h = PojoManager.calculateHashForPojo(dataContext.getHomeObject(), false);
                allHashs.append(h);
            }

        });
        // String.hashCode reduces the text to 32 bits, so different contents can produce the same
        // result.
        return (allHashs.toString().hashCode()) + "";
    }
}
