/*
 * Controller for a MetaData entity definition whose validation also adjusts the entity's action
 * list. After the base validation, validate walks the embedded entities and, for each one, either
 * adds the pair of createEmbeddedObject and removeEmbeddedObject actions or removes them. It then
 * reports embedded entity ids that clash with property ids. Because of this, calling validate
 * changes the data context's actions. The add and remove helpers log and swallow any failure
 * instead of putting it into the ValidationResult.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataEntityController_GENERATED;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Transaction logic for data context: MetaDataEntity
 */

public class MetaDataEntityController extends MetaDataEntityController_GENERATED
{

    /**
     * id and text are registered as mandatory on top of whatever the generated base requires.
     */
    public MetaDataEntityController(ENUMEditMode editMode, DCMetaDataEntity dataContext, DOMetaDataEntity bean)
    {
        super(editMode, dataContext, bean);
        addMandatoryProperty("id");
        addMandatoryProperty("text");
    }

    @Override
    public void validate(ValidationResult result)
    {
        super.validate(result);
        // This step changes the data context even when validation later fails. Repeated validate
        // calls still do not pile up entries, because both helpers look for existing names before
        // adding.
        createMissingActions();
        checkNoCollisionBetweenPropertyIdAndEmbeddedEntityId(result);
    }

    private void createMissingActions()
    {
        for (DOMetaDataEmbeddedEntity ee : getDataContext().getEmbeddedEntities())
        {
            // Only embedded entities with a non-empty id, of type OBJECT and not marked
            // createIfNotExists get the explicit create and remove actions. Every other entity,
            // including one with an empty id, has any such actions stripped.
            if (ValueManager.isNotEmpty(ee.getId()) && ee.getType() == ENUMEmbeddedType.OBJECT && !ee.getCreateIfNotExists())
            {
                ensureCreateRemoveEmbeddedActionExists(ee);
            }
            else
            {
                ensureCreateRemoveEmbeddedActionDoesNotExist(ee);
            }
        }
    }

    /**
     * Builds the two action names by appending the id, passed through DataAppUtil.upperCaseFirst,
     * to the fixed prefixes. It removes every action whose id equals either name, so duplicates go
     * as well.
     */
    private void ensureCreateRemoveEmbeddedActionDoesNotExist(DOMetaDataEmbeddedEntity ee)
    {
        try
        {
            String actionNameCreate = "createEmbeddedObject" + DataAppUtil.upperCaseFirst(ee.getId());
            String actionNameRemove = "removeEmbeddedObject" + DataAppUtil.upperCaseFirst(ee.getId());
            // Iterating a copy keeps the loop independent of removeActions changing the context's
            // list partway through.
            List<DOMetaDataAction> actions = new ArrayList<>(getDataContext().getActions());
            for (DOMetaDataAction action : actions)
            {
                if (ValueManager.checkIfStringsAreEqual(actionNameCreate, action.getId()))
                {
                    getDataContext().removeActions(action);
                }
                if (ValueManager.checkIfStringsAreEqual(actionNameRemove, action.getId()))
                {
                    getDataContext().removeActions(action);
                }
            }
        }
        catch (Throwable t)
        {
            AppLog.L.log(AppLog.LL_INF, "Problem during ensureCreateRemoveEmbeddedActionDoesNotExist: " + ee.getId(), t);
        }

    }

    /**
     * Scans the existing actions once for the two expected names and adds only the missing ones,
     * each with a text naming the embedded id. For example, for id address a missing remove action
     * gets the text "Remove embedded object address". Duplicates that are already present are left
     * as they are.
     */
    private void ensureCreateRemoveEmbeddedActionExists(DOMetaDataEmbeddedEntity ee)
    {
        try
        {
            boolean createExists = false;
            boolean removeExists = false;
            String actionNameCreate = "createEmbeddedObject" + DataAppUtil.upperCaseFirst(ee.getId());
            String actionNameRemove = "removeEmbeddedObject" + DataAppUtil.upperCaseFirst(ee.getId());
            for (DOMetaDataAction action : getDataContext().getActions())
            {
                if (ValueManager.checkIfStringsAreEqual(actionNameCreate, action.getId()))
                {
                    createExists = true;
                }
                if (ValueManager.checkIfStringsAreEqual(actionNameRemove, action.getId()))
                {
                    removeExists = true;
                }
            }
            if (!createExists)
            {
                DOMetaDataAction a = new DOMetaDataAction();
                a.setId(actionNameCreate);
                a.setText("Create embedded object " + ee.getId());
                getDataContext().addActions(a);
            }
            if (!removeExists)
            {
                DOMetaDataAction a = new DOMetaDataAction();
                a.setId(actionNameRemove);
                a.setText("Remove embedded object " + ee.getId());
                getDataContext().addActions(a);
            }
        }
        catch (Throwable t)
        {
            AppLog.L.log(AppLog.LL_INF, "Problem during ensureCreateRemoveEmbeddedActionExists: " + ee.getId(), t);
        }

    }

    /**
     * Collects every non-empty property id into a set, then flags each embedded entity whose
     * non-empty id is in that set, attaching the localized message to that entity's id field. For
     * example, a property named address and an embedded entity named address produce one error,
     * and two embedded entities both named address produce two.
     */
    private void checkNoCollisionBetweenPropertyIdAndEmbeddedEntityId(ValidationResult result)
    {
        Set<String> propertyIds = new HashSet<String>();
        for (DOMetaDataProperty property : getDataContext().getProperties())
        {
            if (!ValueManager.isEmpty(property.getId()))
                propertyIds.add(property.getId());
        }
        for (DOMetaDataEmbeddedEntity embeddedEntity : getDataContext().getEmbeddedEntities())
        {
            if (!ValueManager.isEmpty(embeddedEntity.getId()))
            {
                if (propertyIds.contains(embeddedEntity.getId()))
                {
                    result.add(SelfI18N.instance().lit("msgEmbeddedEntityIdAlreadyUsedAsPropertyId", new Object[]{embeddedEntity.getId()}),
                            embeddedEntity, "id");
                }
            }
        }
    }

}
