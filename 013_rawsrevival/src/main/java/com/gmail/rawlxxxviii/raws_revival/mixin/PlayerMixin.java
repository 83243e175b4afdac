/*
 * Hooks Player methods so that a player whose DownedState capability reports downed behaves
 * differently: it is never seen as an enemy, may be blocked from jumping or block actions by
 * per-state flags, and takes a pose chosen from config. Interacting with a downed player is turned
 * into a revive attempt. The jump, block and pose hooks apply only when both m_5833_ and m_7500_
 * are false. If the capability is absent, ifPresent does nothing and the vanilla method runs
 * unchanged. For interactions, the client answers from the PlayerDownedStates cache and the server
 * calls tryRevivePlayer.
 */
package com.gmail.rawlxxxviii.raws_revival.mixin;

import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedState;
import com.gmail.rawlxxxviii.raws_revival.client.PlayerDownedState;
import com.gmail.rawlxxxviii.raws_revival.client.PlayerDownedStates;
import com.gmail.rawlxxxviii.raws_revival.util.Utility;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Player.class)
public abstract class PlayerMixin extends LivingEntity {

    @Shadow public abstract <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side);

    @Shadow public abstract boolean m_5833_();

    @Shadow public abstract boolean m_7500_();

    @Shadow public abstract boolean m_6069_();

    @Shadow @javax.annotation.Nullable public abstract ItemEntity m_36176_(ItemStack pDroppedItem, boolean pDropAround);

    protected PlayerMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Setting a return value at HEAD cancels the vanilla method, so a downed player reports false;
     * in every other case the vanilla logic decides.
     */
    @Inject(
            at = @At("HEAD"),
            method = "Lnet/minecraft/world/entity/player/Player;canBeSeenAsEnemy()Z",
            cancellable = true)
    public void rawsRevival$canBeSeenAsEnemyMixin(CallbackInfoReturnable<Boolean> cir) {

        getCapability(DownedState.INSTANCE).ifPresent(downedState -> {

            if (downedState.isDowned()) {
                cir.setReturnValue(false);
            }
        });
    }

    @Inject(
            at = @At("HEAD"),
            method = "jumpFromGround",
            cancellable = true)
    public void rawsRevival$jumpFromGroundMixin(CallbackInfo ci) {

        // A player for whom either m_5833_ or m_7500_ is true keeps the vanilla jump even while
        // downed.
        if (!this.m_5833_() && !this.m_7500_()) {

            getCapability(DownedState.INSTANCE).ifPresent(downedState -> {

                if (downedState.isDowned() && !downedState.isCanJumpWhileDowned()) {
                    // Cancelling at HEAD skips the whole jump, including any vertical velocity
                    // change.
                    ci.cancel();
                }
            });
        }
    }

    @Inject(
            at = @At("HEAD"),
            method = "blockActionRestricted",
            cancellable = true)
    public void rawsRevival$blockActionRestrictedMixin(Level level, BlockPos pos, GameType gameType, CallbackInfoReturnable<Boolean> cir) {

        if (!this.m_5833_() && !this.m_7500_()) {

            getCapability(DownedState.INSTANCE).ifPresent(downedState -> {

                if (downedState.isDowned() && !downedState.isCanBreakBlocksWhileDowned()) {
                    // A true result marks the block action as restricted, so a downed player
                    // without the break permission cannot act on blocks.
                    cir.setReturnValue(true);
                }
            });
        }
    }

    @Inject(
            at = @At("HEAD"),
            method = "updatePlayerPose",
            cancellable = true)
    public void rawsRevival$updatePlayerPoseMixin(CallbackInfo ci) {

        if (!this.m_5833_() && !this.m_7500_()) {

            getCapability(DownedState.INSTANCE).ifPresent(downedState -> {

                if (downedState.isDowned()) {
                    // A null pose means the config value gave no override, and the vanilla pose
                    // update then runs as usual.
                    Pose pose = Utility.getPoseFromConfigValue(downedState.getDownedPoseConfigValue());
                    if (pose != null) {
                        this.m_20124_(pose);
                        // Cancelling after setting the pose keeps vanilla updatePlayerPose from
                        // overwriting it in the same call.
                        ci.cancel();
                    }
                }
            });
        }
    }

    @Inject(
            at = @At("HEAD"),
            method = "interactOn",
            cancellable = true)
    public void rawsRevival$interactOnMixin(Entity targetEntity, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> cir) {

        // Only a player for whom m_5833_ is false, interacting with another Player, can start a
        // revive; any other target goes straight to vanilla.
        if (!m_5833_() && targetEntity instanceof Player targetPlayer) {

            // f_46443_ selects the branch. The client branch reads the downed flag from the
            // PlayerDownedStates cache keyed by m_20148_ and uses the capability only as a
            // presence check.
            boolean isClientSided = m_9236_().f_46443_;
            Player saviorPlayer = (Player) (Object) this;

            saviorPlayer.getCapability(DownedState.INSTANCE).ifPresent(saviorState -> {

                // A downed savior cannot revive unless m_7500_ is true; returning here leaves the
                // interaction to vanilla.
                if (saviorState.isDowned() && !saviorPlayer.m_7500_()) {
                    return;
                }

                if (isClientSided) {

                    targetPlayer.getCapability(DownedState.INSTANCE).ifPresent(targetCapability -> {

                        PlayerDownedState targetState = PlayerDownedStates.get(targetPlayer.m_20148_());
                        // With no cached entry for the target, the result stays unset and vanilla
                        // handling continues.
                        if (targetState == null) {
                            return;
                        }

                        if (targetState.isDowned()) {
                            cir.setReturnValue(InteractionResult.SUCCESS);
                        }
                    });

                } else {

                    targetPlayer.getCapability(DownedState.INSTANCE).ifPresent(targetDownedState -> {

                        if (targetDownedState.isDowned()) {
                            // An off-hand interaction with a downed target is still consumed, but
                            // it makes no revive attempt.
                            if (interactionHand == InteractionHand.MAIN_HAND) {
                                // These casts rely on server-side players being ServerPlayer
                                // instances.
                                ServerPlayer targetServerPlayer = (ServerPlayer) targetPlayer;
                                ServerPlayer saviorServerPlayer = (ServerPlayer) saviorPlayer;
                                targetDownedState.tryRevivePlayer(targetServerPlayer, saviorServerPlayer);
                            }
                            cir.setReturnValue(InteractionResult.CONSUME);
                        }
                    });
                }
            });
        }
    }
}
