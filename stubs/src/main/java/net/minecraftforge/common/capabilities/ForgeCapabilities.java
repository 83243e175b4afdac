// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities
{
    public static final Capability<IItemHandler> ITEM_HANDLER = CapabilityManager.get(new CapabilityToken<>() {});

    static
    {
        CapabilityManager.INSTANCE.get(IItemHandler.class.getName(), true);
    }

    private ForgeCapabilities()
    {
    }
}
