// Stand-in for the host's start: calls the IStartUp classes named by the setting startup_classnames once the webapp starts; tells the session listeners when an HTTP session ends.
package org.daltenia.jsfserver.startup;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;
import jakarta.servlet.http.HttpSessionEvent;
import jakarta.servlet.http.HttpSessionListener;

import org.daltenia.ccee.config.Config;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.IStartUp;

public class StartUpListener implements ServletContextListener, HttpSessionListener
{
    @Override
    public void sessionDestroyed(HttpSessionEvent event)
    {
        HttpSessionAccess.closeHttpSession(event);
    }

    @Override
    public void contextInitialized(ServletContextEvent event)
    {
        HttpSessionAccess.setServletContext(event.getServletContext());
        String classNames = Config.getConfigValue("startup_classnames");
        if (classNames == null)
            return;
        for (String className : classNames.split(","))
        {
            if (className.isBlank())
                continue;
            try
            {
                IStartUp startUp = (IStartUp) Class.forName(className.trim(), true, Thread.currentThread().getContextClassLoader()).getConstructor().newInstance();
                startUp.startUp();
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException("Start-up class cannot be created: " + className, e);
            }
        }
    }
}
