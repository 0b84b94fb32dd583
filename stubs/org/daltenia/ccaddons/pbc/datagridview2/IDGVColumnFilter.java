// Plain stand-in for the data grid's column filter contract (type only).
package org.daltenia.ccaddons.pbc.datagridview2;

public interface IDGVColumnFilter
{
}
