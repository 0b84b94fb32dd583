// Stand-in for the framework's servlet base: a jakarta HttpServlet that makes the request current for the thread and reports failures as HTTP 500.
package org.daltenia.jsfserver.util;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public class CCServletBase extends HttpServlet
{
    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        HttpSessionAccess.setCurrentRequest(req);
        try
        {
            super.service(req, resp);
        }
        catch (Throwable t)
        {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, "Problem in servlet " + getClass().getName(), t);
            if (!resp.isCommitted())
                resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(t.getMessage()));
        }
        finally
        {
            HttpSessionAccess.setCurrentRequest(null);
        }
    }
}
