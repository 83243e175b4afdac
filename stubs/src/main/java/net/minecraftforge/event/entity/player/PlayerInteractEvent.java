// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.fml.LogicalSide;

/**
 * Posted when a player uses a hand on something. A cancelled event (of a cancelable kind) stops the vanilla
 * handling, and the cancellation result is what the interaction returns.
 */
public class PlayerInteractEvent extends PlayerEvent
{
    private final InteractionHand hand;
    private final BlockPos pos;
    @Nullable
    private final Direction face;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    /**
     * Forge's constructor rejects a null player, hand or position with a NullPointerException, but
     * this stub stores whatever it is given, so a null slips through here and only fails later, if
     * ever.
     */
    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, @Nullable Direction face)
    {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    public InteractionHand getHand()
    {
        return hand;
    }

    public ItemStack getItemStack()
    {
        return getEntity().m_21120_(hand);
    }

    public BlockPos getPos()
    {
        return pos;
    }

    @Nullable
    public Direction getFace()
    {
        return face;
    }

    public Level getLevel()
    {
        return getEntity().m_9236_();
    }

    public LogicalSide getSide()
    {
        return getLevel().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER;
    }

    public InteractionResult getCancellationResult()
    {
        return cancellationResult;
    }

    public void setCancellationResult(InteractionResult result)
    {
        this.cancellationResult = result;
    }

    /** Right click on an entity at a point of it. */
    @Cancelable
    public static class EntityInteractSpecific extends PlayerInteractEvent
    {
        private final Vec3 localPos;
        private final Entity target;

        public EntityInteractSpecific(Player player, InteractionHand hand, Entity target, Vec3 localPos)
        {
            super(player, hand, target.m_20183_(), null);
            this.localPos = localPos;
            this.target = target;
        }

        public Vec3 getLocalPos()
        {
            return localPos;
        }

        public Entity getTarget()
        {
            return target;
        }
    }

    /** Right click on an entity. */
    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent
    {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target)
        {
            super(player, hand, target.m_20183_(), null);
            this.target = target;
        }

        public Entity getTarget()
        {
            return target;
        }
    }

    /** Right click on a block. */
    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent
    {
        private Result useBlock = Result.DEFAULT;
        private Result useItem = Result.DEFAULT;
        private final BlockHitResult hitVec;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec)
        {
            super(player, hand, pos, hitVec.m_82434_());
            this.hitVec = hitVec;
        }

        public BlockHitResult getHitVec()
        {
            return hitVec;
        }

        public Result getUseBlock()
        {
            return useBlock;
        }

        public Result getUseItem()
        {
            return useItem;
        }

        public void setUseBlock(Result triggerBlock)
        {
            this.useBlock = triggerBlock;
        }

        public void setUseItem(Result triggerItem)
        {
            this.useItem = triggerItem;
        }

        @Override
        public void setCanceled(boolean canceled)
        {
            super.setCanceled(canceled);
            if (canceled)
            {
                useBlock = Result.DENY;
                useItem = Result.DENY;
            }
        }
    }

    /** Right click with an item in the air. */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent
    {
        public RightClickItem(Player player, InteractionHand hand)
        {
            super(player, hand, player.m_20183_(), null);
        }
    }

    /** Right click with an empty hand in the air (client only). */
    public static class RightClickEmpty extends PlayerInteractEvent
    {
        public RightClickEmpty(Player player, InteractionHand hand)
        {
            super(player, hand, player.m_20183_(), null);
        }
    }

    /** Left click on a block. */
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent
    {
        /**
         * In Forge, LeftClickBlock also carries useBlock and useItem results, and cancelling it
         * sets both to DENY, as RightClickBlock does here. This stub keeps only the hand, position
         * and face.
         */
        public LeftClickBlock(Player player, BlockPos pos, Direction face)
        {
            super(player, InteractionHand.MAIN_HAND, pos, face);
        }
    }

    /** Left click with an empty hand in the air (client only). */
    public static class LeftClickEmpty extends PlayerInteractEvent
    {
        public LeftClickEmpty(Player player)
        {
            super(player, InteractionHand.MAIN_HAND, player.m_20183_(), null);
        }
    }
}
