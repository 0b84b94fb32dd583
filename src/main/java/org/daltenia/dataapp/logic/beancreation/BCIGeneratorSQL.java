/*
 * Builds SQL table-creation scripts from entity metadata. For each entity, generateSource first
 * validates it, then writes a CREATE TABLE holding the tenant column, the key columns and the
 * primary key. After that it writes ALTER TABLE statements for every non-key property, and
 * findSQLType maps each Java type name to an SQL type. generate walks all entities reachable from
 * the metadata id and skips transient and view entities. It saves one file per table and also
 * concatenates the text into a combined ccee_dbcreatetables.sql. generateEntity writes only the
 * single entity file. m_metaDataId must be set before any file name is built.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.daltenia.ccee.xml.JAXBUtil;
import org.daltenia.dataapp.IDataAppConstants;
import org.daltenia.dataapp.logic.beancreation.meta.BCIDataType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Generation of DB creation statements
 */
public class BCIGeneratorSQL extends BCIGeneratorBase {

    /**
     * Shared instance handed out by instance(); initialize replaces it, for example with a
     * subclass that overrides the protected derive and append methods.
     */
    static BCIGeneratorSQL s_instance = new BCIGeneratorSQL();

    public static BCIGeneratorSQL instance() {
        return s_instance;
    }

    public static void initialize(BCIGeneratorSQL instance) {
        s_instance = instance;
    }

    Set<String> m_generatedEntityIds = new HashSet();

    @Override
    protected boolean isJavaSourceGeneration() {
        // Returns false because the output is SQL text, not Java source.
        return false;
    }

    @Override
    protected boolean isAllowedToOverwriteExistingFile(String fileName) {
        return true; // can always be overwritten ...
    }

    @Override
    public synchronized void generate(BCIMetaData metaData, String metaDataId, String outputDir) {
        m_generatedEntityIds.clear();

        m_metaDataId = metaDataId;

        StringBuffer all = new StringBuffer();
        // Covers the entities of this metadata together with the entities they depend on. The
        // combined script receives their SQL in the iteration order of this set.
        Set<String> entityIds = BCIUtil.instance().findEntitesWithDependentEntities(metaData, metaDataId);
        for (String entityId : entityIds) {
            BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, entityId, true);
            // Transient and view entities have no table, so they get neither a file nor a part in
            // the combined script.
            if (Boolean.TRUE.equals(entity.getIsTransient()) || Boolean.TRUE.equals(entity.getIsView()))
                continue;
            String sql = generateSource(metaData, entity);
            // Example: metadata id "shop" and table name "ORDERS" give
            // "bcigen/shop/sql/ORDERS.sql", which is passed to saveSource together with outputDir.
            String relativeFileName = "bcigen/" + m_metaDataId + "/sql/"
                    + BCIUtil.instance().calculateEntityTableName(metaData, entity.getId()) + ".sql";

            saveSource(metaData, relativeFileName, sql, outputDir);
            all.append(sql);
        }

        // Runs once after the loop, so the combined file holds the statements of every entity
        // processed above.
        saveAll(metaData, all, outputDir);

    }

    @Override
    protected synchronized void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDirSrc) {

        m_generatedEntityIds.clear();

        m_metaDataId = metaDataId;

        String sql = generateSource(metaData, entity);
        String relativeFileName = "bcigen/" + m_metaDataId + "/sql/"
                + BCIUtil.instance().calculateEntityTableName(metaData, entity.getId()) + ".sql";

        saveSource(metaData, relativeFileName, sql, outputDirSrc);
    }

    private void saveAll(BCIMetaData metaData, StringBuffer all, String outputDir) {
        // Example: outputDir "/p" and id "shop" give
        // "/p/src/main/resources/bcigen/shop/sql/ccee_dbcreatetables.sql".
        String fileName = outputDir + "/src/main/resources/bcigen/" + m_metaDataId + "/sql/ccee_dbcreatetables.sql";
        fileName = ValueManager.encodeIntoValidFileName(fileName, false);
        FileManager.ensureDirectoryForFileExists(fileName);
        FileManager.writeUTF8FileIfContentChanged(fileName, all.toString(), true);
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
        throw new Error("Not required.");
    }

    @Override
    protected String readClassTemplate(BCIEntity entity) {
        throw new Error("Not required.");
    }

    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {

        // Every check here throws an Error before any SQL is appended; the marshalled entity or
        // property XML goes into the message as context.
        ensureFilled(BCIUtil.instance().calculateEntityClassName(metaData, entity.getId()), "entity.className",
                JAXBUtil.marshalSimpleObject(entity));

        StringBuffer sb = new StringBuffer();
        appendTableCreation(metaData, entity, sb);

        for (BCIProperty property : entity.getProperties()) {

            // Data type and ids are validated for key properties too, even though those are
            // skipped just below.
            BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);
            ensureFilled(property.getId(), "property.id", JAXBUtil.marshalSimpleObject(property));
            ensureFilled(dataType.getClassName(), "dataType.className", JAXBUtil.marshalSimpleObject(property));

            if (property.getKey() != null && property.getKey()) {
                // the key is already created in the table creation
                continue;
            }

            appendPropertyCreation(metaData, entity, property, sb);

        }

        return sb.toString();
    }

    /**
     * Emits two statements per property. Example: id "price", type numeric(10,2), table
     * "s1.ORDERS" give "ALTER TABLE s1.ORDERS ADD COLUMN price numeric(10,2);" and then "ALTER
     * TABLE s1.ORDERS ALTER COLUMN price TYPE numeric(10,2);".
     */
    protected void appendPropertyCreation(BCIMetaData metaData, BCIEntity entity, BCIProperty property,
            StringBuffer sb) {
        BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);

        String tableName = deriveTableName(metaData, entity);

        // Each statement ends with ";" and stands alone. ADD COLUMN creates the column; the
        // following ALTER COLUMN ... TYPE sets the column to the current type when it already
        // exists, except for auto increment columns. TYPE, serial, text and bytea follow PostgreSQL syntax.
        sb.append("ALTER TABLE " + tableName + " ADD COLUMN " + property.getId() + " "
                + findSQLType(property, dataType) + ";\n");

        if (!Boolean.TRUE.equals(property.getAutoIncrement()))
            sb.append("ALTER TABLE " + tableName + " ALTER COLUMN " + property.getId() + " TYPE "
                    + findSQLType(property, dataType) + ";\n");
    }

    /**
     * Example for a tenant-scoped entity with tenant column "tenant" and int key "id": "CREATE
     * TABLE T", "(", the indented lines "tenant varchar(10)," and "id int,", then "PRIMARY KEY
     * (tenant,id)" and ");".
     */
    protected void appendTableCreation(BCIMetaData metaData, BCIEntity entity, StringBuffer sb) {

        String tableName = deriveTableName(metaData, entity);

        sb.append("CREATE TABLE " + tableName + "\n");
        sb.append("(\n");
        // Unless the entity is cross tenant, the tenant column comes first and is also part of the
        // primary key below.
        if (!Boolean.TRUE.equals(entity.getCrossTenant()))
            sb.append(tab() + metaData.getTenantColumn() + " " + deriveSQLTenantDataType(entity) + ",\n");

        List<BCIProperty> keyProperties = findKeyProperties(entity);
        // A table without key columns would produce an empty primary key, so an entity without a
        // key stops generation with an Error.
        if (keyProperties.size() == 0) {
            throw new Error("Entity does not have a key: " + entity.getId());
        }
        for (BCIProperty property : keyProperties) {
            BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);
            sb.append(tab() + property.getId() + " " + findSQLType(property, dataType) + ",\n");
        }
        // Every column line above ends with a comma, so the PRIMARY KEY clause is the last item
        // and carries no comma.
        sb.append(tab() + "PRIMARY KEY (");
        {
            // Counts the names already written, so a comma separates names but never precedes the
            // first one, whether that first one is the tenant column or a key.
            int commaCounter = 0;
            if (!Boolean.TRUE.equals(entity.getCrossTenant())) {
                sb.append(metaData.getTenantColumn());
                commaCounter++;
            }
            for (BCIProperty property : keyProperties) {
                if (commaCounter > 0)
                    sb.append(",");
                sb.append(property.getId());
                commaCounter++;
            }
        }
        sb.append(")\n");

        sb.append(");\n");
    }

    /**
     * Fixed tenant column type; it is protected so a subclass can derive a different type per
     * entity.
     */
    protected String deriveSQLTenantDataType(BCIEntity entity) {
        return "varchar(10)";
    }

    /**
     * A schema set on the entity wins over the metadata-wide schema. Example: entity schema "s1"
     * gives "s1.ORDERS" even if the metadata names "s2"; with neither set, the bare table name is
     * used.
     */
    protected String deriveTableName(BCIMetaData metaData, BCIEntity entity) {
        String tableName = BCIUtil.instance().calculateEntityTableName(metaData, entity.getId());
        if (entity.getSchema() != null) {
            tableName = entity.getSchema() + "." + tableName;
        } else if (metaData.getEntityTableSchema() != null) {
            tableName = metaData.getEntityTableSchema() + "." + tableName;
        }
        return tableName;
    }

    /**
     * Auto increment is checked first, so such a property becomes serial whatever its Java type.
     * Next come the class name checks, then the "ENUM" id prefix; any other type throws an Error.
     */
    private String findSQLType(BCIProperty property, BCIDataType dataType) {

        if (Boolean.TRUE.equals(property.getAutoIncrement())) {
            return "serial";
        }

        if ("String".equals(dataType.getClassName())) {

            Integer length = dataType.getCharMaxLength();
            if (length == null) {
                throw new Error("Missing charMaxLength definition for property: " + property.getId());
            }
            // A length equal to or above CLOB_MAXLENGTH maps to text. Example: 50 gives
            // "varchar(50)".
            if (length < IDataAppConstants.CLOB_MAXLENGTH) {
                return "varchar(" + length + ")";
            } else {
                return "text"; // unsized length will be stored in "text"
            }
        } else if ("BigDecimal".equals(dataType.getClassName()) || "float".equals(dataType.getClassName())
                || "Float".equals(dataType.getClassName()) || "double".equals(dataType.getClassName())
                || "Double".equals(dataType.getClassName())) {
            // Floating types map to fixed numeric too and need both values. Example: Double with
            // precision 15 and scale 4 gives "numeric(15,4)".
            Integer precision = dataType.getNumericPrecision();
            Integer scale = dataType.getNumericScale();
            if ((scale == null) || (precision == null))
                throw new Error("Missing scale or precision definition for property: " + property.getId());
            return "numeric(" + precision + "," + scale + ")";
        } else if ("BigInteger".equals(dataType.getClassName())) {
            Integer precision = dataType.getNumericPrecision();
            if (precision == null)
                throw new Error("Missing scale or precision definition for property: " + property.getId());
            // Only precision is required; the scale is fixed at 0, so precision 20 gives
            // "numeric(20,0)".
            return "numeric(" + precision + ",0)";
        } else if ("LocalDate".equals(dataType.getClassName())) {
            return "date";
        } else if ("LocalTime".equals(dataType.getClassName())) {
            return "time";
        } else if ("LocalDateTime".equals(dataType.getClassName())) {
            return "timestamp";
        } else if ("Date".equals(dataType.getClassName())) {
            return "timestamp";
        } else if ("boolean".equals(dataType.getClassName()) || "Boolean".equals(dataType.getClassName())) {
            return "boolean";
        } else if ("int".equals(dataType.getClassName()) || "Integer".equals(dataType.getClassName())) {
            return "int";
        } else if ("long".equals(dataType.getClassName()) || "Long".equals(dataType.getClassName())) {
            return "bigint";
        } else if ("UUID".equals(dataType.getClassName())) {
            return "varchar(36)";
        } else if ("byte[]".equals(dataType.getClassName())) {
            return "bytea";
        } else if (dataType.getId().startsWith("ENUM")) {
            return "varchar(100)";
        } else {
            throw new Error("Cannot find SQL data type for property " + property.getId());
        }

    }

    private List<BCIProperty> findKeyProperties(BCIEntity entity) {
        // Keeps the order of the entity's properties, which sets the order of the key columns and
        // of the PRIMARY KEY list; a null key flag counts as not a key.
        List<BCIProperty> result = new ArrayList<BCIProperty>();
        for (BCIProperty property : entity.getProperties()) {
            if (property.getKey() != null && property.getKey()) {
                result.add(property);
            }
        }
        return result;
    }

    protected String derivePackageName(String className) {
        // Needs a dot after the first character. Example: "a.b.C" gives "a.b", while "C" or ".C"
        // throw an Error.
        int index = className.lastIndexOf('.');
        if (index > 0 && index < className.length()) {
            return className.substring(0, index);
        }
        throw new Error("wrong class definition: " + className);
    }

    protected String deriveSimpleClassName(String className) {
        // With no dot, lastIndexOf returns -1 and the whole name is returned. Example: "a.b.C"
        // gives "C".
        int index = className.lastIndexOf('.');
        return className.substring(index + 1);
    }

    protected void ensure(boolean value, String... referenceInfo) {
        // Fails with an Error that lists the reference info through Arrays.toString, e.g.
        // "[property.id, <xml>]".
        if (!value) {
            throw new Error("Value not correctly defined: " + Arrays.toString(referenceInfo));
        }
    }

    protected void ensureFilled(String value, String... referenceInfo) {
        // Whatever ValueManager treats as empty, including null, stops generation with an Error
        // naming the field and its context.
        if (ValueManager.isEmpty(value)) {
            throw new Error("Value must be set: " + Arrays.toString(referenceInfo));
        }
    }

}
