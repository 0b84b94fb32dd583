/*
 * Walks a tree of DataContexts and calls an IExecuteOnContent callback for each context. Children
 * are built from every content type the context reports as loaded: List content yields one child
 * context per element, and any other non-null object yields a single child. The drillDownFirst
 * flag picks the order: false calls the parent before its children (pre-order), true calls it
 * after them (post-order). The static instance can be swapped through initialize, and callers
 * reach it through instance().
 */
package org.daltenia.ccee.datacontext.util;

import java.util.List;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;

public class DataContextContentIterator
{

    private static DataContextContentIterator s_instance = new DataContextContentIterator();

    public static DataContextContentIterator instance()
    {
        return s_instance;
    }
    
    /**
     * Replaces the shared instance, so every later instance() call returns the given object.
     */
    public static void initialize(DataContextContentIterator instance)
    {
        s_instance = instance;
    }
    
    public interface IExecuteOnContent
    {
        public void execute(DataContext<?, DCKey> childDataContext, DCKey contentTypeInParent);
    }

    public void executeOnLoadedContent(DataContext<?, DCKey> dataContext, boolean drillDownFirst, IExecuteOnContent executor)
    {
        // The root is visited with a null content type, so an executor sees null only for the top
        // context.
        executeOnLoadedContent(dataContext, null, drillDownFirst, executor);
    }

    /**
     * 
     * contentTypeInParent may be used by the executor to determine what content type was currently
     * accessed.
     * 
     */
    protected void executeOnLoadedContent(DataContext<?, DCKey> dataContext, DCKey contentTypeInParent, boolean drillDownFirst,
        IExecuteOnContent executor)
    {
        if (!drillDownFirst)
        {
            executor.execute(dataContext, contentTypeInParent);
        }
        DCKey[] contentTypes = dataContext.getAllContainedContentTypes();
        if (contentTypes != null)
        {
            for (DCKey contentType : contentTypes)
            {
                // Content types not reported as loaded are skipped, so the walk covers only
                // content that is already present.
                if (dataContext.checkIfLoaded(contentType))
                {
                    Object o = dataContext.getContent(contentType);
                    if (o != null)
                    {
                        if (o instanceof List)
                        {
                            List l = (List) o;
                            for (Object ol : l)
                            {
                                // Every list element gets its own child context, and all of them
                                // receive the list's content type as contentTypeInParent.
                                DataContext<?, DCKey> contentDataContext = (DataContext<?, DCKey>) dataContext
                                    .getCreateChildDataContext(ol);
                                executeOnLoadedContent(contentDataContext, contentType, drillDownFirst, executor);
                            }
                        }
                        else
                        {
                            DataContext<?, DCKey> contentDataContext = (DataContext<?, DCKey>) dataContext.getCreateChildDataContext(o);
                            executeOnLoadedContent(contentDataContext, contentType, drillDownFirst, executor);
                        }
                    }
                }
            }
        }
        // With drillDownFirst the whole subtree is processed before the parent, for example child
        // A, child B, then the root.
        if (drillDownFirst)
        {
            executor.execute(dataContext, contentTypeInParent);
        }
    }

}
