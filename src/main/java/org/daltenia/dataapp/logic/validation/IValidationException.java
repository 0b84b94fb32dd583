package org.daltenia.dataapp.logic.validation;

/**
 * Interface that is used on validation exceptions
 */
public interface IValidationException {

}
