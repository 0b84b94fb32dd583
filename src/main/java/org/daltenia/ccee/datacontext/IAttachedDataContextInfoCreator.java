package org.daltenia.ccee.datacontext;

/**
 * Factory that returns a new attached info each time it is called.
 */
public interface IAttachedDataContextInfoCreator<CLASS extends IAttachedDataContextInfo>
{
    /** 
     * creates a new instance of the attached data context info
     */
    public CLASS createInstance();
}
