/*
 * Declares the tools that a prompting layer exposes for exploring the application's data: listing
 * entity types, searching instances by text, querying by property values, and aggregating. Each
 * ToolInfo text describes a function or parameter to the tool's caller, and ToolParamName gives
 * each argument the name those texts refer to. Selection and PropertyInfo are plain beans passed
 * as array arguments for conditions and grouping levels.
 */
package org.daltenia.dataapp.prompting;

import org.daltenia.ccee.prompting.toolsbyinterface.ToolInfo;
import org.daltenia.ccee.prompting.toolsbyinterface.ToolInfos;
import org.daltenia.ccee.prompting.toolsbyinterface.ToolParamName;

public interface IPromptingToolDataApp {
    
    /**
     * The method names are written capitalized because the description texts refer to them by
     * name, such as QueryEntityTypes and QueryEntityInstancesBySearchText. Renaming a method would
     * leave those texts pointing at a function that no longer exists.
     */
    @ToolInfo(
        text = "Gives general information about the application. "
                + "And provides detailed infromation about contained entity types and their relations. "
                + "You may use function QueryEntityInstancesBySearchText for querying the actual instances of an entity type."
    )
    public String QueryEntityTypes();
    
    /**
     * ToolInfos groups several entries. The entry without paramName describes the function, and
     * each entry with paramName describes the argument whose ToolParamName matches.
     */
    @ToolInfos( 
            {
                @ToolInfo(
                    text = "Queries instances of an entity type by a search text. "
                            + "The search is considering all fields of the entity.\n"
                            + "Example: there is an entity with name \"Article\" - "
                            + "by using this function you can query for actual articles."
                ),
                @ToolInfo(
                        paramName = "entity",
                        text="Id of the entity. The id can be queried by using function QueryEntityTypes"
                ),
                @ToolInfo(
                        paramName = "searchText",
                        text="Search text by which the search is executed. May consist out of one or several words. In case of several "
                                + "words, then the words are combined by and-condition. Use an empty string \"\" if you want to see all instances. "
                )
                
            }
    )
    public String QueryEntityInstancesBySearchText(
            @ToolParamName("entity") String entity,
            @ToolParamName("searchText") String searchText
            );

    /**
     * Each Selection is one property condition; a semicolon-separated value widens that condition
     * to any of the listed values, for example 4711;4712.
     */
    @ToolInfos( 
            {
                @ToolInfo(
                    text = "Queries instances of an entity type by an explicit query. "
                            + "Example: there is an entity with name \"Article\" with property \"articleId\". "
                            + "The query may select all articles with \"articleId\" having the value \"4711\"."
                ),
                @ToolInfo(
                        paramName = "entity",
                        text="Id of the entity. The id can be queried by using function QueryEntityTypes"
                ),
                @ToolInfo(
                        paramName = "selections",
                        text="Definition of property values that are used for the query."
                )
            }
    )
    public String QueryEntityInstancesByQuery(
            @ToolParamName("entity") String entity,
            @ToolParamName("selections") Selection[] selections
            );

    /**
     * Of the five arguments, selections is the only one marked required = false; the description
     * says an absent selection means every instance is aggregated.
     */
    @ToolInfos( 
            {
                @ToolInfo(
                    text = "Queries instances of an entity type and executes an arithmetic calculation on the instances."
                            + "Example: there is an entity with name \"Order\" with property \"orderValue\" and property \"customerId\". "
                            + "The query may select all orders, performing a sum calculation on property \"orderValue\", "
                            + "grouping the instances by \"customerId\". \n"
                            + "The result is a JSON String containing the result as list of objects: each object contains the valueProperty with its "
                            + "calcaulted value and the corresponding grouping property values. "
                ),
                @ToolInfo(
                    paramName = "entity",
                    text = "Id of the entity. The id can be queried by using function QueryEntityTypes"
                ),
                @ToolInfo(
                    paramName = "function",
                    text = "Type of calculation: use one of the values \"SUM\", \"COUNT\","
                            + "\"AVG\",\"MIN\",\"MAX\""
                ),
                @ToolInfo(
                    paramName = "valueProperty",
                    text = "The property keeping the value that is used for the calculation. "
                            + "Must be a property that contains a number."
                ),
                @ToolInfo(
                    paramName = "groupingProperties",
                    text = "One or more properties of the entity which define the aggregation level for the calulcation"
                ),
                @ToolInfo(
                    paramName = "selections",
                    required = false,
                    text = "Definition of property values that are used for the query. All isntances are queried if no selections are passed."
                )
            }
    )
    public String QueryCalculate(
            @ToolParamName("entity") String entity, 
            @ToolParamName("function") String function,
            @ToolParamName("valueProperty") String valueProperty,
            @ToolParamName("groupingProperties") PropertyInfo[] groupingProperties,
            @ToolParamName("selections") Selection[] selections
            );


    
    /**
     * As a member of an interface, this class is implicitly public and static, so callers can
     * create it without any enclosing instance. Its ToolInfo texts sit on the getters.
     */
    class Selection
    {
        /**
         * Both fields stay null until set; the bean itself checks neither for null nor for empty
         * values.
         */
        String i_propertyName;
        String i_propertyValue;
        @ToolInfo(
                text="Name of property."
        )
        public String getPropertyName() {
            return i_propertyName;
        }
        public void setPropertyName(String propertyName) {
            i_propertyName = propertyName;
        }
        @ToolInfo(
                text="Value of the property. This is either one concrete value or a semicolon separated list of values. "
                        + "If a list of values is passed then the corresponding query searches all of the contained values."
        )
        public String getPropertyValue() {
            return i_propertyValue;
        }
        public void setPropertyValue(String propertyValue) {
            i_propertyValue = propertyValue;
        }
    }

    /**
     * Wraps a single property name so that groupingProperties can be passed as an array with one
     * object per grouping level.
     */
    class PropertyInfo
    {
        @ToolInfo(
                text="Name of property."
        )
        String i_propertyName;

        public String getPropertyName() {
            return i_propertyName;
        }

        public void setPropertyName(String propertyName) {
            i_propertyName = propertyName;
        }
    }
}
