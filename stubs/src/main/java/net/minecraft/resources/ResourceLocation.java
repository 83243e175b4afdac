// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation>
{
    private final String namespace;
    private final String path;

    /** An id of an invalid namespace or path (characters other than a-z 0-9 _ - . and, in the path, /) throws. */
    public ResourceLocation(String namespace, String path)
    {
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    /** "namespace:path", or "path" in the minecraft namespace. */
    public ResourceLocation(String location)
    {
        this(location.indexOf(':') >= 0 ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    /** tryParse(): the id, or null when it is invalid. */
    public static ResourceLocation m_135820_(String location)
    {
        try
        {
            return new ResourceLocation(location);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    public String m_135827_() { return namespace; }

    public String m_135815_() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
