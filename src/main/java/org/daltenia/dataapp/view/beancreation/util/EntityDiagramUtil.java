package org.daltenia.dataapp.view.beancreation.util;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccee.xml.JAXBUtil;
import org.daltenia.jsfserver.streamstore.IStreamStore;
import org.daltenia.jsfserver.streamstore.StreamStore;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Util to manage positions of Entity Boxes in Entity Diagram.
 * 
 * The positions are stored per metaDataId as XML in the stream store.
 */
public class EntityDiagramUtil {

	static final String STST_PATH = "/ccda/diagramutil/";

	public static class EntityPosition {
		String i_entityId;
		int i_x;
		int i_y;

		public String getEntityId() {
			return i_entityId;
		}

		public void setEntityId(String entityId) {
			i_entityId = entityId;
		}

		public int getX() {
			return i_x;
		}

		public void setX(int x) {
			i_x = x;
		}

		public int getY() {
			return i_y;
		}

		public void setY(int y) {
			i_y = y;
		}
	}

	@XmlRootElement
	public static class PersistentData {
		Map<String, EntityPosition> i_positions = new HashMap<String, EntityPosition>();

		public Map<String, EntityPosition> getPositions() {
			return i_positions;
		}

		public void setPositions(Map<String, EntityPosition> positions) {
			i_positions = positions;
		}
	}

	private static EntityDiagramUtil s_instance = new EntityDiagramUtil();

	public static EntityDiagramUtil instance() {
		return s_instance;
	}

	public static void initialize(EntityDiagramUtil instance) {
		s_instance = instance;
	}

	private EntityDiagramUtil() {
	}

	public PersistentData readPersistentData(String metaDataId) {
		return readPersistentDataFromStreamStore(metaDataId);
	}

	/**
	 * entity positions usually are kept in persistency. However: it might be
	 * that entities have been removed or added. Positions of removed entities
	 * are dropped, new entities are placed in a row below the existing ones.
	 * 
	 * @param data
	 * @param entityIds
	 */
	public void syncPersistentDataWithActualEntities(PersistentData data, Set<String> entityIds, int entityWidth,
			int entityHeight) {
		Map<String, EntityPosition> positions = data.getPositions();
		// remove entries that do not exist anymore
		for (String entityId : new HashMap<String, EntityPosition>(positions).keySet()) {
			if (entityIds.contains(entityId) == false) {
				positions.remove(entityId);
			}
		}
		int currentMaxY = findCurrentMaxY(positions);
		// add entries for entities that do not have a position yet
		int counter = 0;
		for (String entityId : entityIds) {
			if (positions.containsKey(entityId) == false) {
				EntityPosition pos = new EntityPosition();
				pos.setEntityId(entityId);
				pos.setX(100 + counter * (entityWidth + 50));
				pos.setY(currentMaxY + 100 + entityHeight);
				positions.put(entityId, pos);
				counter++;
			}
		}
	}

	public void savePersistenData(String metaDataId, PersistentData data) {
		IStreamStore stst = StreamStore.getInstance();
		String path = calculatePath(metaDataId);
		String xml = JAXBUtil.marshalSimpleObject(data);
		stst.writeUTF8(path, xml, true);
	}

	public EntityPosition findEntityPosition(PersistentData data, String entityId) {
		EntityPosition result = data.getPositions().get(entityId);
		if (result == null) {
			result = new EntityPosition();
			result.setX(100);
			result.setY(100);
		}
		return result;
	}

	/**
	 * registers position for entity and writes the whole persistent data
	 * 
	 * @param metaDataId
	 * @param data
	 * @param entityId
	 * @param position
	 */
	public void updateEntityPosition(String metaDataId, PersistentData data, String entityId, EntityPosition position) {
		data.getPositions().put(entityId, position);
		savePersistenData(metaDataId, data);
	}

	protected String calculatePath(String metaDataId) {
		return STST_PATH + metaDataId + ".xml";
	}

	protected PersistentData readPersistentDataFromStreamStore(String metaDataId) {
		IStreamStore stst = StreamStore.getInstance();
		String path = calculatePath(metaDataId);
		String xml = stst.readUTF8(path, false);
		if (ValueManager.isEmpty(xml)) {
			return new PersistentData();
		}
		PersistentData result = (PersistentData) JAXBUtil.unmarshalSimpleObject(xml, PersistentData.class);
		return result;
	}

	private int findCurrentMaxY(Map<String, EntityPosition> positions) {
		int maxY = 0;
		for (EntityPosition pos : positions.values()) {
			if (pos.getY() > maxY) {
				maxY = pos.getY();
			}
		}
		return maxY;
	}

}
