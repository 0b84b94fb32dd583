package org.daltenia.dataapp.view.app.util;

import org.daltenia.ccee.datacontext.attach.ADCIValidationResult;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.messages.impl.MessageDataContextSaved;
import org.daltenia.dataapp.view.messages.impl.MessageDataContextValidation;
import org.daltenia.jsfserver.messages.DialogMessageBus;

/**
 * Validation messaging service that supports a data context to publish its last
 * consistency check result. The result is attached to the root data context
 * and published via the dialog message bus, so that the respective dialogs can
 * render it accordingly.
 */
public class ValidationResultMessaging {

    /**
     * Shared instance returned by instance(); initialize() can replace it, so callers should fetch
     * it through instance() on each use rather than keep a reference.
     */
    private static ValidationResultMessaging s_instance = new ValidationResultMessaging();

    public static ValidationResultMessaging instance() {
        return s_instance;
    }

    /**
     * Replaces the shared instance for all later instance() calls. The argument is stored as
     * given, with no null check.
     */
    public static void initialize(ValidationResultMessaging validationResultMessaging) {
        s_instance = validationResultMessaging;
    }

    /**
     * Reads from the root data context, because every publish method below stores its state there.
     */
    public ValidationResult findActiveValidationResult(DCDataContext<?> dataContext) {
        // the infos are attached to the root data context
        dataContext = (DCDataContext<?>) dataContext.getRootDataContext();
        // get attached info
        return dataContext.getAttachedDataContextInfoValidationResult().getActiveResult();
    }

    /**
     * Synchronization is performed whenever data context is synchronized with a
     * data store (e.g. DB)
     */
    public void publishSynchronizationPerformed(DCDataContext<?> dataContext, ValidationResult result) {
        // the infos are attached to the root data context
        dataContext = (DCDataContext<?>) dataContext.getRootDataContext();
        // attach result
        ADCIValidationResult avr = dataContext.getAttachedDataContextInfoValidationResult();
        avr.setLastSynchronization(result);
        // By default the synchronization result is published unchanged. It is replaced below only
        // while the last validation is invalid, so that a valid synchronization cannot hide
        // validation errors.
        ValidationResult resultToPublish = result;
        if (avr.getLastValidation() != null && avr.getLastValidation().isInvalid()) {
            // check validation result is invalid (then view should show that)
            if (result.isInvalid()) {
                // last validation and synchronization are invalid: combine them
                resultToPublish = new ValidationResult();
                // The combined result holds the validation entries first, then the synchronization
                // entries.
                resultToPublish.add(avr.getLastValidation());
                resultToPublish.add(result);
            } else {
                // synchronization was valid - but validation is invalid - keep
                // the validation result
                resultToPublish = avr.getLastValidation();
            }
        }
        // last synchronization is the received result (no matter if valid or
        // not)
        avr.setLastSynchronization(result);
        // the active result also is the synchronization
        avr.setActiveResult(result);
        // publish the combined result
        DialogMessageBus.instance().publishMessage(new MessageDataContextValidation(dataContext, resultToPublish));
        // set active result accordingly
        dataContext.getAttachedDataContextInfoValidationResult().setActiveResult(resultToPublish);
    }

    /**
     * Validation is performed on the data context on request.
     */
    public void publishValidationPerformed(DCDataContext<?> dataContext, ValidationResult result) {
        // the infos are attached to the root data context
        dataContext = (DCDataContext<?>) dataContext.getRootDataContext();
        // attach result
        ADCIValidationResult avr = dataContext.getAttachedDataContextInfoValidationResult();
        // Cleared before storing, so this validation starts from fresh attached info. A later
        // synchronization then combines only with this validation.
        avr.clear();
        // last validation is the received result (no matter if valid or not)
        avr.setLastValidation(result);
        // the active result also is the validation; then publish it
        avr.setActiveResult(result);
        // A validation is published as received and is never merged with an earlier
        // synchronization.
        DialogMessageBus.instance().publishMessage(new MessageDataContextValidation(dataContext, result));
    }

    /**
     * Publishes that the data context was saved.
     */
    public void publishSavePerformed(DCDataContext<?> dataContext) {
        // the infos are attached to the root data context
        dataContext = (DCDataContext<?>) dataContext.getRootDataContext();
        // publish the save
        DialogMessageBus.instance().publishMessage(new MessageDataContextSaved(dataContext));
    }

}
