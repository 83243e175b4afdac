// Part of the stand-in host, not the real loader: the class loader the program and the tests run in.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Child first: defines every class found on the class path itself, after passing its bytes through the
 * Mixin transformer, so a class that a mixin targets is changed as it loads. The JDK, the Mixin library,
 * ASM, JUnit, slf4j and the host's own start classes come from the parent (one copy each, shared with
 * the test runner). The bytes are read through the parent loader's resources, which covers a plain
 * class path, surefire's manifest-only booter jar and an isolated test class loader alike.
 */
public final class HostClassLoader extends ClassLoader {

    private static final String[] PARENT_PACKAGES = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
        "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.slf4j.", "host.mixin.", "host.junit.",
    };
    private static final String[] PARENT_CLASSES = {"host.HostClassLoader", "host.Bootstrap"};
    /** Classes the Mixin library generates (for @ModifyArgs); they exist only as the transformer makes them. */
    private static final String SYNTHETIC = "org.spongepowered.asm.synthetic.";

    private final IMixinTransformer transformer;
    private final Map<String, ProtectionDomain> domains = new HashMap<>();

    public HostClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("host", parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                if (name.startsWith(SYNTHETIC)) {
                    type = defineSynthetic(name);
                } else if (!fromParent(name)) {
                    type = defineFromClassPath(name);
                }
            }
            if (type == null) {
                type = getParent().loadClass(name);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        Class<?> type = fromParent(name) ? null : defineFromClassPath(name);
        if (type == null) {
            throw new ClassNotFoundException(name);
        }
        return type;
    }

    private static boolean fromParent(String name) {
        for (String prefix : PARENT_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        for (String parentClass : PARENT_CLASSES) {
            if (name.equals(parentClass) || name.startsWith(parentClass + "$")) {
                return true;
            }
        }
        return false;
    }

    /** Null when the class is not on the class path (a JDK module's class, say): the parent has it then. */
    private Class<?> defineFromClassPath(String name) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        URL url = getParent().getResource(path);
        if (url == null || "jrt".equals(url.getProtocol())) {
            return null;
        }
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        // Mixin errors (a mixin that fails to apply, an injection point not found) propagate from here.
        bytes = transformer.transformClassBytes(name, name, bytes);
        return defineClass(name, bytes, 0, bytes.length, domain(url, path));
    }

    private Class<?> defineSynthetic(String name) {
        byte[] bytes = transformer.transformClassBytes(name, name, null);
        return bytes == null ? null : defineClass(name, bytes, 0, bytes.length);
    }

    /** One protection domain per class path entry, so getCodeSource() names the jar or folder. */
    private ProtectionDomain domain(URL url, String path) {
        String text = url.toString();
        String root = text.endsWith(path) ? text.substring(0, text.length() - path.length()) : text;
        if (root.startsWith("jar:") && root.endsWith("!/")) {
            root = root.substring("jar:".length(), root.length() - "!/".length());
        }
        return domains.computeIfAbsent(root, location -> {
            try {
                CodeSource source = new CodeSource(URI.create(location).toURL(), (Certificate[]) null);
                return new ProtectionDomain(source, null, this, null);
            } catch (MalformedURLException | IllegalArgumentException e) {
                return null;
            }
        });
    }
}
