// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.level.GameType;

/** A tab-list entry of the client: a player's profile, game mode. */
public class PlayerInfo
{
    private final GameProfile profile;
    private GameType gameMode = GameType.SURVIVAL;

    public PlayerInfo(GameProfile profile)
    {
        this.profile = profile;
    }

    /** getProfile() */
    public GameProfile m_105312_()
    {
        return profile;
    }

    /** getGameMode() */
    public GameType m_105325_()
    {
        return gameMode;
    }

    /** setGameMode(gameMode) */
    public void m_105317_(GameType gameMode)
    {
        this.gameMode = gameMode;
    }

}
