/*
 * Child data context for a single action, with no behaviour of its own beyond the generated base.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataAction_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;

public class DCMetaDataAction extends DCMetaDataAction_GENERATED {

	public DCMetaDataAction(DOMetaDataAction homeObject) 
	{
		super(homeObject);
	}

}
