/*
 * Exposes the data application's metadata and records to a tool-calling prompting engine as three
 * functions: listing the entity types with their properties and relations, searching entity
 * instances by text, and calculating over a JSON list. buildPromptingTool pairs the definitions
 * from buildPromptingToolDef with a callback. The callback sends every batch of calls through the
 * current singleton's processPromptingCallBack, which dispatches each call by function name and
 * hands all outputs back together. Each handler returns a string, either JSON or an error text, so
 * failures reach the model instead of being thrown. initialize can swap the singleton, so a
 * subclass can override the protected definition builders.
 */
package org.daltenia.dataapp.prompting;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.ccee.db.textquery.DOFWTextQuery;
import org.daltenia.ccee.json.jackson.JSONPojoUtil;
import org.daltenia.ccee.json.jackson.JSONUtil;
import org.daltenia.ccee.prompting.IPromptingTool;
import org.daltenia.ccee.prompting.IPromptingToolCallBack;
import org.daltenia.ccee.prompting.IPromptingWithTools;
import org.daltenia.ccee.prompting.PromptingTool;
import org.daltenia.ccee.prompting.PromptingToolCall;
import org.daltenia.ccee.prompting.PromptingToolCalls;
import org.daltenia.ccee.prompting.PromptingToolDef;
import org.daltenia.ccee.prompting.PromptingToolDefFunction;
import org.daltenia.ccee.prompting.PromptingToolDefFunctionProperty;
import org.daltenia.ccee.prompting.PromptingToolOutput;
import org.daltenia.ccee.prompting.PromptingToolOutputs;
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

public class DataAppPromptingTool
{
	/**
	 * Replaceable singleton. The callback looks it up on every call, so an instance set through
	 * initialize also serves tools that were built before the swap.
	 */
	private static DataAppPromptingTool s_instance = new DataAppPromptingTool();

	public static DataAppPromptingTool instance()
	{
		return s_instance;
	}

	public static void initialize(DataAppPromptingTool instance)
	{
		s_instance = instance;
	}

	public IPromptingTool buildPromptingTool()
	{
		return new PromptingTool(buildPromptingToolDef(), new IPromptingToolCallBack()
		{

			@Override
			public void reactOnToolCallBack(IPromptingWithTools prompting, PromptingToolCalls calls)
			{
				// Resolved at call time rather than captured when the tool is built, so this
				// follows any later initialize.
				DataAppPromptingTool.instance().processPromptingCallBack(prompting, calls);
			}

		});
	}

	/**
	 * The names given here must match the strings that processPromptingCallBack dispatches on, or
	 * those calls get no handler.
	 */
	public PromptingToolDef buildPromptingToolDef()
	{
		PromptingToolDef tool = new PromptingToolDef();
		tool.getFunctions().add(createPromptingToolDefFunctionQueryEntityInstancesBySearchText(tool));
		tool.getFunctions().add(createPromptingToolJSONCalculator(tool));
		tool.getFunctions().add(createPromptingToolDefFunctionQueryEntityTypes(tool));
		return tool;
	}

	public void processPromptingCallBack(IPromptingWithTools prompting, PromptingToolCalls calls)
	{
		PromptingToolOutputs outs = new PromptingToolOutputs();
		for (PromptingToolCall call : calls.getCalls())
		{
			// A name that matches none of the three branches leaves output null. An output entry
			// is still added for it, so every call gets a reply under its own call id.
			String output = null;
			if ("QueryEntityInstancesBySearchText".equals(call.getFunction()))
				output = processQueryEntityInstancesBySearchText(call);
			else if ("QueryEntityTypes".equals(call.getFunction()))
				output = processQueryEntityTypes(call);
			else if ("JSONCalculator".equals(call.getFunction()))
				output = processJSONCalculator(call);
			PromptingToolOutput out = new PromptingToolOutput();
			out.setToolCallId(call.getCallId());
			out.setOutput(output);
			outs.getOutputs().add(out);
		}
		// All outputs go back in one batch, only after every call in the batch has been handled.
		prompting.processToolOutput(outs);
	}

	private String processQueryEntityTypes(PromptingToolCall call)
	{
		try
		{
			Map result = new HashMap();

			// The current runtime's metadata forms the top level, and every other loaded metadata
			// is listed under containedApplications.
			BCIMetaData md = BCIRuntime.instance().getMetaDataOfCurrentRuntime();

			result.put("applicationId", md.getId());
			result.put("applicationDescription", md.getDescription());
			List ps = new ArrayList();
			result.put("containedApplications", ps);
			for (BCIMetaData mdSub : BCIRuntime.instance().getAllMetaData())
			{
				// Metadata are told apart by id, so any entry sharing the current id is left out.
				if (mdSub.getId().equals(md.getId()))
					continue; // exclude the current metdata from the sub application list
				Map m = new HashMap();
				m.put("applicationId", mdSub.getId());
				m.put("description", mdSub.getDescription());
				ps.add(m);
			}

			// Only public persistent entities are described. An empty collection gives an empty
			// entities list.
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
					// dataTypeRef is always written, but dataType (the class name) only when the
					// runtime can resolve the reference.
					p.put("dataTypeRef", prop.getDataType());
					BCIDataType dt = BCIRuntime.instance().getDataType(prop.getDataType());
					if (dt != null)
					{
						p.put("dataType", dt.getClassName());
					}
				}

				// The embeddedRelations key is omitted entirely when the entity has no embedded
				// entities.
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
						// Only LIST maps to 1:n. Every other embedded type is reported as 1:1.
						if (ee.getType() == ENUMEmbeddedType.LIST)
							emb.put("type", "1:n");
						else
							emb.put("type", "1:1");

						String hem = ee.getHomeEntityMapping();
						if (hem != null)
						{
							// The mapping is decoded as CSV in reverse order: the first value
							// becomes toProperty and the second fromProperty. A mapping with fewer
							// than two values adds neither key.
							String[] vals = ValueManager.decodeCSV(hem);
							if (vals.length >= 2)
							{
								emb.put("fromProperty", vals[1]);
								emb.put("toProperty", vals[0]);
							}
						}
					}
				}

				// Link relations come from properties that carry a reference id. A reference
				// without a referenced entity is skipped.
				List rels = new ArrayList();
				for (BCIProperty prop : entity.getProperties())
				{
					if (prop.getPropertyReferenceId() != null)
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
				// As with embeddedRelations, linkRelations appears only when at least one relation
				// was found.
				if (rels.size() > 0)
				{
					m.put("linkRelations", rels);
				}

			}

			return JSONUtil.marshalSimpleObject(result);
		}
		catch (Throwable t)
		{
			// Any failure, including one inside the metadata calls, becomes a text answer for the
			// model.
			return "Error happened when querying entity types: " + t;
		}
	}

	private String processJSONCalculator(PromptingToolCall call)
	{
		try
		{
			// All three arguments are cast to String. A missing calculationType makes the switch
			// below throw a NullPointerException, which the catch turns into an error text.
			String calculationType = (String) call.getArguments().get("calculationType");
			String jsonString = (String) call.getArguments().get("jsonString");
			String propertyName = (String) call.getArguments().get("propertyName");

			// The JSON must be a list whose elements are maps. Any other shape fails a cast and
			// ends in the catch.
			List l = (List) JSONUtil.unmarshalSimpleObject(jsonString, List.class);
			BigDecimal result = new BigDecimal(0);
			// maximum/minimum start from the first value found, not from 0
			boolean first = true;
			int count = 0;
			for (Object mo : l)
			{
				Map m = (Map) mo;
				// Elements whose property is absent or null are skipped. They neither count toward
				// the average nor clear the first flag.
				String s = ValueManager.convertObject2ValueString(m.get(propertyName));
				if (s == null)
					continue;

				// A value that is not a number makes BigDecimal throw NumberFormatException, which
				// aborts the whole calculation with an error text.
				BigDecimal number = new BigDecimal(s);
				// An unknown type such as "count" matches no case, so the result stays 0 while
				// first and count still advance.
				switch (calculationType)
				{
					case "sum":
					case "average":
						result = result.add(number);
						break;
					// Example for max with prices 10 and 15: the first value sets the result to
					// 10. Then 10 compared with 15 is below zero, so the result becomes 15.
					case "max":
					case "maximum":
						if (first || result.compareTo(number) < 0)
							result = number;
						break;
					case "min":
					case "minimum":
						if (first || result.compareTo(number) > 0)
							result = number;
						break;
				}
				// Cleared only after a value has actually been used, so max and min start from the
				// first non-null value.
				first = false;
				count++;
			}

			if ("average".equals(calculationType))
			{
				// The sum is divided by the number of values used. DECIMAL128 keeps repeating
				// quotients such as 10/3 from throwing. Example: prices 10 and 15 give 25 / 2 =
				// 12.5. A list without any value returns 0.
				if (count > 0)
					result = result.divide(new BigDecimal(count), MathContext.DECIMAL128);
			}

			// The numeric result is returned as text. With no usable values, sum, max and min all
			// return 0.
			return ValueManager.convertObject2ValueString(result);
		}
		catch (Throwable t)
		{
			// The same message prefix is used for every calculation type.
			return "Could not calculate sum: " + t;
		}
	}

	private String processQueryEntityInstancesBySearchText(PromptingToolCall call)
	{
		try
		{
			// entity is an entity id as returned by QueryEntityTypes. The runtime maps it to the
			// name of its view class.
			String entity = (String) call.getArguments().get("entity");
			String searchText = (String) call.getArguments().get("searchText");

			// find view pojo class
			String viewClassName = BCIRuntime.instance().getEntityViewClassName(entity);
			// The view class is resolved in the application framework context. An unknown entity
			// fails here or in the lookup before it and returns the error text.
			Class viewClass = CCClassResolver.resolveClass(viewClassName,
					ENUMCallerType.APPLICATIONFRAMEWORK);

			// request query by search text
			List entities = DOFWTextQuery.instance().queryByText(
					viewClass,
					searchText);

			// transform search results into json and return
			String json = JSONPojoUtil.instance().encodePojoSDTListToJSON(entities);

			return json;
		}
		catch (Throwable t)
		{
			return "Error happened when querying entity instances: " + t;
		}
	}

	/**
	 * Declares two required string parameters. The descriptions tell the model to get entity ids
	 * from QueryEntityTypes and to pass "" to list all instances.
	 */
	protected PromptingToolDefFunction createPromptingToolDefFunctionQueryEntityInstancesBySearchText(PromptingToolDef tool)
	{
		PromptingToolDefFunction function = new PromptingToolDefFunction();
		function.setName("QueryEntityInstancesBySearchText");
		function.setDescription("Queries instances of an entity type by a search text. Example: there is an entity with name \"Article\" - by using this function you can query for actual articles.");
		PromptingToolDefFunctionProperty prop = new PromptingToolDefFunctionProperty();
		function.getProperties().add(prop);
		prop.setName("entity");
		prop.setDescription("Id of the entity. The id can be queried by using function QueryEntityTypes");
		prop.setRequired(true);
		PromptingToolDefFunctionProperty prop1 = new PromptingToolDefFunctionProperty();
		function.getProperties().add(prop1);
		prop1.setName("searchText");
		prop1.setDescription(
				"Search text by which the search is executed. May consist out of one or several words. In case of several words, then the words are combined by and-condition. Use an empty string \"\" if you want to see all instances. ");
		prop1.setRequired(true);
		return function;
	}

	/**
	 * The description lists the calculation types sum, average, max and min. The handler also
	 * accepts maximum and minimum.
	 */
	protected PromptingToolDefFunction createPromptingToolJSONCalculator(PromptingToolDef tool)
	{
		PromptingToolDefFunction function = new PromptingToolDefFunction();
		function.setName("JSONCalculator");
		function.setDescription(
				"Performs a mathematical calculation on a property from a list of JSON objects. Example: the JSON is\n[ {\"name\":4711;\"price\":10},{\"name\":4712;\"price\":15},]\nWhen calling with  calculationType \"sum\" and property \"price\", then the result 25 will be returned."
		);
		PromptingToolDefFunctionProperty prop = new PromptingToolDefFunctionProperty();
		function.getProperties().add(prop);
		prop.setName("jsonString");
		prop.setDescription(
				"JSON String containing a list of objects. The objects themselves are flat, without nested objects or lists. The objecs are homogeneous, i.e. have the same property structure.");
		prop.setRequired(true);
		PromptingToolDefFunctionProperty prop1 = new PromptingToolDefFunctionProperty();
		function.getProperties().add(prop1);
		prop1.setName("calculationType");
		prop1.setDescription(
				"type of calculation that is to be done. Only use one of the following values:\n\"sum\" - the sum is calculated\n\"average\" - the average is calculated\n\"max\" - the maximum value is calculated\n\"min\" - the minimum value is calculated");
		prop1.setRequired(true);
		PromptingToolDefFunctionProperty prop2 = new PromptingToolDefFunctionProperty();
		function.getProperties().add(prop2);
		prop2.setName("propertyName");
		// This one description serves every calculation type, not only the sum.
		prop2.setDescription("Name of the property for which the sum is calculated.");
		prop2.setRequired(true);

		return function;
	}

	/**
	 * Takes no parameters. The handler reads everything from the current runtime, so any arguments
	 * are ignored.
	 */
	protected PromptingToolDefFunction createPromptingToolDefFunctionQueryEntityTypes(PromptingToolDef tool)
	{
		PromptingToolDefFunction function = new PromptingToolDefFunction();
		function.setName("QueryEntityTypes");
		function.setDescription(
				"Gives general inforamtion about the application. And provides detailed infromation about contained entity types and their relations. You may use function QueryEntityInstancesBySearchText for querying the actual instances of an entity type.");
		return function;
	}
}
