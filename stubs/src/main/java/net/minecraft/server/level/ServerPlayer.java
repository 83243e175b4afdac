// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.server.level;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

/**
 * A player on the server: its server and connection, game mode (PlayerChangeGameModeEvent), menus (opened and
 * closed on his client too when it runs here), stats, messages, death (LivingDeathEvent, death message, drops)
 * and respawn (restoreFrom posts PlayerEvent.Clone).
 */
public class ServerPlayer extends Player
{
    public ServerGamePacketListenerImpl f_8906_;
    public final MinecraftServer f_8924_;
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;
    private final ServerStatsCounter stats = new ServerStatsCounter();
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    @Nullable
    private BlockPos respawnPosition;
    private boolean disconnected;

    /** Makes a player in the level, at the level's spawn, with a connection object of its own. */
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile)
    {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
        new ServerGamePacketListenerImpl(server, null, this);
    }

    /** The player's connection ends: from here, what a closing menu hands back is dropped. */
    public void disconnect()
    {
        this.disconnected = true;
    }

    /** hasDisconnected() */
    public boolean m_9232_()
    {
        return this.disconnected;
    }

    /** A removed player closes his open menu. */
    @Override
    public void m_142687_(RemovalReason reason)
    {
        super.m_142687_(reason);
        this.m_9230_();
    }

    public ServerLevel m_284548_()
    {
        return (ServerLevel) this.f_19853_;
    }

    @Override
    public MinecraftServer m_20194_()
    {
        return this.f_8924_;
    }

    // ---------------------------------------------------------------- game mode

    /** The player's game mode. */
    public GameType getGameMode()
    {
        return gameMode;
    }

    /** setGameMode: PlayerChangeGameModeEvent may change or cancel it; false when nothing changed. */
    public boolean m_143403_(GameType newGameMode)
    {
        GameType mode = ForgeEventFactory.onChangeGameType(this, this.gameMode, newGameMode);
        if (mode == null || mode == this.gameMode) return false;
        this.gameMode = mode;
        Abilities abilities = this.m_150110_();
        abilities.f_35936_ = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        abilities.f_35937_ = mode == GameType.CREATIVE;
        abilities.f_35934_ = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        abilities.f_35935_ = mode == GameType.SPECTATOR || (mode == GameType.CREATIVE && abilities.f_35935_);
        abilities.f_35938_ = !mode.m_46407_();
        if (mode == GameType.SPECTATOR) this.m_8127_();
        this.f_8924_.updateClient();
        return true;
    }

    @Override
    public boolean m_5833_()
    {
        return this.gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean m_7500_()
    {
        return this.gameMode == GameType.CREATIVE;
    }

    // ---------------------------------------------------------------- messages

    /** sendSystemMessage(message, overlay): shown in chat, or over the hotbar with overlay. */
    public void m_240418_(Component message, boolean overlay)
    {
        this.receivedMessages.add(message);
    }

    @Override
    public void m_213846_(Component message)
    {
        this.m_240418_(message, false);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar)
    {
        this.m_240418_(message, actionBar);
    }

    // ---------------------------------------------------------------- menus

    /** nextContainerCounter */
    public int m_9217_()
    {
        this.containerCounter = this.containerCounter % 100 + 1;
        return this.containerCounter;
    }

    /** Opens the provider's menu, on the client too without extra data (see openMenu). */
    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider provider)
    {
        return this.openMenu(provider, null);
    }

    /**
     * Opens the provider's menu (PlayerContainerEvent.Open), then, when this player's client runs here, the
     * client's menu made from its type with the extra data and its screen (MenuScreens.openFromServer); the
     * menu id, or empty when it made none.
     */
    public OptionalInt openMenu(@Nullable MenuProvider provider, @Nullable FriendlyByteBuf extraData)
    {
        if (provider == null) return OptionalInt.empty();
        if (this.f_36096_ != this.f_36095_) this.m_6915_();
        this.m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(this.containerCounter, this.m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        this.m_143399_(menu);
        if (this.client() != null) MenuScreens.openFromServer(this, provider, this.containerCounter, extraData);
        return OptionalInt.of(this.containerCounter);
    }

    /** Makes a menu the open one (PlayerContainerEvent.Open). */
    public void m_143399_(AbstractContainerMenu menu)
    {
        this.f_36096_ = menu;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
    }

    /** Closes the open menu (PlayerContainerEvent.Close) and returns to the inventory; his client here closes its own. */
    @Override
    public void m_6915_()
    {
        if (this.client() != null) this.client().clientSideCloseContainer();
        this.m_9230_();
    }

    /** The client of this player when it runs here (he is the integrated server's local player), else null. */
    @Nullable
    public LocalPlayer client()
    {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        return local != null && this.f_8924_.getLocalPlayer() == this ? local : null;
    }

    public void m_9230_()
    {
        AbstractContainerMenu menu = this.f_36096_;
        if (menu != null && menu != this.f_36095_)
        {
            menu.m_6877_(this);
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, menu));
        }
        this.f_36096_ = this.f_36095_;
    }

    // ---------------------------------------------------------------- stats and experience

    public ServerStatsCounter m_8951_()
    {
        return stats;
    }

    @Override
    public void m_6278_(Stat<?> stat, int amount)
    {
        this.stats.m_13023_(this, stat, amount);
    }

    /** setExperienceLevels */
    public void m_9174_(int level)
    {
        this.f_36078_ = level;
    }

    /** setExperiencePoints: points into the current level (clamped to what the level needs). */
    public void m_8985_(int points)
    {
        float needed = (float) this.m_36323_();
        float max = (needed - 1.0F) / needed;
        this.f_36080_ = Math.max(0.0F, Math.min((float) points / needed, max));
    }

    // ---------------------------------------------------------------- death and respawn

    /**
     * Dies: LivingDeathEvent (cancelled = nothing happens), the death message to everyone (when the game rule
     * shows death messages), drops (inventory unless keepInventory, experience).
     */
    @Override
    public void m_6667_(DamageSource source)
    {
        if (ForgeEventFactory.onLivingDeath(this, source)) return;
        if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46142_) && this.f_8924_ != null)
        {
            this.f_8924_.m_6846_().m_240416_(source.m_6157_(this), false);
        }
        if (!this.m_5833_()) this.m_6668_(source);
        this.m_9236_().m_7605_(this, (byte) 3);
        this.m_20095_();
    }

    /** Where the player respawns (null: the level's spawn). */
    @Nullable
    public BlockPos m_8961_()
    {
        return respawnPosition;
    }

    public ResourceKey<Level> m_8963_()
    {
        return respawnDimension;
    }

    public void m_9158_(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage)
    {
        this.respawnDimension = dimension;
        this.respawnPosition = pos;
    }

    /**
     * restoreFrom: the new player (after death or the End) takes what the old one keeps: everything when
     * keepEverything (return from the End), else inventory and experience only with keepInventory; Forge's
     * "PlayerPersisted" data always; then PlayerEvent.Clone (wasDeath = !keepEverything).
     */
    public void m_9015_(ServerPlayer that, boolean keepEverything)
    {
        if (keepEverything)
        {
            this.m_150109_().m_36006_(that.m_150109_());
            this.m_21204_().m_22159_(that.m_21204_());
            this.m_21153_(that.m_21223_());
            this.f_36097_ = that.f_36097_;
            this.f_36078_ = that.f_36078_;
            this.f_36079_ = that.f_36079_;
            this.f_36080_ = that.f_36080_;
        }
        else if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46133_) || that.m_5833_())
        {
            this.m_150109_().m_36006_(that.m_150109_());
            this.f_36078_ = that.f_36078_;
            this.f_36079_ = that.f_36079_;
            this.f_36080_ = that.f_36080_;
        }
        this.f_36081_ = that.f_36081_;
        this.gameMode = that.gameMode;
        this.m_150110_().m_35950_(abilitiesOf(that));
        this.respawnDimension = that.respawnDimension;
        this.respawnPosition = that.respawnPosition;
        CompoundTag old = that.getPersistentData();
        if (old.m_128441_("PlayerPersisted")) this.getPersistentData().m_128365_("PlayerPersisted", old.m_128469_("PlayerPersisted"));
        ForgeEventFactory.onPlayerClone(this, that, !keepEverything);
    }

    private static CompoundTag abilitiesOf(ServerPlayer player)
    {
        CompoundTag tag = new CompoundTag();
        player.m_150110_().m_35945_(tag);
        return tag;
    }

    /** Moves the player, to another level if different (his client here follows him there; PlayerChangedDimensionEvent). */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot)
    {
        ServerLevel from = this.m_284548_();
        if (level == from)
        {
            this.m_7678_(x, y, z, yRot, xRot);
            return;
        }
        this.m_8127_();
        from.removeEntity(this);
        this.m_284535_(level);
        this.m_7678_(x, y, z, yRot, xRot);
        level.m_8834_(this);
        if (this.client() != null) this.client().f_108617_.joinLevel(this);
        ForgeEventFactory.firePlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_());
    }

    /** tick: the open menu's changes go to the client (broadcastChanges), then the player's tick. */
    @Override
    public void m_8119_()
    {
        this.f_36096_.m_38946_();
        super.m_8119_();
    }

    /** doTick: the connection's tick of this player. */
    public void m_9240_()
    {
        this.m_8119_();
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        tag.m_128405_("playerGameType", this.gameMode.m_46392_());
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        if (tag.m_128441_("playerGameType")) this.gameMode = GameType.m_46393_(tag.m_128451_("playerGameType"));
    }
}
