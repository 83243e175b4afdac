// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

/** A player's account: id and name. Equal when both are equal. */
public class GameProfile
{
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name)
    {
        if (id == null && (name == null || name.isBlank())) throw new IllegalArgumentException("Name and ID cannot both be blank");
        this.id = id;
        this.name = name;
    }

    public UUID getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean isComplete()
    {
        return id != null && name != null && !name.isBlank();
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || (other instanceof GameProfile profile && Objects.equals(id, profile.id) && Objects.equals(name, profile.name));
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(id, name);
    }

    @Override
    public String toString()
    {
        // Prints only id and name, while authlib's text also lists the profile's properties.
        return "GameProfile[id=" + id + ", name=" + name + "]";
    }
}
