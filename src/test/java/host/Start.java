/*
 * Sets two Robolectric properties, starts the local servers, runs Session through JUnitCore, stops
 * the servers and exits with a status telling whether every test passed.
 */
package host;

import localserver.LocalServers;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command: starts the stand-in of the app's servers, then boots the app under Robolectric (its
 * host here) and plays a steps file of a user's actions (see {@link Session}).
 * Usage: mvn -q test-compile exec:java -Dexec.mainClass=host.Start -Dexec.classpathScope=test [-Dsteps=FILE]
 */
public final class Start {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // the app binds its own services (the inbox) as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        LocalServers.start();
        Result result;
        try {
            result = JUnitCore.runClasses(Session.class);
        } finally {
            // This is in finally so the servers stop even if the run throws; main then ends with
            // that exception before any result is read.
            LocalServers.stop();
        }
        result.getFailures().forEach(failure -> System.out.println("FAILED: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
