package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start for a person: starts the stand-in cloud server, boots the app under Robolectric (its
 * host) from its manifest and reads typed commands from standard input (see {@link Session}). Not a test: JUnitCore runs Session
 * outside of surefire, in a JVM of its own.
 */
public final class Start {
  public static void main(String[] args) throws Exception {
    stubs.server.CloudServer.start();
    Result r = new JUnitCore().run(Session.class);
    for (Failure f : r.getFailures()) {
      System.err.println(f.getTestHeader() + ": " + f.getMessage());
      System.err.println(f.getTrace());
    }
    System.out.flush();
    Runtime.getRuntime().halt(r.wasSuccessful() ? 0 : 1);
  }
}
