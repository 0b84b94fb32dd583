/*
 * Reads the test metadata through `BCIUtil`, writes it with `JAXBUtil` and reads the XML back. The
 * checks show that ids and data types are written as attributes and that entities and property
 * values survive the round trip, also for an entity view marshalled on its own.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.daltenia.ccee.xml.JAXBUtil;
import org.junit.jupiter.api.Test;

/**
 * ccda_metadata.xml is read and written with one JAXB namespace; its values stay attributes.
 */
class BCIMetaDataXmlTest
{
    @Test
    void metaDataKeepsItsAttributesWhenWrittenAndReadAgain()
    {
        BCIMetaData md = BCIUtil.instance().readMetaData("ccda_metadata.xml", "testapp", true);
        String xml = JAXBUtil.marshalSimpleObject(md);
        // The space before `id="customer"` makes the check match only the attribute form, not an
        // `<id>` element.
        assertTrue(xml.contains("<entity ") && xml.contains(" id=\"customer\""), xml);
        assertTrue(xml.contains(" dataType=\"date\""), xml);

        BCIMetaData again = (BCIMetaData) JAXBUtil.unmarshalSimpleObject(xml, BCIMetaData.class);
        assertEquals("testapp", again.getId());
        assertEquals(md.getEntities().size(), again.getEntities().size());
        // The property is found in the unmarshalled copy, so its data type has come back from the
        // attribute.
        BCIProperty orderDate = BCIUtil.instance().findPropertyInEntity(
                BCIUtil.instance().readEntityFromMetaData(again, "order", true), "orderDate", true);
        assertEquals("date", orderDate.getDataType());

        BCIEntityView view = new BCIEntityView();
        view.setId("openOrders");
        assertTrue(JAXBUtil.marshalSimpleObject(view).contains(" id=\"openOrders\""));
    }
}
