// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

/** A named value a loot context may carry (the origin, the entity, the tool...). */
public class LootContextParam<T>
{
    private final ResourceLocation name;

    public LootContextParam(ResourceLocation name)
    {
        this.name = name;
    }

    public ResourceLocation m_81284_() { return name; }

    @Override
    public String toString() { return "<parameter " + name + ">"; }
}
