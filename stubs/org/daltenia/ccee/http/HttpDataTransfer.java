// Stand-in for the framework's HTTP transfer helper (real work): reads user and password from a Basic authentication header.
package org.daltenia.ccee.http;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import jakarta.servlet.http.HttpServletRequest;

public class HttpDataTransfer
{
    static HttpDataTransfer s_instance = new HttpDataTransfer();

    public static HttpDataTransfer instance()
    {
        return s_instance;
    }

    /** {user, password}, or null if the request carries no usable Basic authentication. */
    public String[] readUserPasswordFromBasicAuthentication(HttpServletRequest req)
    {
        String header = req.getHeader("Authorization");
        if (header == null || header.length() < 6 || !header.substring(0, 6).equalsIgnoreCase("Basic "))
            return null;
        String decoded;
        try
        {
            decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        int index = decoded.indexOf(':');
        if (index < 0)
            return null;
        return new String[] { decoded.substring(0, index), decoded.substring(index + 1) };
    }
}
