/*
 * Wraps an entity view object in a data context that holds three content lists: properties,
 * mappings and sub views. The two-argument constructor copies these lists from a BCIEntityView
 * home object, through the generated add methods. The one-argument constructor copies nothing.
 * Reads for the three keys return new empty lists, so content comes only from add calls.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntityView;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntityViewMapping;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntityViewProperty;
import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataEntityView_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;

/**
 * Manual coding area
 */
public class DCMetaDataEntityView extends DCMetaDataEntityView_GENERATED {

	public DCMetaDataEntityView(String dbContextName, DOMetaDataEntityView homeObject) {
		super(dbContextName, homeObject);
		// This runs after super, so getHomeObject already returns the object passed in.
		transferData();
	}

	public DCMetaDataEntityView(DOMetaDataEntityView homeObject) {
		super(homeObject);
	}

	protected List<DOMetaDataEntityViewProperty> readContentProperties() {
		return new ArrayList<DOMetaDataEntityViewProperty>();
	}

	protected List<DOMetaDataEntityViewMapping> readContentMappings() {
		return new ArrayList<DOMetaDataEntityViewMapping>();
	}

	protected List<DOMetaDataEntityView> readContentSubViews() {
		return new ArrayList<DOMetaDataEntityView>();
	}

	/**
	 * Copies properties, mappings and sub views of a BCIEntityView home object into the content lists.
	 */
	private void transferData() {
		// A home object that is not a BCIEntityView leaves all three lists unfilled.
		if (getHomeObject() instanceof BCIEntityView == false)
			return;
		BCIEntityView ev = (BCIEntityView) getHomeObject();
		for (BCIEntityViewProperty p : ev.getProperties()) {
			// Each add first calls the updateKeys hook and then appends, so the source order is
			// kept.
			addProperties(p);
		}
		for (BCIEntityViewMapping m : ev.getMappings()) {
			addMappings(m);
		}
		for (BCIEntityView v : ev.getSubViews()) {
			addSubViews(v);
		}
	}

	public DCMetaData getMetaDataDataContext() {
		// This throws ClassCastException if the parent context is not a DCMetaData.
		return (DCMetaData) getParentDataContext();
	}

}
