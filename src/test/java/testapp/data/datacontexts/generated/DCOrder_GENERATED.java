package testapp.data.datacontexts.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import testapp.data.entities.DOOrder;
import testapp.data.entities.*;

/**
 * This base class was generated from your DataObject entity class DOOrder.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use the class
 * testapp.data.datacontexts.DCOrder (which extends this) for your manual and long-lasting changes.
 */
public abstract class DCOrder_GENERATED
    extends org.daltenia.dataapp.logic.entities.datacontext.DCDataContext<DOOrder>
    implements Serializable, ICCEEConstants
{
    // marker: content type not covered by the generated code
    private final static Object NOTCOVERED_BYGENERATION = new Object();

    // names of the embedded contents
    public static final String EMB_lines = "lines";

    // content keys
    public final static DCKey DCKEY_DOOrder = new DCKey(DOOrder.class);
    public static final DCKey DCKEY_lines = new DCKey("lines");

    // standard initialization (READ activity)
    public DCOrder_GENERATED(DOOrder homeObject)
    {
        super(homeObject);
    }

    // initialization with the name of the database context
    public DCOrder_GENERATED(String dbContextName, DOOrder homeObject)
    {
        super(dbContextName, homeObject);
    }

    @Override
    protected DCKey getHomeObjectContentType()
    {
        return DCKEY_DOOrder;
    }

    @Override
    public DCKey[] getAllContainedContentTypes()
    {
        return new DCKey[]
        {
            DCKEY_lines
        };
    }

    // access to the embedded contents
    public List<DOOrderLine> getLines() { return (List<DOOrderLine>)getObjects(DCKEY_lines); }
    public void addLines(DOOrderLine bean)
    {
        updateKeysLines(bean);
        addListObject(DCKEY_lines,bean);
    }
    public void removeLines(DOOrderLine bean) { removeListObject(DCKEY_lines,bean); }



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
        if (DCKEY_lines.equals(contentType)) return readContentLines();
        return NOTCOVERED_BYGENERATION;
    }

    @Override
    public void dbDeleteAssociatedObjects()
    {
        deleteContentLines();
    }

    protected List<DOOrderLine> readContentLines()
    {
        if (checkIfObjectExistsInDB() == true)
            return DOFWSql.query(getDbContextName(),DOOrderLine.class,new Object[] {"orderId",IS,getHomeObjectReadContentReference().getId()}, new Object[] {"lineNo"});
        else
            return new ArrayList<DOOrderLine>();
    }
    protected void deleteContentLines() { DOFWSql.delete(getDbContextName(),DOOrderLine.class,new Object[] {"orderId",IS,getHomeObjectReadContentReference().getId()}); }

    // check if embedded contents have been read
    public boolean checkIfLinesLoaded() { return checkIfLoaded(DCKEY_lines); }

    // transfer of the keys of the home object into embedded beans
    protected void updateKeysLines(DOOrderLine bean)
    {
        if (bean != null)
            bean.setOrderId(getHomeObject().getId());
    }

    @Override
    public void updateKeysOfContainedObjects()
    {
        {
            List<DOOrderLine> os =(List<DOOrderLine>)getObjects(DCKEY_lines,false,true);
            if (os != null)
                for (DOOrderLine o: os)
                    updateKeysLines(o);
        }
    }


}
