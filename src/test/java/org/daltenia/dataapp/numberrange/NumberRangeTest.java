/*
 * `NumberRange.instance()` chooses its implementation from the system property
 * `dataapp_numberrangeclassname`, uses `NumberRangeImplRandom` when the property is absent, and
 * caches the result in `s_instance`. `reset` clears both, so each test builds the instance anew.
 */
package org.daltenia.dataapp.numberrange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NumberRangeTest
{
    /**
     * Test range that ignores the range id and counts 1, 2, 3 and so on.
     */
    public static class Counter implements INumberRange
    {
        BigInteger m_last = BigInteger.ZERO;

        @Override
        public BigInteger next(String numberRangeId)
        {
            m_last = m_last.add(BigInteger.ONE);
            return m_last;
        }
    }

    @AfterEach
    void reset()
    {
        System.clearProperty("dataapp_numberrangeclassname");
        // Without clearing the cache, a later test would get the instance an earlier test created.
        NumberRange.s_instance = null;
    }

    @Test
    void defaultRangeGivesNonNegativeNumbers()
    {
        assertTrue(NumberRange.instance() instanceof NumberRangeImplRandom);
        assertTrue(NumberRange.instance().next("order").signum() >= 0);
    }

    @Test
    void configuredRangeIsUsed()
    {
        System.setProperty("dataapp_numberrangeclassname", Counter.class.getName());
        assertEquals(BigInteger.ONE, NumberRange.instance().next("order"));
        // Both calls reach the same cached `Counter`, so the count goes on from 1 to 2.
        assertEquals(BigInteger.TWO, NumberRange.instance().next("order"));
    }

    @Test
    void unknownConfiguredClassIsAnError()
    {
        System.setProperty("dataapp_numberrangeclassname", "no.such.NumberRange");
        // A class name that cannot be loaded makes `instance()` throw an Error.
        assertThrows(Error.class, NumberRange::instance);
    }
}
