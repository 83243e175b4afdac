// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

/** A kind of capability, named by its type; one instance per name (see CapabilityManager). */
public final class Capability<T>
{
    private final String name;
    private boolean registered;

    Capability(String name)
    {
        this.name = name;
    }

    /** The name of the capability's type. */
    public String getName()
    {
        return name;
    }

    public boolean isRegistered()
    {
        return registered;
    }

    void markRegistered()
    {
        registered = true;
    }

    /** The instance as an optional of the asked capability when that is this one, else empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> instance)
    {
        return this == toCheck ? instance.cast() : LazyOptional.empty();
    }

    @Override
    public String toString()
    {
        return "Capability[" + name + "]";
    }
}
