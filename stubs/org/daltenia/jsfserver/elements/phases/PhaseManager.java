// Plain stand-in for the UI renderer's phase manager: there are no request phases here, so the runnable runs at once.
package org.daltenia.jsfserver.elements.phases;

public class PhaseManager
{
    public static void runBeforeInvokePhase(Runnable runnable)
    {
        runnable.run();
    }

    public static void runAfterRenderResponsePhase(Runnable runnable)
    {
        runnable.run();
    }
}
