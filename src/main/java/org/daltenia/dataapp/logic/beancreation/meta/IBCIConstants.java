/*
 * Holds shared constants: the metadata id that marks an undefined entry and the metadata XML path.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

/**
 * Constants for BC
 */
public interface IBCIConstants {

    public final static String METADATAID_UNDEFINED = "undefined";

    public final static String PATH_METADATAXML = "ccda_metadata.xml";

}
