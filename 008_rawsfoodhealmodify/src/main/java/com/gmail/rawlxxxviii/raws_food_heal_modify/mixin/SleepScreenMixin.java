/*
 * Adds a widget that draws the player entity to the in-bed chat screen each time that screen
 * initializes, and passes it the player's sleep-positions capability and the screen itself.
 * Nothing is added when there is no player or the capability is absent.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.mixin;

import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.sleep_positions.SleepPositionsState;
import com.gmail.rawlxxxviii.raws_food_heal_modify.client.screen.widget.ScreenEntityRenderWidget;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InBedChatScreen.class)
public abstract class SleepScreenMixin extends ChatScreen {

    /**
     * Matches the superclass constructor so the class compiles against ChatScreen.
     */
    public SleepScreenMixin(String title) {
        super(title);
    }

    /**
     * Running at the return of init adds the widget after the screen's own widgets, and adds it
     * again on every re-init.
     */
    @Inject(method = "init", at = @At("RETURN"))
    public void rawsFoodHealModify$injectInit(CallbackInfo ci) {
        final LocalPlayer player = getMinecraft().f_91074_;
        if (player == null) {
            return;
        }
        // The cast through Object is needed because javac sees this mixin type as unrelated to
        // InBedChatScreen, while at runtime this is the target screen.
        player.getCapability(SleepPositionsState.INSTANCE).ifPresent(capability -> {
            // Add the entity render widget to the screen
            this.m_169394_(new ScreenEntityRenderWidget(player, capability, (InBedChatScreen) (Object) this));
        });
    }
}
