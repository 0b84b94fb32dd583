/*
 * Builds the SELECT text of a database view for an entity from its metadata. The entity's own
 * table is aliased "tab", and a LEFT JOIN is added for each property that references another
 * entity and for each embedded entity marked as part of the view. The column list and the join
 * list are built in two separate passes over the same properties and embedded entities, using
 * identical skip rules. A referenced entity flagged to be read by view is joined as a nested
 * subquery, built by a recursive call. Unless an entity is cross-tenant, its join gets a condition
 * on its tenant column against the literal placeholder '${ccee.tenant}', which stays unresolved in
 * the returned text.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import java.util.Map;

import org.daltenia.util.valuemgmt.ValueManager;

public class BCIUtilViewSql
{
    /**
     * Shared instance returned by instance(); initialize swaps it, so every later caller of
     * instance() gets the replacement.
     */
    private static BCIUtilViewSql s_instance = new BCIUtilViewSql();

    public static BCIUtilViewSql instance()
    {
        return s_instance;
    }

    public static void initialize(BCIUtilViewSql instance)
    {
        s_instance = instance;
    }

    /**
     * creates a SQL text for a view that joins the referenced and embedded entities of the given entity.
     */
    public String createViewTableSQL(BCIMetaData metaData, BCIEntity entity)
    {

        StringBuffer sb = new StringBuffer();

        // first the columns

        sb.append("SELECT DISTINCT tab.*");

        for (BCIProperty prop : entity.getProperties())
        {
            // Properties without a reference id add no extra columns; their values already come
            // through tab.*.
            if (prop.getPropertyReferenceId() != null)
            {
                BCIPropertyReference ref = BCIUtil.instance().readPropertyReference(metaData, prop.getPropertyReferenceId(), true);
                if (ref.getRefEntity() != null)
                {
                    // Columns are aliased by the property id, which is also the join alias used in
                    // the FROM part. For example, property "customer" with text column "name"
                    // yields ",customer.name as customer_text".
                    sb.append("," + prop.getId() + "." + ref.getRefTextColumn() + " as " + prop.getId() + "_text");
                    for (BCIPropertyReferenceColumn propRefColumn : ref.getColumns())
                    {
                        sb.append("," + prop.getId() + "." + propRefColumn.getProperty() + " as " + prop.getId() + "_propref_"
                                + propRefColumn.getProperty());
                    }
                }
            }
        }

        for (BCIEmbeddedEntity embeddedEntity : entity.getEmbeddedEntities())
        {
            // These three skip checks must match the ones in the join pass below, or a selected
            // column would name an alias that is never joined.
            if (embeddedEntity.getPartOfDbView() == false)
                continue;
            if (embeddedEntity.getHomeEntityMapping() == null)
            {
                continue;
            }
            // A LIST embedded entity needs an explicit view mapping before it can be joined.
            if (embeddedEntity.getType() == ENUMEmbeddedType.LIST && embeddedEntity.getDbViewMapping() == null)
            {
                continue;
            }
            BCIEntity eee = BCIUtil.instance().readEntityFromMetaData(metaData, embeddedEntity.getEntity(), true);
            for (BCIProperty eeeProp : eee.getProperties())
            {
                // Every property of the embedded entity is selected, prefixed with the embedded
                // id, e.g. "addr_city" for embedded "addr" and property "city".
                sb.append("," + embeddedEntity.getId() + "." + eeeProp.getId() + " as " + embeddedEntity.getId() + "_" + eeeProp.getId());
            }
        }

        // then the tables and references
        sb.append(" FROM " + BCIUtil.instance().calculateEntityTableName(metaData, entity.getId()) + " tab ");
        for (BCIProperty prop : entity.getProperties())
        {
            if (prop.getPropertyReferenceId() != null)
            {
                BCIPropertyReference ref = BCIUtil.instance().readPropertyReference(metaData, prop.getPropertyReferenceId(), true);
                if (ref.getRefEntity() != null)
                {
                    BCIEntity refEntityEntity = BCIUtil.instance().readEntityFromMetaData(metaData, ref.getRefEntity(), true);
                    // Both branches join under the property id alias and compare tab's column of
                    // that name with the referenced id column; they differ only in whether the
                    // target is a table or a nested view.
                    if (ref.getRefByView() == false)
                    {
                        //normal reference joining on the id column
                        sb.append(" LEFT JOIN ");
                        sb.append(" " + BCIUtil.instance().calculateEntityTableName(metaData, ref.getRefEntity()));
                        sb.append(" " + prop.getId());
                        sb.append(" ON tab." + prop.getId() + " = " + prop.getId() + "." + ref.getRefIdColumn());
                        appendTenantConditionToJoin(metaData, sb, refEntityEntity, prop.getId());
                    }
                    else
                    {
                        //we join a nested view. Therefore we call the method to create a SQL text for it
                        String viewSql = createViewTableSQL(metaData, refEntityEntity);
                        sb.append(" LEFT JOIN ");
                        sb.append(" (" + viewSql + ")");
                        sb.append(" AS " + prop.getId());
                        sb.append(" ON tab." + prop.getId() + " = " + prop.getId() + "." + ref.getRefIdColumn());
                        appendTenantConditionToJoin(metaData, sb, refEntityEntity, prop.getId());
                    }
                }
            }
        }
        for (BCIEmbeddedEntity embeddedEntity : entity.getEmbeddedEntities())
        {
            if (embeddedEntity.getPartOfDbView() == false)
                continue;
            if (embeddedEntity.getHomeEntityMapping() == null)
            {
                continue;
            }
            if (embeddedEntity.getType() == ENUMEmbeddedType.LIST && embeddedEntity.getDbViewMapping() == null)
            {
                continue;
            }
            BCIEntity eee = BCIUtil.instance().readEntityFromMetaData(metaData, embeddedEntity.getEntity(), true);
            sb.append(" LEFT JOIN ");
            sb.append(" " + BCIUtil.instance().calculateEntityTableName(metaData, embeddedEntity.getEntity()));
            sb.append(" " + embeddedEntity.getId());
            // Keys are columns of the embedded table; values are either columns of tab or ${...}
            // tokens. putAll lets a view mapping override a home mapping on the same key.
            Map<String, String> mappings = ValueManager.decodeComplexValue(embeddedEntity.getHomeEntityMapping());
            if (!ValueManager.isEmpty(embeddedEntity.getDbViewMapping()))
            {
                Map<String, String> dbViewMappings = ValueManager.decodeComplexValue(embeddedEntity.getDbViewMapping());
                mappings.putAll(dbViewMappings);
            }
            // The tenant condition is added only when other mappings exist; with no mappings at
            // all, the join gets no ON clause.
            if (mappings.size() > 0 && Boolean.TRUE.equals(eee.getCrossTenant()) == false)
            {
                String tenantColumn = BCIUtil.instance().findTenantColumnForEntity(metaData, eee.getId());
                mappings.put(tenantColumn, "${ccee.tenant}");
            }
            // The counter makes the first condition start with ON and every later one with AND.
            int counter = 0;
            for (String key : mappings.keySet())
            {
                if (counter == 0)
                    sb.append(" ON ");
                else
                    sb.append(" AND ");
                String value = mappings.get(key);
                // A value without a ${ prefix is treated as a column of the main table.
                if (value.startsWith("${") == false)
                {
                    sb.append(embeddedEntity.getId() + "." + key + " = " + "tab." + value);
                }
                else if (value.startsWith("${ccee."))
                {
                    // ${ccee.} tokens are kept verbatim inside quotes, like the tenant
                    // placeholder.
                    sb.append(embeddedEntity.getId() + "." + key + " = " + "'" + value + "'");
                }
                else if (value.startsWith("${fix.string."))
                {
                    // Strips the prefix and the trailing brace and quotes the rest, so
                    // "${fix.string.A}" becomes 'A'.
                    sb.append(embeddedEntity.getId() + "." + key + " = '"
                            + value.substring("${fix.string.".length(), value.length() - 1) + "'");
                }
                else if (value.startsWith("${fix.value."))
                {
                    // Same stripping but unquoted, so "${fix.value.5}" becomes 5.
                    sb.append(embeddedEntity.getId() + "." + key + " = " + value.substring("${fix.value.".length(), value.length() - 1));
                }
                counter += 1;
            }
        }

        return sb.toString();
    }

    /**
     * Appends to the ON clause that was just written, so it must be called right after the ON
     * condition for that join.
     */
    private void appendTenantConditionToJoin(BCIMetaData metaDataRoot, StringBuffer sb, BCIEntity refEntityEntity, String tableNameInJoin)
    {
        // A null cross-tenant flag counts as not cross-tenant, so the tenant condition is added.
        if (Boolean.TRUE.equals(refEntityEntity.getCrossTenant()) == false)
        {
            String tenantColumn = BCIUtil.instance().findTenantColumnForEntity(metaDataRoot, refEntityEntity.getId());
            sb.append(" AND " + tableNameInJoin + "." + tenantColumn + " = '${ccee.tenant}'");
        }

    }

}
