/*
 * Serves the servlet-facing export and import calls and returns XML text for every outcome. Apart
 * from exportXSD and checkUserPassword, each public method does the same steps. It binds a user
 * and tenant to the current thread, checks that the entity is authorized, does the work, and
 * clears the binding in a finally block. Exports build their data in one of two ways. One is a
 * DataContext wrapped around a single entity bean found by key path. The other is a row-capped
 * query run through ExportImportQuery or DOFWTextQuery. Export failures come back as an "<error>"
 * element, while import and remove failures come back as a validationResult document from
 * ExportImportUtil.
 */
package org.daltenia.dataapp.exportimport;

import java.util.List;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.ccee.db.textquery.DOFWTextQuery;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.simplexml.SimpleXML;
import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.dataapp.logic.authority.ARCCAPIPublicExport;
import org.daltenia.dataapp.logic.authority.ARCCAPIPublicImport;
import org.daltenia.dataapp.logic.authority.ARCCAPIPublicQuery;
import org.daltenia.dataapp.logic.authority.ARCCAPIPublicRemove;
import org.daltenia.dataapp.logic.authorization.AuthorizationManager;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataappwac.comm.IExportImportServletBridge;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.ValueManager;

public class ExportImportServletBridge implements IExportImportServletBridge {

    /**
     * This user name is bound to the thread by the export and query methods, which receive no user
     * from the caller. importXML, removeEntity and checkUserPassword bind the caller's user
     * instead.
     */
    static final String USER_API = "publicAPI";

    /**
     * This row cap replaces a top of zero or less. For example, top=0 or top=-5 becomes 400, while
     * a positive top passes through unchanged.
     */
    static final int DEFAULT_TOP = 400;

    public ExportImportServletBridge() {

    }

    /**
     * Returns the XSD of the datacontext belonging to the given entity
     */
    @Override
    public String exportXSD(String entity) {
        // No thread binding or authorization happens here; only the entity name reaches
        // ExportImportXSD. The exception text is escaped through ValueManager so that the error
        // reply stays well-formed XML.
        try {
            AppLog.L.log(AppLog.LL_INF, "Export XSD: " + entity);
            String xml = ExportImportXSD.instance().createXSDStringForDataContext(entity);
            return xml;
        } catch (Throwable t) {
            return "<error>" + ValueManager.encodeIntoValidXMLString(t.toString()) + "</error>";
        }

    }

    /**
     * Returns an XML-representation of the datacontext (and related entities) characterized via the key
     */
    @Override
    public String exportXML(String tenant, String entity, String keyPath) {
        try {
            AppLog.L.log(AppLog.LL_INF, "Export: " + tenant + ", " + entity + ", " + keyPath);
            // User and tenant are bound before the authorization check and the data lookup that
            // follow, so both run with this thread's binding. The finally block clears the binding
            // even when an Error escapes.
            prepareThreadContext(USER_API, tenant);
            ARCCAPIPublicExport ar = new ARCCAPIPublicExport().setEntity(entity);
            if (!AuthorizationManager.instance().checkIfUserIsAuthorized(ar)) {
                // An Error is thrown here, but catch(Throwable) turns it into the same "<error>"
                // reply as any other failure.
                throw new Error("Not authorized");
            }
            // pickDataContext finds exactly one entity bean for the key path and wraps it in its
            // data context. ExportImportDataContext then serializes that context, together with
            // the related entities it reaches.
            DataContext dc = pickDataContext(entity, keyPath);
            String xml = ExportImportDataContext.instance().toXML(dc);
            return xml;
        } catch (Throwable t) {
            // The failure is logged with its stack trace before it is turned into the escaped
            // error element.
            AppLog.L.log(AppLog.LL_INF, "Problem during export: " + tenant + ", " + entity + ", " + keyPath, t);
            return "<error>" + ValueManager.encodeIntoValidXMLString(t.toString()) + "</error>";
        } finally {
            closeThreadContext(tenant);
        }
    }

    /**
     * Returns an XML-representation specific query for an entity bean
     */
    @Override
    public String exportQUERY(String tenant, String entityId, String query, int top) {
        try {
            if (top <= 0)
                top = DEFAULT_TOP;
            AppLog.L.log(AppLog.LL_INF, "Export: " + tenant + ", " + entityId + ", " + query);
            prepareThreadContext(USER_API, tenant);
            ARCCAPIPublicQuery ar = new ARCCAPIPublicQuery().setEntity(entityId);
            if (!AuthorizationManager.instance().checkIfUserIsAuthorized(ar)) {
                throw new Error("Not authorized");
            }
            // BCIRuntime maps the entity id to its view class name. A null result means the id is
            // unknown, and the method stops with an error reply before any query runs.
            String entityViewClass = BCIRuntime.instance().getEntityViewClassName(entityId);
            if (entityViewClass == null) {
                throw new Error("Could not resolve entity view class for entity id: " + entityId);
            }
            // The query runs on the view class, but the resulting XML is tagged with the entity
            // id. For example, entityId "Order" gives an "<Order.list>" element.
            List l = ExportImportQuery.instance().executeStringQuery(entityViewClass, query, top);
            String xml = ExportImportQuery.instance().toXML(entityId, l);
            return xml;
        } catch (Throwable t) {
            AppLog.L.log(AppLog.LL_INF, "Problem during export: " + tenant + ", " + entityId + ", " + query, t);
            return "<error>" + ValueManager.encodeIntoValidXMLString(t.toString()) + "</error>";
        } finally {
            closeThreadContext(tenant);
        }
    }

    /**
     * Returns an XML-representation specific querytext for an entity bean. The querytext is not validated here.
     */
    @Override
    public String exportQUERYByText(String tenant, String entityId, String queryText, int top) {
        try {
            if (top <= 0)
                top = DEFAULT_TOP;
            AppLog.L.log(AppLog.LL_INF, "Export: " + tenant + ", " + entityId + ", " + queryText);
            prepareThreadContext(USER_API, tenant);
            ARCCAPIPublicQuery ar = new ARCCAPIPublicQuery().setEntity(entityId);
            if (!AuthorizationManager.instance().checkIfUserIsAuthorized(ar)) {
                throw new Error("Not authorized");
            }
            String entityViewClass = BCIRuntime.instance().getEntityViewClassName(entityId);
            if (entityViewClass == null) {
                throw new Error("Could not resolve entity view class for entity id: " + entityId);
            }
            // Unlike exportQUERY, this method resolves the view class here and passes the raw text
            // straight to DOFWTextQuery. No conversion through DOFWUtils happens.
            Class entityViewClazz = CCClassResolver.resolveClass(entityViewClass, ENUMCallerType.APPLICATIONFRAMEWORK);
            List l = DOFWTextQuery.instance().queryTopByText(entityViewClazz, queryText, top);
            String xml = ExportImportQuery.instance().toXML(entityId, l);
            return xml;
        } catch (Throwable t) {
            AppLog.L.log(AppLog.LL_INF, "Problem during export: " + tenant + ", " + entityId + ", " + queryText, t);
            return "<error>" + ValueManager.encodeIntoValidXMLString(t.toString()) + "</error>";
        } finally {
            closeThreadContext(tenant);
        }
    }

    /**
     * Returns an XML-representation of a specific view instance of the query
     */
    @Override
    public String exportQUERYView(String tenant, String view, String query, int top) {
        try {
            if (top <= 0)
                top = DEFAULT_TOP;
            AppLog.L.log(AppLog.LL_INF, "Export view: " + tenant + ", " + view + ", " + query);
            prepareThreadContext(USER_API, tenant);
            // The view name serves three purposes here. It is the subject of the authorization
            // check, the class name for the query, and the XML tag. No lookup from entity id to
            // view class takes place.
            ARCCAPIPublicQuery ar = new ARCCAPIPublicQuery().setEntity(view);
            if (!AuthorizationManager.instance().checkIfUserIsAuthorized(ar)) {
                throw new Error("Not authorized");
            }
            List l = ExportImportQuery.instance().executeStringQuery(view, query, top);
            String xml = ExportImportQuery.instance().toXML(view, l);
            return xml;
        } catch (Throwable t) {
            AppLog.L.log(AppLog.LL_INF, "Problem during export: " + tenant + ", " + view + ", " + query, t);
            return "<error>" + ValueManager.encodeIntoValidXMLString(t.toString()) + "</error>";
        } finally {
            closeThreadContext(tenant);
        }
    }

    /**
     * Imports an entity graph from XML under the caller's user and tenant and returns the
     * validation outcome as a validationResult document.
     */
    @Override
    public String importXML(String user, String tenant, String xml) {

        try {

            AppLog.L.log(AppLog.LL_INF, "Import: " + tenant);
            prepareThreadContext(user, tenant);

            // the root element name of the XML is the entity id
            SimpleXMLElement sxml = SimpleXML.parseXML(xml);
            // The XML must be parsed before authorization because the entity id is taken from the
            // document's root element name. A malformed document fails here and comes back as an
            // error validationResult.
            String entityId = sxml.getName();

            ARCCAPIPublicImport ar = new ARCCAPIPublicImport().setEntity(entityId);
            // From here on, any throwable becomes a validationResult with both flags set to false
            // and the stack trace as the problem.
            AuthorizationManager.instance().expectThatUserIsAuthorized(ar);

            // Validation infos from the import are all reported in the reply, warnings included.
            ValidationResult result = ExportImportDataContext.instance().importXML(entityId, xml);

            return ExportImportUtil.instance().convertValidationResultToXML(result);
        } catch (Throwable t) {
            return ExportImportUtil.instance().convertThrowableResultToXML(t);
        } finally {
            closeThreadContext(tenant);
        }
    }

    /**
     * Used to check if user/password are correct
     */
    @Override
    public boolean checkUserPassword(String tenant, String user, String password) {

        // The binding is made before the try block, and the finally block clears it whether
        // checkLogon returns or throws. This method catches no throwable, so any failure reaches
        // the caller.
        prepareThreadContext(user, tenant);
        try {
            return AuthorizationManager.instance().checkLogon(user, password);
        } finally {
            closeThreadContext(tenant);
        }
    }

    /**
     * Removes entity from database
     */
    @Override
    public String removeEntity(String user, String tenant, String entityId, String keyPath) {
        try {

            AppLog.L.log(AppLog.LL_INF, "Import: " + tenant);
            prepareThreadContext(user, tenant);

            // This follows the same pattern as importXML, except that the entity id and key path
            // come directly from the caller rather than from a document.
            ARCCAPIPublicRemove ar = new ARCCAPIPublicRemove().setEntity(entityId);
            AuthorizationManager.instance().expectThatUserIsAuthorized(ar);

            ValidationResult result = ExportImportDataContext.instance().removeEntity(entityId, keyPath);

            return ExportImportUtil.instance().convertValidationResultToXML(result);
        } catch (Throwable t) {
            return ExportImportUtil.instance().convertThrowableResultToXML(t);
        } finally {
            closeThreadContext(tenant);
        }

    }

    private String findEntityClassName(String entity) {
        // The entity class name is derived from the runtime metadata id and the metadata read from
        // ccda_metadata.xml, the same way pickDataContext derives it.
        String myMetaDataId = BCIRuntime.findRuntimeMetaDataId();
        BCIMetaData md = BCIUtil.instance().readMetaData("ccda_metadata.xml", myMetaDataId, true);
        String enClassName = BCIUtil.instance().calculateEntityClassName(md, entity);
        return enClassName;
    }

    private DataContext pickDataContext(String entity, String keyPath) {
        try {
            // Both the data context class and the entity class are derived from the same metadata
            // for the given entity name.
            String myMetaDataId = BCIRuntime.findRuntimeMetaDataId();
            BCIMetaData md = BCIUtil.instance().readMetaData("ccda_metadata.xml", myMetaDataId, true);
            String dcClassName = BCIUtil.instance().calculateDataContextClassName(md, entity);
            String enClassName = BCIUtil.instance().calculateEntityClassName(md, entity);
            Class dcClass = CCClassResolver.resolveClass(dcClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
            Class enClass = CCClassResolver.resolveClass(enClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
            AppLog.L.log(AppLog.LL_INF, "Export: dcClass: " + dcClassName);
            AppLog.L.log(AppLog.LL_INF, "Export: enClass: " + enClassName);

            // The key path is turned into a query on the entity class, and queryOne returns one
            // bean for it or null.
            Object[] query = DOFWUtils.transferKeyPathIntoQuery(keyPath, enClass);
            Object entityBean = DOFWSql.queryOne(enClass, query);
            if (entityBean == null) {
                AppLog.L.log(AppLog.LL_INF, "Export: could not find entity");
                // The outer catch wraps this Error again, so the caller sees "Could not resolve
                // datacontext instance..." with this message as the cause.
                throw new Error("Could not find entity for key path: " + keyPath);
            }
            // getConstructor(enClass) needs a public constructor whose declared parameter type is
            // exactly the entity class. A constructor taking a supertype would not match.
            DataContext result = (DataContext) dcClass.getConstructor(enClass).newInstance(entityBean);
            AppLog.L.log(AppLog.LL_INF, "Export: created data context instance");
            return result;
        } catch (Throwable t) {
            throw new Error("Could not resolve datacontext instance for entity: " + entity, t);
        }
    }

    /**
     * Closes down the thread context after executing the servlet request
     */
    private void closeThreadContext(String tenant) {
        AppLog.L.log(AppLog.LL_INF, "Export: de-associating tenant with current thread");
        // User and tenant are both cleared, so the thread carries neither after the request. The
        // method is called from every finally block, so this happens on both success and failure
        // paths.
        ExportImportUtil.instance().clearUserTenantWithCurrentThread();
    }

    /**
     * Associates user and tenant with the current thread.
     */
    protected void prepareThreadContext(String user, String tenant) {
        AppLog.L.log(AppLog.LL_INF, "Export: associating tenant with current thread");
        // Because the method is protected, a subclass can replace how the binding is made. By
        // default the work is delegated to ExportImportUtil, which sets the user first and then
        // the tenant.
        ExportImportUtil.instance().associateUserTenantWithCurrentThread(user, tenant);
    }

}
