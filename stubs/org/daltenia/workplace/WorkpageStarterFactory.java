// Plain stand-in for the workplace host's starter factory: hands out the default starter.
package org.daltenia.workplace;

public class WorkpageStarterFactory
{
    static IWorkpageStarter s_starter = new DefaultWorkpageStarter();

    public static IWorkpageStarter getWorkpageStarter()
    {
        return s_starter;
    }
}
