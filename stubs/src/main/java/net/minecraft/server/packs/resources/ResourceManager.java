// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** The client resources: the files "assets/<namespace>/<path>" found on the class path. */
public class ResourceManager
{
    /** getResource(location) */
    public Optional<Resource> m_213713_(ResourceLocation location)
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = ResourceManager.class.getClassLoader();
        URL url = loader.getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }

    /** getResourceOrThrow(location) */
    public Resource m_215593_(ResourceLocation location) throws FileNotFoundException
    {
        return m_213713_(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }
}
