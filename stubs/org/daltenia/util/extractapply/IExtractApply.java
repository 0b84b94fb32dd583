// Stand-in for the framework's extract/apply interface of personalizable components (type only).
package org.daltenia.util.extractapply;

public interface IExtractApply
{
}
