/*
 * Supplies the next number of a named number range as a BigInteger.
 */
package org.daltenia.dataapp.numberrange;

import java.math.BigInteger;

public interface INumberRange {
    
    BigInteger next(String numberRangeId);
    
}
