/*
 * Returns a random number for any range id, ignoring the id, and logs an info message on every
 * call.
 */
package org.daltenia.dataapp.numberrange;

import java.math.BigInteger;
import java.util.Random;

import org.daltenia.ccee.log.AppLog;

public class NumberRangeImplRandom implements INumberRange{

    @Override
    public BigInteger next(String numberRangeId) {
        AppLog.L.log(AppLog.LL_INF, "Random number range implementation is used! Should only be done for development purposes!");
        // nextInt(Integer.MAX_VALUE) gives 0 to Integer.MAX_VALUE - 1, so results are never
        // negative but can repeat.
        return new BigInteger(new Random().nextInt(Integer.MAX_VALUE) + "") ;
    }
    
}
