// Stand-in for the framework's tool built from a Java interface (real work): definitions from
// @ToolInfo/@ToolParamName, calls dispatched by reflection, arguments and results via Jackson.
package org.daltenia.ccee.prompting.toolsbyinterface;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.daltenia.ccee.prompting.IPromptingTool;
import org.daltenia.ccee.prompting.IPromptingWithTools;
import org.daltenia.ccee.prompting.PromptingToolCall;
import org.daltenia.ccee.prompting.PromptingToolCalls;
import org.daltenia.ccee.prompting.PromptingToolDef;
import org.daltenia.ccee.prompting.PromptingToolDefFunction;
import org.daltenia.ccee.prompting.PromptingToolDefFunctionProperty;
import org.daltenia.ccee.prompting.PromptingToolOutput;
import org.daltenia.ccee.prompting.PromptingToolOutputs;

public class PromptingToolByInterface implements IPromptingTool
{
    static final ObjectMapper s_mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

    Object m_implementation;
    Map<String, Method> m_methods = new LinkedHashMap<>();
    PromptingToolDef m_toolDef = new PromptingToolDef();

    public PromptingToolByInterface(Class<?> toolInterface, Object implementation)
    {
        m_implementation = implementation;
        List<Method> methods = new ArrayList<>(Arrays.asList(toolInterface.getMethods()));
        methods.sort(Comparator.comparing(Method::getName));
        for (Method m : methods)
        {
            if (m.isDefault() || java.lang.reflect.Modifier.isStatic(m.getModifiers()))
                continue;
            m_methods.put(m.getName(), m);
            m_toolDef.getFunctions().add(buildFunction(m));
        }
    }

    @Override
    public PromptingToolDef getToolDef()
    {
        return m_toolDef;
    }

    @Override
    public void processToolCalls(IPromptingWithTools prompting, PromptingToolCalls calls)
    {
        PromptingToolOutputs outs = new PromptingToolOutputs();
        for (PromptingToolCall call : calls.getCalls())
        {
            PromptingToolOutput out = new PromptingToolOutput();
            out.setToolCallId(call.getCallId());
            out.setOutput(callFunction(call.getFunction(), call.getArguments()));
            outs.getOutputs().add(out);
        }
        prompting.processToolOutput(outs);
    }

    // ------------------------------------------------------------------------
    // dispatch
    // ------------------------------------------------------------------------

    String callFunction(String function, Map<String, Object> arguments)
    {
        Method m = m_methods.get(function);
        if (m == null)
            return "Unknown function: " + function;
        try
        {
            Parameter[] ps = m.getParameters();
            Object[] values = new Object[ps.length];
            for (int i = 0; i < ps.length; i++)
            {
                Object arg = arguments != null ? arguments.get(findParamName(ps[i])) : null;
                values[i] = convertArgument(arg, ps[i]);
            }
            Object result = m.invoke(m_implementation, values);
            if (result == null || result instanceof String)
                return (String) result;
            return s_mapper.writeValueAsString(result);
        }
        catch (InvocationTargetException ite)
        {
            return "Error in function " + function + ": " + ite.getCause();
        }
        catch (Throwable t)
        {
            return "Error calling function " + function + ": " + t;
        }
    }

    Object convertArgument(Object arg, Parameter p) throws Exception
    {
        JavaType type = s_mapper.constructType(p.getParameterizedType());
        if (arg == null)
            return p.getType().isPrimitive() ? s_mapper.convertValue(0, type) : null;
        // Models sometimes pass structured values as a JSON text.
        if (arg instanceof String && !type.isTypeOrSubTypeOf(String.class) && (type.isContainerType() || !isSimple(p.getType())))
            return s_mapper.readValue((String) arg, type);
        return s_mapper.convertValue(arg, type);
    }

    // ------------------------------------------------------------------------
    // definitions
    // ------------------------------------------------------------------------

    PromptingToolDefFunction buildFunction(Method m)
    {
        List<ToolInfo> infos = new ArrayList<>();
        if (m.getAnnotation(ToolInfo.class) != null)
            infos.add(m.getAnnotation(ToolInfo.class));
        if (m.getAnnotation(ToolInfos.class) != null)
            infos.addAll(Arrays.asList(m.getAnnotation(ToolInfos.class).value()));

        PromptingToolDefFunction function = new PromptingToolDefFunction();
        function.setName(m.getName());
        for (ToolInfo info : infos)
            if (info.paramName().isEmpty())
                function.setDescription(info.text());
        for (Parameter p : m.getParameters())
        {
            PromptingToolDefFunctionProperty prop = new PromptingToolDefFunctionProperty();
            prop.setName(findParamName(p));
            prop.setRequired(true);
            for (ToolInfo info : infos)
            {
                if (info.paramName().equals(prop.getName()))
                {
                    prop.setDescription(info.text());
                    prop.setRequired(info.required());
                }
            }
            prop.setSchema(buildSchema(p.getParameterizedType()));
            function.getProperties().add(prop);
        }
        return function;
    }

    static String findParamName(Parameter p)
    {
        ToolParamName tpn = p.getAnnotation(ToolParamName.class);
        return tpn != null ? tpn.value() : p.getName();
    }

    static boolean isSimple(Class<?> c)
    {
        return c.isPrimitive() || c == String.class || c == Character.class || c.isEnum() || c == Boolean.class
                || Number.class.isAssignableFrom(c);
    }

    /** JSON schema of a Java type: simple types, arrays/collections, maps, and beans by their properties. */
    Map<String, Object> buildSchema(Type type)
    {
        Map<String, Object> result = new LinkedHashMap<>();
        Class<?> c = rawClass(type);
        if (c == boolean.class || c == Boolean.class)
            result.put("type", "boolean");
        else if (c == byte.class || c == short.class || c == int.class || c == long.class || c == Byte.class || c == Short.class
                || c == Integer.class || c == Long.class || c == BigInteger.class)
            result.put("type", "integer");
        else if (c == float.class || c == double.class || c == Float.class || c == Double.class || c == BigDecimal.class
                || c == Number.class)
            result.put("type", "number");
        else if (c.isEnum())
        {
            result.put("type", "string");
            List<String> values = new ArrayList<>();
            for (Object o : c.getEnumConstants())
                values.add(((Enum<?>) o).name());
            result.put("enum", values);
        }
        else if (c.isArray() || Collection.class.isAssignableFrom(c))
        {
            result.put("type", "array");
            result.put("items", buildSchema(elementType(type)));
        }
        else if (Map.class.isAssignableFrom(c))
            result.put("type", "object");
        else if (isSimple(c) || c.getName().startsWith("java."))
            result.put("type", "string");
        else
        {
            result.put("type", "object");
            Map<String, Object> props = new LinkedHashMap<>();
            List<String> required = new ArrayList<>();
            try
            {
                for (PropertyDescriptor pd : Introspector.getBeanInfo(c, Object.class).getPropertyDescriptors())
                {
                    if (pd.getReadMethod() == null || pd.getWriteMethod() == null)
                        continue;
                    Map<String, Object> ps = buildSchema(pd.getReadMethod().getGenericReturnType());
                    ToolInfo info = findPropertyInfo(c, pd);
                    if (info != null)
                        ps.put("description", info.text());
                    if (info == null || info.required())
                        required.add(pd.getName());
                    props.put(pd.getName(), ps);
                }
            }
            catch (Exception e)
            {
                throw new Error("Could not introspect tool parameter class " + c.getName(), e);
            }
            result.put("properties", props);
            result.put("required", required);
        }
        return result;
    }

    /** @ToolInfo of a bean property: on the getter, else on the field (fields may carry a prefix like "i_"). */
    static ToolInfo findPropertyInfo(Class<?> c, PropertyDescriptor pd)
    {
        ToolInfo info = pd.getReadMethod().getAnnotation(ToolInfo.class);
        if (info != null)
            return info;
        for (Class<?> cc = c; cc != null && cc != Object.class; cc = cc.getSuperclass())
            for (Field f : cc.getDeclaredFields())
                if (f.getAnnotation(ToolInfo.class) != null
                        && (f.getName().equals(pd.getName()) || f.getName().replaceFirst("^[a-z]+_", "").equals(pd.getName())))
                    return f.getAnnotation(ToolInfo.class);
        return null;
    }

    static Class<?> rawClass(Type type)
    {
        if (type instanceof Class)
            return (Class<?>) type;
        if (type instanceof ParameterizedType)
            return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof GenericArrayType)
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        return Object.class;
    }

    static Type elementType(Type type)
    {
        if (type instanceof Class && ((Class<?>) type).isArray())
            return ((Class<?>) type).getComponentType();
        if (type instanceof GenericArrayType)
            return ((GenericArrayType) type).getGenericComponentType();
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments().length == 1)
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        return Object.class;
    }
}
