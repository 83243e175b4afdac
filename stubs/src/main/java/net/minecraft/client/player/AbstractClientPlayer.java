// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** A player as the client sees it, living in a ClientLevel; its game mode is kept here. */
public abstract class AbstractClientPlayer extends Player
{
    /** clientLevel */
    public final ClientLevel f_108545_;
    private GameType gameMode = GameType.SURVIVAL;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile)
    {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_108545_ = level;
    }

    /** The player's game mode (the client reads it from the tab list in the game). */
    public GameType getGameMode()
    {
        return gameMode;
    }

    public void setGameMode(GameType gameMode)
    {
        this.gameMode = gameMode;
    }

    /** isSpectator() */
    @Override
    public boolean m_5833_()
    {
        return gameMode == GameType.SPECTATOR;
    }

    /** isCreative() */
    @Override
    public boolean m_7500_()
    {
        return gameMode == GameType.CREATIVE;
    }
}
