// Stand-in host: does what Forge's loader does for each part on the class path, not the real loader.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads every part found on the class path through its META-INF/mods.toml: constructs its @Mod
 * class, registers its @Mod.EventBusSubscriber classes on the mod or Forge bus for the side it runs
 * as, fills the registries, loads the configs the parts registered from the run folder (writing the
 * defaults on first start), posts the setup events and starts the server.
 */
public class Host
{
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static Host current;

    public final Dist dist;
    public final Path runDir;
    public final Map<String, Mod> mods = new LinkedHashMap<>();
    public MinecraftServer server;
    /** The contents of each creative tab, built at the client's start as the creative screen builds them. */
    public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> creativeTabs = new LinkedHashMap<>();

    /** One loaded part: its mod id, its @Mod instance, its bus, configs and subscriber classes. */
    public static class Mod
    {
        public final String modId;
        public final Path root;
        public Object instance;
        public EventBus bus;
        public final List<ModConfig> configs = new ArrayList<>();
        public final List<String> subscribers = new ArrayList<>();

        Mod(String modId, Path root)
        {
            this.modId = modId;
            this.root = root;
        }
    }

    private Host(Dist dist, Path runDir)
    {
        this.dist = dist;
        this.runDir = runDir.toAbsolutePath();
    }

    public static Host get() { return current; }

    public static Dist dist() { return current == null ? Dist.CLIENT : current.dist; }

    /** Starts the program: every part on the class path, as the given side, in the given run folder. */
    public static Host start(Dist dist, Path runDir)
    {
        if (current != null && current.server != null) current.server.stop();
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
        Minecraft.m_91087_().f_91080_ = null;
        Host host = new Host(dist, runDir);
        current = host;
        host.load();
        return host;
    }

    private void load()
    {
        try
        {
            Files.createDirectories(runDir);
            FMLPaths.setGameDir(runDir);
            net.minecraftforge.fml.loading.FMLEnvironment.dist = dist;
            Files.createDirectories(FMLPaths.CONFIGDIR.get());
            // Forge loads mods once per process. Here start can run again, so the Forge bus,
            // brewing recipes, loading context and config list are emptied before the next load.
            MinecraftForge.EVENT_BUS.clear();
            BrewingRecipeRegistry.clear();
            FMLJavaModLoadingContext.reset();
            ModLoadingContext.get().getConfigs().clear();
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Map<String, List<Class<?>[]>> found = new LinkedHashMap<>();
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements())
            {
                URL url = tomls.nextElement();
                String text;
                try (InputStream in = url.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                Matcher matcher = MOD_ID.matcher(text);
                // Takes only the first modId line of each mods.toml, wherever it stands in the
                // file. Forge loads a mod for every [[mods]] entry of the file.
                if (!matcher.find()) continue;
                Mod mod = new Mod(matcher.group(1), rootOf(url));
                mods.put(mod.modId, mod);
            }
            for (String vanilla : VANILLA) Class.forName(vanilla, true, loader);
            // Constructs one part after another in class-path order. Forge sorts mods by their
            // declared dependencies and constructs them on parallel workers.
            for (Mod mod : mods.values()) construct(mod, loader);
            postToMods(new RegisterCapabilitiesEvent());
            for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) postToMods(new RegisterEvent(registry));
            // Loads every registered config from the config folder at start, server configs
            // included. Forge reads server configs from each world's serverconfig folder when that
            // world's server starts.
            for (ModConfig config : ModLoadingContext.get().getConfigs()) loadConfig(config);
            postToMods(new FMLCommonSetupEvent());
            if (dist.isClient())
            {
                Minecraft minecraft = Minecraft.m_91087_();
                postToMods(new RegisterKeyMappingsEvent(minecraft.f_91066_));
                postToMods(new EntityRenderersEvent.RegisterLayerDefinitions(minecraft.m_167973_()));
                postToMods(new EntityRenderersEvent.RegisterRenderers());
                postToMods(new RegisterParticleProvidersEvent());
                postToMods(new RegisterColorHandlersEvent.Item(minecraft.m_91298_()));
                postToMods(new RegisterGuiOverlaysEvent(minecraft.f_91065_));
                postToMods(new FMLClientSetupEvent());
                // Fills every tab once at client start. Forge posts
                // BuildCreativeModeTabContentsEvent each time the game rebuilds the tab contents,
                // not just once.
                for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL)
                {
                    BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
                    postToMods(contents);
                    creativeTabs.put(tab, contents.getEntries());
                }
            }
            server = new MinecraftServer();
            server.start();
        }
        catch (IOException | ClassNotFoundException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** The game's own content, registered before any mod loads. */
    private static final String[] VANILLA = {
        "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType",
        "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.ai.attributes.Attributes",
        "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.item.alchemy.Potions",
        "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes",
        "net.minecraft.world.damagesource.DamageTypes", "net.minecraft.tags.DamageTypeTags" };

    /**
     * A player joins the integrated server: a ServerPlayer in the overworld, and as the client its
     * LocalPlayer in a ClientLevel of his dimension (ClientPacketListener.joinLevel); the first one
     * becomes the server's local player.
     */
    public ServerPlayer connect(String name)
    {
        GameProfile profile = new GameProfile(java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), profile);
        if (dist.isClient() && Minecraft.m_91087_().f_91074_ == null)
        {
            new ClientPacketListener().joinLevel(player);
            server.setLocalPlayer(player);
        }
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    private void construct(Mod mod, ClassLoader loader) throws IOException
    {
        ModLoadingContext.get().setActiveModId(mod.modId);
        mod.bus = FMLJavaModLoadingContext.busFor(mod.modId);
        int before = ModLoadingContext.get().getConfigs().size();
        List<ScannedClass> classes = scan(mod.root);
        try
        {
            for (ScannedClass scanned : classes)
                if (mod.modId.equals(scanned.modValue))
                    mod.instance = Class.forName(scanned.name, true, loader).getConstructor().newInstance();
            for (ScannedClass scanned : classes)
            {
                if (!scanned.subscriber) continue;
                if (!scanned.subscriberModId.isEmpty() && !scanned.subscriberModId.equals(mod.modId)) continue;
                if (!scanned.dists.isEmpty() && !scanned.dists.contains(dist.name())) continue;
                Class<?> type = Class.forName(scanned.name, true, loader);
                if ("MOD".equals(scanned.bus)) mod.bus.register(type);
                else MinecraftForge.EVENT_BUS.register(type);
                mod.subscribers.add(scanned.name + " (" + ("MOD".equals(scanned.bus) ? "mod" : "forge") + " bus)");
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException("Failed to load mod " + mod.modId, e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e);
        }
        List<ModConfig> all = ModLoadingContext.get().getConfigs();
        mod.configs.addAll(all.subList(before, all.size()));
        ModLoadingContext.get().setActiveModId(null);
    }

    /** The path of a registered config file in the run folder. */
    public Path configPath(ModConfig config)
    {
        return FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
    }

    private void loadConfig(ModConfig config) throws IOException
    {
        Path path = configPath(config);
        Files.createDirectories(path.getParent());
        CommentedFileConfig data = CommentedFileConfig.builder(path).sync().autosave().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
        data.load();
        config.getSpec().setConfig(data);
        data.save();
        mods.get(config.getModId()).bus.post(new ModConfigEvent.Loading(config));
    }

    /** Reads a config file again after it was changed on disk, as Forge's file watcher does. */
    public void reloadConfig(ModConfig config)
    {
        CommentedFileConfig data = (CommentedFileConfig) config.getSpec().getConfig();
        data.load();
        config.getSpec().setConfig(data);
        mods.get(config.getModId()).bus.post(new ModConfigEvent.Reloading(config));
    }

    /** Posts an event on every part's mod bus, in load order. */
    public void postToMods(Event event)
    {
        for (Mod mod : mods.values())
        {
            ModLoadingContext.get().setActiveModId(mod.modId);
            mod.bus.post(event);
        }
        ModLoadingContext.get().setActiveModId(null);
    }

    private static Path rootOf(URL url)
    {
        String spec = url.toString();
        String base = spec.substring(0, spec.length() - "META-INF/mods.toml".length());
        if (base.startsWith("jar:")) return Paths.get(java.net.URI.create(base.substring(4, base.length() - 2)));
        return Paths.get(java.net.URI.create(base));
    }

    private record ScannedClass(String name, String modValue, boolean subscriber, String subscriberModId, String bus, List<String> dists) {}

    /** Reads the annotations of every class of a part with ASM, without loading the classes. */
    private static List<ScannedClass> scan(Path root) throws IOException
    {
        List<ScannedClass> result = new ArrayList<>();
        if (Files.isDirectory(root))
        {
            try (Stream<Path> files = Files.walk(root))
            {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator)
                    result.add(read(Files.readAllBytes(file)));
            }
        }
        else
        {
            try (JarFile jar = new JarFile(root.toFile()))
            {
                for (JarEntry entry : java.util.Collections.list(jar.entries()))
                    if (entry.getName().endsWith(".class"))
                        try (InputStream in = jar.getInputStream(entry)) { result.add(read(in.readAllBytes())); }
            }
        }
        return result;
    }

    private static ScannedClass read(byte[] bytes)
    {
        String[] name = new String[1];
        String[] modValue = new String[1];
        boolean[] subscriber = new boolean[1];
        String[] subscriberModId = { "" };
        String[] bus = { "FORGE" };
        List<String> dists = new ArrayList<>();
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9)
        {
            @Override
            public void visit(int version, int access, String internalName, String signature, String superName, String[] interfaces)
            {
                name[0] = internalName.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible)
            {
                if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod;"))
                    return new AnnotationVisitor(Opcodes.ASM9)
                    {
                        @Override
                        public void visit(String key, Object value) { if (key.equals("value")) modValue[0] = (String) value; }
                    };
                if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;"))
                {
                    subscriber[0] = true;
                    return new AnnotationVisitor(Opcodes.ASM9)
                    {
                        @Override
                        public void visit(String key, Object value) { if (key.equals("modid")) subscriberModId[0] = (String) value; }

                        @Override
                        public void visitEnum(String key, String descriptor, String value) { if (key.equals("bus")) bus[0] = value; }

                        @Override
                        public AnnotationVisitor visitArray(String key)
                        {
                            return new AnnotationVisitor(Opcodes.ASM9)
                            {
                                @Override
                                public void visitEnum(String k, String d, String value) { dists.add(value); }
                            };
                        }
                    };
                }
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return new ScannedClass(name[0], modValue[0], subscriber[0], subscriberModId[0], bus[0], dists);
    }

    /** What the program prints at start: each mod id with what it registered. */
    public List<String> report()
    {
        List<String> lines = new ArrayList<>();
        for (Mod mod : mods.values())
        {
            lines.add("Loaded " + mod.modId + (mod.instance == null ? " (no @Mod class)" : " (" + mod.instance.getClass().getName() + ")"));
            for (ModConfig config : mod.configs) lines.add("  config " + config.getType() + ": " + configPath(config));
            for (String subscriber : mod.subscribers) lines.add("  subscriber " + subscriber);
            for (IForgeRegistry<?> registry : ForgeRegistries.ORDER)
                for (var key : registry.getKeys())
                    if (mod.modId.equals(((net.minecraftforge.registries.ForgeRegistry<?>) registry).getOwner(key)))
                        lines.add("  " + registry.getRegistryName().getPath() + " " + key);
        }
        return lines;
    }

    /** The program's start: every part as the client, then console commands from standard input. */
    public static void run(String[] args) throws IOException
    {
        Host host = start(Dist.CLIENT, Paths.get(args.length > 0 ? args[0] : "run"));
        host.report().forEach(System.out::println);
        System.out.println("Ready. Type server console commands, one a line (end of input stops).");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; )
        {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            host.server.runCommand(line.startsWith("/") ? line.substring(1) : line).forEach(System.out::println);
        }
    }

    public static void main(String[] args) throws Throwable
    {
        Bootstrap.main(args);
    }
}
