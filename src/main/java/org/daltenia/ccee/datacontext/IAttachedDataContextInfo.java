package org.daltenia.ccee.datacontext;

/**
 * Used as interface for attached data context infos. Data context infos are something like
 * an extension of a data context, with a common class to reflect either
 * attached objects needed to handle the data context (like database SQL connections,
 * server side stuff etc.) or allow other persistence stuff (like validation results)
 * to be kept together with the data context along all the application logic usage.
 * 
 * Use attached data context infos with class reference to add them to a data context object.
 */
public interface IAttachedDataContextInfo
{

}
