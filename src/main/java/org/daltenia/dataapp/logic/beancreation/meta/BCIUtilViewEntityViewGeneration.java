package org.daltenia.dataapp.logic.beancreation.meta;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Creates the SQL of an "explicit" entity view: the properties of the view and
 * its sub views are selected from the entity tables, the sub views are joined
 * by their mappings.
 */
public class BCIUtilViewEntityViewGeneration {
	/**
	 * Shared instance; initialize replaces it for every later caller of instance().
	 */
	static private BCIUtilViewEntityViewGeneration s_instance = new BCIUtilViewEntityViewGeneration();

	static public BCIUtilViewEntityViewGeneration instance() {
		return s_instance;
	}

	static public void initialize(BCIUtilViewEntityViewGeneration instance) {
		s_instance = instance;
	}

	/**
	 * Builds SELECT ... FROM <base table> <view id> followed by one LEFT JOIN per sub view at any
	 * depth, plus the tenant filter of the base entity.
	 */
	public String createExplicitViewTableSQL(BCIMetaData metaData, BCIEntityView entityView) {
		List<String> properties = new ArrayList<String>();
		List<String> joins = new ArrayList<String>();
		// A null parent marks the top view; the recursion fills both lists depth first, so select
		// columns and joins come in the same view order.
		appendExplicitViewInfo(metaData, entityView, null, properties, joins);
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ");
		int counter = 0;
		for (String propertyText : properties) {
			if (counter > 0)
				sb.append(", ");
			sb.append(propertyText);
			counter++;
		}
		String tableName = BCIUtil.instance().calculateEntityTableName(metaData, entityView.getEntityId());
		// Each view id is used as its table alias, so view ids must be distinct across the whole
		// view tree.
		sb.append(" FROM " + tableName + " " + entityView.getId() + " ");
		for (String joinText : joins) {
			sb.append(joinText);
		}
		BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, entityView.getEntityId(), true);
		String tenantColumn = BCIUtil.instance().findTenantColumnForEntity(metaData, entityView.getEntityId());
		if (tenantColumn != null) {
			// A null tenantIsNumeric counts as non-numeric, so the tenant placeholder is quoted.
			boolean tenantIsNumeric = Boolean.TRUE.equals(entity.getTenantIsNumeric());
			sb.append(" WHERE ");
			sb.append(entityView.getId() + "." + tenantColumn);
			sb.append("=");
			if (tenantIsNumeric == false)
				sb.append("'");
			// The placeholder is written literally; nothing in this class resolves it.
			sb.append("${ccee.tenant}");
			if (tenantIsNumeric == false)
				sb.append("'");
		}
		return sb.toString();
	}

	protected void appendExplicitViewInfo(BCIMetaData metaData, BCIEntityView entityView,
			BCIEntityView parentEntityView, List<String> properties, List<String> joins) {
		/*
		 * Add the properties to the select part of the SQL
		 */
		for (BCIEntityViewProperty p : entityView.getProperties()) {
			StringBuffer sb = new StringBuffer();
			sb.append(entityView.getId() + "." + p.getId());
			sb.append(" AS ");
			String viewPropertyName = findViewPropertyName(p, entityView, parentEntityView == null);
			sb.append(viewPropertyName);
			properties.add(sb.toString());
		}
		/*
		 * Add the join table if parent entityView is available (if not, we are talking
		 * of the base table of the complete view)
		 * 
		 */
		if (parentEntityView != null) {
			StringBuffer sb = new StringBuffer();
			String tableName = BCIUtil.instance().calculateEntityTableName(metaData, entityView.getEntityId());
			sb.append("LEFT JOIN " + tableName + " " + entityView.getId() + " ON ");
			int counter = 0;
			for (BCIEntityViewMapping m : entityView.getMappings()) {
				// Each condition ends with a space, so the next "AND " joins directly onto it.
				if (counter > 0)
					sb.append("AND ");
				String reference = m.getReference();
				// An empty prefix writes plain references as given, so they must name their own
				// alias, e.g. "parent.id".
				reference = BCIUtilViewSql.instance().convertJoinOnValue(reference, "");
				sb.append(entityView.getId() + "." + m.getPropertyId() + "=" + reference + " ");
				counter++;
			}
			BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, entityView.getEntityId(), true);
			String tenantColumn = BCIUtil.instance().findTenantColumnForEntity(metaData, entityView.getEntityId());
			if (tenantColumn != null) {
				boolean tenantIsNumeric = Boolean.TRUE.equals(entity.getTenantIsNumeric());
				sb.append("AND ");
				sb.append(entityView.getId() + "." + tenantColumn);
				sb.append("=");
				if (tenantIsNumeric == false)
					sb.append("'");
				sb.append("${ccee.tenant}");
				if (tenantIsNumeric == false)
					sb.append("'");
				sb.append(" ");
			}
			joins.add(sb.toString());
		}
		/*
		 * iterate through sub views
		 */
		for (BCIEntityView subView : entityView.getSubViews()) {
			appendExplicitViewInfo(metaData, subView, entityView, properties, joins);
		}
	}

	/**
	 * Example: property "city" in sub view "addr" without IdInView gives "addrCity"; in the top
	 * view it gives "city".
	 */
	public String findViewPropertyName(BCIEntityViewProperty p, BCIEntityView entityView, boolean isTopEntityView) {
		// if the IdInView is explicity named then we use it
		if (ValueManager.isNotEmpty(p.getIdInView())) {
			return p.getIdInView();
		}
		// if top entityView then we take over the property id
		if (isTopEntityView) {
			return p.getId();
		}
		// for sub view we build the name of the sub view plus the capitalized name of
		// the property
		return entityView.getId() + DataAppUtil.upperCaseFirst(p.getId());
	}

}
