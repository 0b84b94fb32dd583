/*
 * Exposes the data application's metadata and data to a prompting tool as strings.
 * QueryEntityTypes walks the runtime metadata and returns JSON describing the applications, the
 * public persistent entities, their properties and their relations. The three query methods map an
 * entity id to its view class through BCIRuntime and CCClassResolver, then run a text search, a
 * filtered query or a grouped aggregate. QueryEntityInstancesByQuery and QueryCalculate share
 * transferSelectionsIntoColVals, which turns property/value selections into a token query. Every
 * public method catches any Throwable, logs it at info level and returns a plain error sentence
 * instead of JSON, so callers must handle both forms.
 */
package org.daltenia.dataapp.prompting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.ccee.db.textquery.DOFWTextQuery;
import org.daltenia.ccee.json.jackson.JSONPojoUtil;
import org.daltenia.ccee.json.jackson.JSONUtil;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.prompting.toolsbyinterface.ToolParamName;
import org.daltenia.dataapp.logic.beancreation.meta.BCIDataType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReference;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.ValueManager;

public class PromptingToolDataAppImpl implements IPromptingToolDataApp
{
    @Override
    public String QueryEntityTypes()
    {
        try
        {
            // Plain maps and lists are filled in place and marshalled at the end; because HashMap
            // is used, key order in the output is not fixed.
            Map result = new HashMap();
                
            BCIMetaData md = BCIRuntime.instance().getMetaDataOfCurrentRuntime();
            result.put("applicationId", md.getId());
            result.put("applicationDescription", md.getDescription());
            
            List ps = new ArrayList();
            // The list is put into the result before it is filled, so "containedApplications" is
            // present even when it stays empty.
            result.put("containedApplications", ps);
            for (BCIMetaData mdSub : BCIRuntime.instance().getAllMetaData())
            {
                // do not duplicate the current one!
                if (mdSub.getId().equals(md.getId()))
                {
                    continue;
                }
                Map m = new HashMap();
                m.put("applicationId", mdSub.getId());
                m.put("description", mdSub.getDescription());
                ps.add(m);
            }

            // Only public persistent entities are described; each gets its properties, then
            // optional embedded and link relations.
            Collection<BCIEntity> entities = BCIRuntime.instance().getAllPublicPersistentEntities();
                
            List l = new ArrayList();
            result.put("entities", l);
            
            for (BCIEntity entity : entities)
            {
                Map m = new HashMap();
                l.add(m);
                
                m.put("entity", entity.getId());
                m.put("text", entity.getText());
                m.put("description", entity.getDescription());
                
                List props = new ArrayList();
                m.put("properties", props);
                
                for (BCIProperty prop : entity.getProperties())
                {
                    Map p = new HashMap();
                    props.add(p);
                    
                    p.put("property", prop.getId());
                    p.put("text", prop.getText());
                    p.put("description", prop.getDescription());
                    p.put("isKey", prop.getKey());
                    p.put("mandatory", prop.getMandatory());
                    // dataTypeRef is the raw reference id; the resolved class name is added as
                    // "dataType" only when the runtime knows that type.
                    p.put("dataTypeRef", prop.getDataType());
                    
                    BCIDataType dt = BCIRuntime.instance().getDataType(prop.getDataType());
                    if (dt != null)
                    {
                        p.put("dataType", dt.getClassName());
                    }
                }
                
                // "embeddedRelations" is added only when the entity has embedded entities, unlike
                // "properties", which is always present.
                if (entity.getEmbeddedEntities().size() > 0)
                {
                    List embs = new ArrayList();
                    m.put("embeddedRelations", embs);
                
                    for (BCIEmbeddedEntity ee : entity.getEmbeddedEntities())
                    {
                        Map emb = new HashMap();
                        embs.add(emb);
                        emb.put("name", ee.getId());
                        emb.put("embeddedEntity", ee.getEntity());
                        // LIST embeddings are reported as one-to-many, and every other embedded
                        // type as one-to-one.
                        if (ee.getType() == ENUMEmbeddedType.LIST)
                        {
                            emb.put("type", "1:n");
                        }
                        else
                        {
                            emb.put("type", "1:1");
                        }
                        String hem = ee.getHomeEntityMapping();
                        if (hem != null)
                        {
                            // The home mapping is decoded as CSV. The first value becomes
                            // toProperty and the second becomes fromProperty; with fewer than two
                            // values both keys are left out.
                            String[] vals = ValueManager.decodeCSV(hem);
                            if (vals.length >= 2)
                            {
                                emb.put("fromProperty", vals[1]);
                                emb.put("toProperty", vals[0]);
                            }
                        }
                    }
                }
                
                // Link relations come from properties that carry a reference id whose reference
                // names a target entity; fromProperty is the local property and toProperty is the
                // referenced id column.
                List rels = new ArrayList();
                for (BCIProperty prop : entity.getProperties())
                {
                    if (prop.getPropertyReferenceId()!= null)
                    {
                        String refId = prop.getPropertyReferenceId();
                        BCIPropertyReference ref = BCIRuntime.instance().getReference(refId);
                        
                        if (ref.getRefEntity() != null)
                        {
                            Map rel = new HashMap();
                            rel.put("name", ref.getId());
                            rel.put("relatedEntity", ref.getRefEntity());
                            rel.put("fromProperty", prop.getId());
                            rel.put("toProperty", ref.getRefIdColumn());
                            rels.add(rel);
                        }
                    }
                }
                // "linkRelations" is added only when at least one qualifying reference was found.
                if (rels.size() > 0)
                {
                    m.put("linkRelations", rels);
                }
            }
            
            return JSONUtil.marshalSimpleObject(result);
        }
        catch (Throwable t)
        {
            // The failure is logged and turned into a text reply, so it reaches the tool caller as
            // a readable message rather than as an exception.
            AppLog.L.log(AppLog.LL_INF, "Error happened during tool execution", t);
            return "Error happened when querying entity types: " + t;
        }
    }

    @Override
    public String QueryEntityInstancesBySearchText(@ToolParamName("entity") String entity, @ToolParamName("searchText") String searchText)
    {
        try
        {
            // The entity id is mapped to the name of its view class, which is loaded through the
            // application-framework resolver; an unknown id fails here and ends in the error
            // reply.
            String viewClassName = BCIRuntime.instance().getEntityViewClassName(entity);
            Class viewClass = CCClassResolver.resolveClass(viewClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
        
            // The search text is passed unchanged to the text query over the view class, and the
            // returned objects are encoded as a JSON list.
            List entities = DOFWTextQuery.instance().queryByText(viewClass, searchText);
            
            String json = JSONPojoUtil.instance().encodePojoSDTListToJSON(entities);
            
            return json;
        }
        catch (Throwable t)
        {
            AppLog.L.log(AppLog.LL_INF, "Error happened during tool execution", t);
            return "Error happened when querying entity instances: " + t;
        }
    }
    
    @Override
    public String QueryEntityInstancesByQuery(@ToolParamName("entity") String entity, @ToolParamName("selections") Selection[] selections)
    {
        try
        {
            String viewClassName = BCIRuntime.instance().getEntityViewClassName(entity);
            Class viewClass = CCClassResolver.resolveClass(viewClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
            
            // Null or empty selections yield null column values, which DOFWSql.query receives
            // unchanged.
            Object[] colVals = transferSelectionsIntoColVals(viewClass, selections);
        
            List entities = DOFWSql.query(viewClass, colVals);
            
            String json = JSONPojoUtil.instance().encodePojoSDTListToJSON(entities);
            
            return json;
        }
        catch (Throwable t)
        {
            AppLog.L.log(AppLog.LL_INF, "Error happened during tool execution", t);
            return "Error happened when querying entity instances: " + t;
        }
    }
    
    @Override
    public String QueryCalculate(
        @ToolParamName("entity") String entity, 
        @ToolParamName("function") String function,
        @ToolParamName("valueProperty") String valueProperty, 
        @ToolParamName("groupingProperties") PropertyInfo[] groupingProperties, 
        @ToolParamName("selections") Selection[] selections)
    {
        try
        {
            String viewClassName = BCIRuntime.instance().getEntityViewClassName(entity);
            Class viewClass = CCClassResolver.resolveClass(viewClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
            
            // groupingProperties must not be null: its length is read here, and a null array ends
            // in the catch block's error reply.
            String[] groupingPropertyNames = new String[groupingProperties.length];
            for (int i = 0; i < groupingProperties.length; i++)
            {
                groupingPropertyNames[i] = groupingProperties[i].getPropertyName();
            }
            
            Object[] colVals = transferSelectionsIntoColVals(viewClass, selections);
            
            // Each result row holds the aggregated value at index 0, followed by one value per
            // grouping property in the same order.
            List<Object[]> result = DOFWSql.queryFunctionGrouped(viewClass, function, valueProperty, groupingPropertyNames, colVals, null);
            
            List jsonList = new ArrayList();
            for (Object[] resultItem : result)
            {
                Map jsonMap = new HashMap();
                jsonList.add(jsonMap);
                // Example: valueProperty "amount", grouping ["region"] and the row [150, "North"]
                // give {"amount":150, "region":"North"}. If a grouping name equals valueProperty,
                // the grouping value overwrites the aggregate in the map.
                jsonMap.put(valueProperty, resultItem[0]);
                for (int i = 0; i < groupingPropertyNames.length; i++)
                {
                    jsonMap.put(groupingPropertyNames[i], resultItem[i+1]);
                }
            }
            
            return JSONUtil.marshalSimpleObject(jsonList);
        }
        catch (Throwable t)
        {
            AppLog.L.log(AppLog.LL_INF, "Error happened during tool execution", t);
            return "Error happened during tool execution: " + t;
        }
    }
    
    /**
     * Builds a flat token list of "name IS value" conditions joined by AND, then lets DOFWUtils
     * convert it for the view class. Returns null when selections are null or empty. Selections
     * whose name or value is null are skipped, so input where every selection is skipped passes an
     * empty token array.
     */
    private Object[] transferSelectionsIntoColVals(Class viewClass, Selection[] selections)
    {

        if (selections == null || selections.length == 0)
        {
            return null;
        }

        List<String> query = new ArrayList();
        if (selections != null)
        {
            for (Selection selection : selections)
            {
                String propertyName = selection.getPropertyName();
                String propertyValue = selection.getPropertyValue();
                if (propertyName != null && propertyValue != null)
                {
                    // AND is inserted before every accepted condition except the first.
                    if (query.size() > 0)
                    {
                        query.add("AND");
                    }
                    // A value containing ';' is split at the semicolons, and each part becomes an
                    // OR alternative inside parentheses.
                    if (!propertyValue.contains(";"))
                    {
                        query.add(propertyName);
                        query.add("IS");
                        query.add(propertyValue);
                    }
                    else
                    {
                        query.add("(");
                        // Example: name "city" with value "A;B" yields ( city IS A OR city IS B ).
                        // After a preceding "status IS open", the tokens read status IS open AND (
                        // city IS A OR city IS B ).
                        String[] csvValues = ValueManager.decodeCSV(propertyValue, ";");
                        int counter = 0;
                        for (String csvValue : csvValues)
                        {
                            if (counter > 0)
                            {
                                query.add("OR");
                            }
                            query.add(propertyName);
                            query.add("IS");
                            query.add(csvValue);
                            counter++;
                        }
                        query.add(")");
                    }
                }
            }
        }
        // The view class's fully qualified name tells the converter how to read the property names
        // in the tokens.
        Object[] colVals = DOFWUtils.transferQueryStringIntoDOFWQueryObjects(viewClass.getName(), query.toArray(new String[0]));
        
        return colVals;

    }

}
