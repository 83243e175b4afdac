// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** One resource file. */
public class Resource
{
    private final URL url;

    public Resource(URL url)
    {
        this.url = url;
    }

    /** open() */
    public InputStream m_215507_() throws IOException
    {
        return url.openStream();
    }
}
