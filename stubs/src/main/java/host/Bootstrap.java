// Part of the stand-in host, not the real loader: starts Mixin and builds the class loader the program runs in.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.mixin.HostErrorHandler;
import host.mixin.HostMixinService;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * What Forge's loader does before any mod class loads: finds each part on the class path by its
 * META-INF/mods.toml, hands its {@code <modid>.mixins.json} to Mixin, runs as the client, and builds
 * the {@link HostClassLoader} in which the program (and each test) runs. Every mixin is applied here,
 * at the start, so one that fails (an injection point not found, a target the stand-in lacks) fails
 * the start rather than some later step.
 */
public final class Bootstrap {

    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern CONFIG = Pattern.compile("^\\s*config\\s*=\\s*\"([^\"]+)\"");

    private static HostClassLoader loader;
    private static Throwable failure;

    private Bootstrap() {
    }

    /** The host class loader, built on the first call; every later call returns the same one. */
    public static synchronized ClassLoader loader() {
        if (loader == null && failure == null) {
            try {
                loader = start();
            } catch (Throwable t) {
                failure = t;
            }
        }
        if (failure != null) {
            Throwable root = failure;
            while (root.getCause() != null && root.getCause() != root) {
                root = root.getCause();
            }
            throw new IllegalStateException("the host failed to start: " + root, failure);
        }
        return loader;
    }

    /** Runs {@code host.Host.run(args)} inside the host class loader. */
    public static void main(String[] args) throws Throwable {
        ClassLoader hostLoader = loader();
        Thread.currentThread().setContextClassLoader(hostLoader);
        Method run = Class.forName("host.Host", true, hostLoader).getMethod("run", String[].class);
        try {
            run.invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static HostClassLoader start() throws Exception {
        ClassLoader classPath = Bootstrap.class.getClassLoader();
        // Our service, not the LaunchWrapper or ModLauncher ones the library also lists.
        System.setProperty("mixin.service", HostMixinService.class.getName());
        // Each injector must find its injection point (expect = 1 unless the mixin says otherwise).
        System.setProperty("mixin.debug.countInjections", "true");
        System.setProperty("mixin.env.compatLevel", "JAVA_17");

        MixinBootstrap.init();
        Mixins.registerErrorHandlerClass(HostErrorHandler.class.getName());
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : mixinConfigs(classPath)) {
            Mixins.addConfiguration(config);
        }

        // As the real launchers do: leave PREINIT for INIT and then DEFAULT, where configs are selected.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        HostMixinService service = (HostMixinService) MixinService.getService();
        IMixinTransformer transformer = service.createTransformer();
        HostClassLoader hostLoader = new HostClassLoader(classPath, transformer);
        service.setHostLoader(hostLoader);
        applyAll(transformer, hostLoader);
        return hostLoader;
    }

    /**
     * The mixin configs of the parts: for each {@code [[mods]]} entry of every META-INF/mods.toml, its
     * {@code <modid>.mixins.json} where that exists, and each config a {@code [[mixins]]} entry names.
     */
    static Set<String> mixinConfigs(ClassLoader classPath) throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        Enumeration<URL> tomls = classPath.getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(tomls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                String section = "";
                for (String line; (line = in.readLine()) != null; ) {
                    String trimmed = line.trim();
                    if (trimmed.startsWith("[")) {
                        section = trimmed.replaceFirst("\\s*#.*$", "");
                        continue;
                    }
                    // [[dependencies.x]] entries have a modId too: only [[mods]] names a mod.
                    Matcher modId = MOD_ID.matcher(line);
                    if (section.equals("[[mods]]") && modId.find() && classPath.getResource(modId.group(1) + ".mixins.json") != null) {
                        configs.add(modId.group(1) + ".mixins.json");
                    }
                    Matcher config = CONFIG.matcher(line);
                    if (section.equals("[[mixins]]") && config.find()) {
                        configs.add(config.group(1));
                    }
                }
            }
        }
        for (String config : configs) {
            if (classPath.getResource(config) == null) {
                throw new IllegalStateException("mods.toml names mixin config " + config + ", which is not on the class path");
            }
        }
        return configs;
    }

    /**
     * Selects the configs (the transformer does that on the first class it sees) and loads, without
     * initialising, every class a mixin targets, so each mixin is applied now and any failure surfaces.
     */
    private static void applyAll(IMixinTransformer transformer, HostClassLoader hostLoader) throws ClassNotFoundException {
        // The library forgets its queue of configs once it has selected them: keep them first.
        Set<Config> configs = new LinkedHashSet<>(Mixins.getConfigs());
        ClassWriter probe = new ClassWriter(0);
        probe.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, "host/SelectConfigs", null, "java/lang/Object", null);
        probe.visitEnd();
        transformer.transformClassBytes("host.SelectConfigs", "host.SelectConfigs", probe.toByteArray());

        List<String> missing = HostMixinService.missingTargets();
        if (!missing.isEmpty()) {
            throw new IllegalStateException("mixin targets missing from the class path: " + missing);
        }
        for (Config config : configs) {
            for (String target : config.getConfig().getTargets()) {
                Class.forName(target.replace('/', '.'), false, hostLoader);
            }
        }
    }
}
