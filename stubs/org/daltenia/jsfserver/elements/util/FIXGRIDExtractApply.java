// Plain stand-in for the UI renderer's usage-variant bridge of a grid: keeps the grid.
package org.daltenia.jsfserver.elements.util;

import java.io.Serializable;

import org.daltenia.jsfserver.elements.impl.FIXGRIDBinding;
import org.daltenia.util.extractapply.IExtractApply;

public class FIXGRIDExtractApply implements IExtractApply, Serializable
{
    FIXGRIDBinding<?> m_grid;

    public FIXGRIDExtractApply(FIXGRIDBinding<?> grid)
    {
        m_grid = grid;
    }
}
