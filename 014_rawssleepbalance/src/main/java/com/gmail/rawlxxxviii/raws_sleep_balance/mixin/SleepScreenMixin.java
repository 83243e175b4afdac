/*
 * Hooks the end of the in-bed chat screen's init so that, when a local player exists and carries a
 * SleepPositionsState capability, a ScreenEntityRenderWidget built from that player, the
 * capability and the screen itself is passed to m_169394_.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.mixin;

import com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions.SleepPositionsState;
import com.gmail.rawlxxxviii.raws_sleep_balance.client.screen.widget.ScreenEntityRenderWidget;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InBedChatScreen.class)
public abstract class SleepScreenMixin extends ChatScreen {

    public SleepScreenMixin(String title) { super(title); }

    @Inject(method = "init", at = @At("RETURN"))
    public void rawsFoodHealModify$injectInit(CallbackInfo ci) {
        LocalPlayer player = getMinecraft().f_91074_;
        if (player == null) return;
        player.getCapability(SleepPositionsState.INSTANCE).ifPresent(c ->
                m_169394_(new ScreenEntityRenderWidget(player, c, (InBedChatScreen) (Object) this)));
    }

}
