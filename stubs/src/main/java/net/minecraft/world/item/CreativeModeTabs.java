// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the vanilla creative tabs (1.20.1) the parts name. */
public class CreativeModeTabs
{
    /** FUNCTIONAL_BLOCKS */
    public static final ResourceKey<CreativeModeTab> f_256791_ = create("functional_blocks");
    /** INGREDIENTS */
    public static final ResourceKey<CreativeModeTab> f_256968_ = create("ingredients");
    /** The tabs above, in order. */
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(f_256791_, f_256968_);

    private static ResourceKey<CreativeModeTab> create(String name)
    {
        return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("minecraft", name));
    }
}
