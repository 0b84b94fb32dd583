// Stand-in for the framework's external process runner (real work): runs a program with ProcessBuilder and hands each console line to a listener.
package org.daltenia.ccee.runtimeexec;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

public class RuntimeExecUtil
{
    public interface IConsoleListener
    {
        public Thread createConsoleListenerThread(Runnable r);

        public void reactOnConsoleLine(String line);
    }

    /**
     * Runs the program (first entry) with its parameters in workingDirectory (null: the current
     * one) and waits until it ends. environment ("NAME=value" entries) replaces the inherited
     * environment if not null. Standard error is merged into standard output. Returns the exit code.
     */
    public static int execScript(String[] programAndParameters, String[] environment, String workingDirectory,
            IConsoleListener listener) throws Exception
    {
        ProcessBuilder pb = new ProcessBuilder(Arrays.asList(programAndParameters));
        if (workingDirectory != null)
            pb.directory(new File(workingDirectory));
        if (environment != null)
        {
            Map<String, String> env = pb.environment();
            env.clear();
            for (String entry : environment)
            {
                int index = entry.indexOf('=');
                if (index > 0)
                    env.put(entry.substring(0, index), entry.substring(index + 1));
            }
        }
        pb.redirectErrorStream(true);
        Process process = pb.start();
        Thread reader = listener.createConsoleListenerThread(() ->
        {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset())))
            {
                String line;
                while ((line = br.readLine()) != null)
                    listener.reactOnConsoleLine(line);
            }
            catch (Exception e)
            {
                // stream closed: the process ended
            }
        });
        reader.start();
        int exitCode = process.waitFor();
        reader.join();
        return exitCode;
    }
}
