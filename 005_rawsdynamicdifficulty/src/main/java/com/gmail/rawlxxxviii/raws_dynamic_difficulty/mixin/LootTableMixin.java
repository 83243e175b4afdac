/*
 * Scales chest loot by distance. The call in fill that produces the item list is redirected, so
 * the table's own roll, m_230922_, runs as many times as
 * DistanceDifficultyCalculator.calculateChestLootMultiplier sets for the dimension's config. Whole
 * parts of the multiplier give full rolls, the fraction gives one thinned roll, and the combined
 * stacks are then merged. Contexts without a position get one unchanged roll.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.mixin;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.util.DistanceDifficultyCalculator;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LootTable.class)
public abstract class LootTableMixin {

    @Shadow
    protected abstract ObjectArrayList<ItemStack> m_230922_(LootContext context);

    @Redirect(
            method = "fill",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/storage/loot/LootTable;getRandomItems(Lnet/minecraft/world/level/storage/loot/LootContext;)Lit/unimi/dsi/fastutil/objects/ObjectArrayList;"
            )
    )
    private ObjectArrayList<ItemStack> raws_dynamic_difficulty$redirectGetRandomItems(LootTable instance, LootContext lootcontext) {
        Vec3 originPos = lootcontext.m_78953_(LootContextParams.f_81460_);

        if (originPos == null) {
            return this.m_230922_(lootcontext);
        }

        ServerLevel level = lootcontext.m_78952_();
        // The casts truncate toward zero, so a coordinate of -3.7 becomes -3, not -4; the position
        // only feeds the multiplier.
        BlockPos chestPos = new BlockPos((int) originPos.f_82479_, (int) originPos.f_82480_, (int) originPos.f_82481_);
        DimensionConfig config = ServerConfig.getDimensionConfig(level.m_46472_().m_135782_());
        double multiplier = DistanceDifficultyCalculator.calculateChestLootMultiplier(chestPos, config);
        ObjectArrayList<ItemStack> masterLootList = new ObjectArrayList<>();

        // A multiplier of exactly 0 leaves the container empty without rolling at all.
        if (multiplier == 0.0) {
            return masterLootList;
        }

        // For a multiplier of 2.3, fullRolls is 2 and partialValue is about 0.3: two complete
        // rolls, then a third whose stacks are each dropped when the level's random draw falls
        // below cancelChance, about 0.7.
        int fullRolls = (int) Math.floor(multiplier);
        double partialValue = multiplier - fullRolls;

        // Én full runde med loot for hver hele del av multiplikatoren
        for (int i = 0; i < fullRolls; i++) {
            masterLootList.addAll(this.m_230922_(lootcontext));
        }

        // Restdelen gir en ekstra runde der hver gjenstand beholdes med tilsvarende sannsynlighet
        if (partialValue > 0) {
            ObjectArrayList<ItemStack> partialLootList = this.m_230922_(lootcontext);
            double cancelChance = 1.0 - partialValue;
            // Stacks that pass m_41619_ are never removed here; every other stack gets its own
            // draw.
            partialLootList.removeIf(itemStack -> !itemStack.m_41619_() && level.m_213780_().m_188500_() < cancelChance);
            masterLootList.addAll(partialLootList);
        }

        // Slå sammen like stabler så langt maks stabelstørrelse tillater
        ObjectArrayList<ItemStack> mergedLootList = new ObjectArrayList<>();
        for (ItemStack rawStack : masterLootList) {
            if (rawStack.m_41619_()) continue;

            boolean merged = false;
            // Only stacks passing m_41753_ are matched against earlier entries; others are
            // appended whole. transfer is capped by the room left in the existing stack: with 60
            // of 64 there and 10 incoming, 4 move and 6 continue the scan.
            if (rawStack.m_41753_()) {
                for (ItemStack existingStack : mergedLootList) {
                    if (ItemStack.m_150942_(existingStack, rawStack)) {
                        int transfer = Math.min(rawStack.m_41613_(), existingStack.m_41741_() - existingStack.m_41613_());
                        if (transfer > 0) {
                            existingStack.m_41769_(transfer);
                            rawStack.m_41774_(transfer);
                        }
                        if (rawStack.m_41619_()) {
                            merged = true;
                            break;
                        }
                    }
                }
            }
            // Whatever was not absorbed becomes a new entry that reuses the rolled stack object,
            // so a partly drained stack keeps its remaining count.
            if (!merged && !rawStack.m_41619_()) {
                mergedLootList.add(rawStack);
            }
        }

        return mergedLootList;
    }
}
