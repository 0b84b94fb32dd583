// Stand-in for the framework's unique id creation (real work: java.util.UUID / SecureRandom).
package org.daltenia.util.valuemgmt;

import java.security.SecureRandom;
import java.util.UUID;

public class UniqueIdCreator
{
    static final SecureRandom s_random = new SecureRandom();

    public static String createUUID()
    {
        return UUID.randomUUID().toString();
    }

    /** 32 random hex digits. */
    public static String createRandomId()
    {
        return String.format("%016x%016x", s_random.nextLong(), s_random.nextLong());
    }
}
