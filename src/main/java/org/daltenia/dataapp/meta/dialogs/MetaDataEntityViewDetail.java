/*
 * Exposes one flag that is false only when the data context's parent is a DCMetaData.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEntityViewDetail_GENERATED;

public class MetaDataEntityViewDetail extends MetaDataEntityViewDetail_GENERATED {

	public boolean getRenderedMappings() {
		// Any throwable, such as from a null data context, yields true.
		try {
			if (getDataContext().getParentDataContext() == null)
				return true;
			if (getDataContext().getParentDataContext() instanceof DCMetaData)
				return false;
			return true;
		} catch (Throwable t) {
			return true;
		}
	}
}
