// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.player;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** A player as the client sees it, living in a ClientLevel; its game mode is the one its tab-list entry shows. */
public abstract class AbstractClientPlayer extends Player
{
    /** clientLevel */
    public final ClientLevel f_108545_;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile)
    {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_108545_ = level;
    }

    /** The game mode of the player's entry on this client's connection (null when he has none). */
    @Nullable
    private GameType gameMode()
    {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        PlayerInfo info = connection == null ? null : connection.m_104949_(this.m_20148_());
        return info == null ? null : info.m_105325_();
    }

    /** isSpectator() */
    @Override
    public boolean m_5833_()
    {
        return gameMode() == GameType.SPECTATOR;
    }

    /** isCreative() */
    @Override
    public boolean m_7500_()
    {
        return gameMode() == GameType.CREATIVE;
    }
}
