/*
 * Keeps a static map from player UUID to PlayerDownedState and, on each onTick, advances the
 * states of players in the local player's online list by one clientTick. add replaces any earlier
 * state for the same UUID, and get returns null for unknown ones. Timers pause whenever onTick
 * returns early.
 */
package com.gmail.rawlxxxviii.raws_revival.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;

public class PlayerDownedStates {
    /**
     * Entries are only added or replaced; this class has no way to remove them.
     */
    private static final Map<UUID, PlayerDownedState> PLAYER_DOWNED_STATE_LIST = new HashMap<>();

    @Nullable
    public static PlayerDownedState get(UUID uuid) {
        if (!PLAYER_DOWNED_STATE_LIST.containsKey(uuid))
            return null;

        return PLAYER_DOWNED_STATE_LIST.get(uuid);
    }

    public static void add(UUID uuid, PlayerDownedState playerDownedState) {
        PLAYER_DOWNED_STATE_LIST.put(uuid, playerDownedState);
    }

    public static void onTick() {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;

        // With no local player there is nothing to tick, so every state stays frozen.
        if (localPlayer == null)
            return;

        // When either check on the local player is true, no state is ticked this call.
        if (localPlayer.m_7500_() || localPlayer.m_5833_())
            return;

        // Online players with no stored state are skipped, so only UUIDs passed to add are ticked.
        List<PlayerInfo> onlinePlayers = localPlayer.f_108617_.m_105142_().stream().toList();

        for (PlayerInfo onlinePlayer : onlinePlayers) {
            PlayerDownedState playerDownedState = get(onlinePlayer.m_105312_().getId());
            if (playerDownedState != null) {
                playerDownedState.clientTick();
            }
        }
    }
}
