/*
 * Binds distinct TABMetaDataProperty rows to the inherited DOMetaDataProperty properties only.
 */
package org.daltenia.dataapp.meta.data.entities;

import org.daltenia.ccee.db.dofw.annotations.doentity;

@doentity(tenantColumn = "tenant", table = "(SELECT DISTINCT tab.* FROM TABMetaDataProperty tab ) as t", isTransient = true)
public class VIMetaDataProperty extends DOMetaDataProperty {

}
