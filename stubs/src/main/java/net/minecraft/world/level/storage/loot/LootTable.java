// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * A loot table. The stand-in has no data packs: a table is made in code from the stacks one roll gives (copies of
 * each, in order). {@link #fill} rolls the table once (through getRandomItems) and puts the stacks in random empty
 * slots of the container.
 */
public class LootTable
{
    public static final LootTable f_79105_ = new LootTable(List.of());
    public static final LootTable EMPTY = f_79105_;

    private final List<ItemStack> roll;

    public LootTable(List<ItemStack> roll)
    {
        this.roll = List.copyOf(roll);
    }

    public static LootTable of(ItemStack... stacks) { return new LootTable(List.of(stacks)); }

    /** getRandomItems(LootContext): the stacks of one roll (fresh copies). */
    protected ObjectArrayList<ItemStack> m_230922_(LootContext context)
    {
        ObjectArrayList<ItemStack> list = new ObjectArrayList<>();
        for (ItemStack stack : roll) list.add(stack.m_41777_());
        return list;
    }

    /** The stacks of one roll (fill calls this; mixins may redirect that call). */
    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) { return m_230922_(context); }

    /** getRandomItems(LootParams): one roll with the level's random. */
    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) { return m_230922_(new LootContext.Builder(params).create()); }

    /** getRandomItems(LootParams, seed) */
    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, long seed) { return m_230922_(new LootContext.Builder(params).withOptionalRandomSeed(seed).create()); }

    /** fill: rolls the table and puts each stack in a random empty slot of the container (stops when none is left). */
    public void fill(Container container, LootParams params, long seed)
    {
        LootContext context = new LootContext.Builder(params).withOptionalRandomSeed(seed).create();
        ObjectArrayList<ItemStack> items = this.getRandomItems(context);
        RandomSource random = context.m_230907_();
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) if (container.m_8020_(i).m_41619_()) slots.add(i);
        for (int i = slots.size() - 1; i > 0; i--)
        {
            int j = random.m_188503_(i + 1);
            Integer t = slots.get(i);
            slots.set(i, slots.get(j));
            slots.set(j, t);
        }
        for (ItemStack stack : items)
        {
            if (slots.isEmpty()) return;
            container.m_6836_(slots.remove(slots.size() - 1), stack.m_41619_() ? ItemStack.f_41583_ : stack);
        }
    }
}
