// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

/** Something saved to and loaded from an NBT tag. */
public interface INBTSerializable<T extends Tag>
{
    T serializeNBT();

    void deserializeNBT(T nbt);
}
