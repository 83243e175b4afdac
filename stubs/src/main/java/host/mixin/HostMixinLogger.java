// Part of the stand-in host, not the real loader: the Mixin library's log, printed to standard error.
package host.mixin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/**
 * Prints WARN and worse to standard error (set -Dhost.mixin.log=INFO or DEBUG for more), so Mixin never
 * mixes into the program's standard output. Keeps each "@Mixin target ... was not found" warning: the
 * library only warns about a target the stand-in lacks, and the host turns that into a failure.
 */
final class HostMixinLogger extends LoggerAdapterAbstract {

    static final List<String> MISSING_TARGETS = new CopyOnWriteArrayList<>();

    private static final Level THRESHOLD = Level.valueOf(System.getProperty("host.mixin.log", "WARN").toUpperCase());

    HostMixinLogger(String name) {
        super(name);
    }

    @Override
    public String getType() {
        return "Host console logger";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        FormattedMessage formatted = new FormattedMessage(message, params);
        String text = formatted.getMessage();
        if (level == Level.WARN && text.startsWith("@Mixin target") && text.contains("was not found")) {
            MISSING_TARGETS.add(text);
        }
        if (level.compareTo(THRESHOLD) <= 0) {
            System.err.printf("[%s/%s] %s%n", getId(), level, text);
            if (formatted.hasThrowable()) {
                formatted.getThrowable().printStackTrace(System.err);
            }
        }
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        log(level, message, new Object[] {t});
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.WARN, "Throwing " + t, t);
        return t;
    }
}
