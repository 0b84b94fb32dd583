package testapp.data.datacontexts.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import testapp.data.entities.DOCustomer;
import testapp.data.entities.*;

/**
 * This base class was generated from your DataObject entity class DOCustomer.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use the class
 * testapp.data.datacontexts.DCCustomer (which extends this) for your manual and long-lasting changes.
 */
public abstract class DCCustomer_GENERATED
    extends org.daltenia.dataapp.logic.entities.datacontext.DCDataContext<DOCustomer>
    implements Serializable, ICCEEConstants
{
    // marker: content type not covered by the generated code
    private final static Object NOTCOVERED_BYGENERATION = new Object();

    // names of the embedded contents


    // content keys
    public final static DCKey DCKEY_DOCustomer = new DCKey(DOCustomer.class);


    // standard initialization (READ activity)
    public DCCustomer_GENERATED(DOCustomer homeObject)
    {
        super(homeObject);
    }

    // initialization with the name of the database context
    public DCCustomer_GENERATED(String dbContextName, DOCustomer homeObject)
    {
        super(dbContextName, homeObject);
    }

    @Override
    protected DCKey getHomeObjectContentType()
    {
        return DCKEY_DOCustomer;
    }

    @Override
    public DCKey[] getAllContainedContentTypes()
    {
        return new DCKey[]
        {
        };
    }

    // access to the embedded contents



    // reading and deleting of the embedded contents
    @Override
    protected final Object readContent(DCKey contentType)
    {
        if (getHomeObjectContentType().equals(contentType))
            return getHomeObject();
        Object result = readContentGenerated(contentType);
        if (result == NOTCOVERED_BYGENERATION)
            result = readContentImpl(contentType);
        return result;
    }
    protected Object readContentImpl(DCKey contentType) { throw new Error("Missing implementation of method readContentImpl in data context implementation."); }

    private Object readContentGenerated(DCKey contentType)
    {
        return NOTCOVERED_BYGENERATION;
    }

    @Override
    public void dbDeleteAssociatedObjects()
    {
    }


    // check if embedded contents have been read

    // transfer of the keys of the home object into embedded beans

    @Override
    public void updateKeysOfContainedObjects()
    {
    }


}
