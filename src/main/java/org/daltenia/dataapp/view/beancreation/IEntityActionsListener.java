/*
 * Serializable callbacks for actions on one entity, each keyed by its id: a menu command or a
 * detail, list, one-cell list or grid view.
 */
package org.daltenia.dataapp.view.beancreation;

import java.io.Serializable;

public interface IEntityActionsListener extends Serializable {

	void executeMenuCommand(String menuCommand, String entityId);

	void reactOnShowDetail(String entityId);

	void reactOnShowList(String entityId);

	void reactOnShowListOneCell(String entityId);

	void reactOnShowBeanGrid(String entityId);

}
