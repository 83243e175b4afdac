// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** The vanilla loot context parameters. */
public class LootContextParams
{
    /** origin: where the loot is made (e.g. the chest's position). */
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>(new ResourceLocation("origin"));
    public static final LootContextParam<Vec3> ORIGIN = f_81460_;
    public static final LootContextParam<Entity> THIS_ENTITY = new LootContextParam<>(new ResourceLocation("this_entity"));
    public static final LootContextParam<DamageSource> DAMAGE_SOURCE = new LootContextParam<>(new ResourceLocation("damage_source"));
    public static final LootContextParam<BlockState> BLOCK_STATE = new LootContextParam<>(new ResourceLocation("block_state"));
    public static final LootContextParam<ItemStack> TOOL = new LootContextParam<>(new ResourceLocation("tool"));
}
