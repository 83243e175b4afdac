// Part of the stand-in host, not the real loader: runs each JUnit session inside the host class loader.
package host.junit;

import host.Bootstrap;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Sets the thread context class loader to {@link Bootstrap#loader()} when a JUnit launcher session
 * opens. Jupiter loads the test classes through it, so the tests, the parts and the stand-in all load
 * inside the host class loader, with every mixin applied. If the host fails to start (a mixin that
 * does not apply), this throws and the whole run fails.
 */
public final class HostSessionListener implements LauncherSessionListener {

    private ClassLoader previous;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread thread = Thread.currentThread();
        previous = thread.getContextClassLoader();
        thread.setContextClassLoader(Bootstrap.loader());
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(previous);
    }
}
