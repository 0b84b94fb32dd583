// Plain stand-in for the UI renderer's grid adapter binding interface.
package org.daltenia.jsfserver.elements.adapter;

import org.daltenia.jsfserver.elements.impl.FIXGRIDBinding;

public interface IFIXGRIDComponentAdapterBinding
{
    public FIXGRIDBinding<?> getGrid();
}
