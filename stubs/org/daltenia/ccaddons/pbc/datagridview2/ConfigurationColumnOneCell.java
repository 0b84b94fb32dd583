// Stand-in for the one-cell data grid's column configuration.
package org.daltenia.ccaddons.pbc.datagridview2;

public class ConfigurationColumnOneCell extends ConfigurationColumn
{
}
