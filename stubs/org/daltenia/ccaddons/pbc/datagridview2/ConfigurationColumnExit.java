// Stand-in for the data grid's column configuration of an exit (custom rendered) column.
package org.daltenia.ccaddons.pbc.datagridview2;

public class ConfigurationColumnExit extends ConfigurationColumn
{
}
