// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on the mod bus once per creative tab while its contents are built; handlers add items
 * with accept. The host posts it with the tab's key.
 */
public class BuildCreativeModeTabContentsEvent extends Event
{
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey)
    {
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey()
    {
        return this.tabKey;
    }

    /** accept(ItemLike): adds one of the item. */
    public void m_246326_(ItemLike item)
    {
        this.accept(new ItemStack(item));
    }

    /** accept(ItemStack) */
    public void accept(ItemStack stack)
    {
        this.entries.add(stack);
    }

    /** The stacks added so far, in order. */
    public List<ItemStack> getEntries()
    {
        return Collections.unmodifiableList(this.entries);
    }
}
