// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The (integrated) server. start() makes the overworld, the nether and the end, builds the
 * command tree (posting RegisterCommandsEvent) and becomes the current server. tick() posts
 * ServerTickEvent START, ticks each level between LevelTickEvent START and END, then posts
 * ServerTickEvent END. runCommand runs a line as the console (permission level 4) and returns
 * the lines it replied. The local player is the one whose client runs here (by default the
 * first player placed): messages to the server come from him, messages to him reach the client.
 */
public class MinecraftServer implements CommandSource
{
    private static final Logger LOGGER = LoggerFactory.getLogger(MinecraftServer.class);

    /** The game rules of the world, shared by its levels (added by LEVEL). */
    private final net.minecraft.world.level.GameRules gameRules = new net.minecraft.world.level.GameRules();

    /** getGameRules (added by LEVEL) */
    public net.minecraft.world.level.GameRules m_129900_()
    {
        return gameRules;
    }

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final GameProfileCache profileCache = new GameProfileCache();
    private final Commands commands = new Commands();
    @Nullable
    private List<String> capture;
    @Nullable
    private ServerPlayer localPlayer;
    private boolean running;

    public MinecraftServer()
    {
    }

    /** Makes the levels, registers the commands and becomes the current server. */
    public void start()
    {
        if (running) return;
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
        levels.put(Level.f_46430_, new ServerLevel(this, Level.f_46430_));
        ServerLifecycleHooks.setCurrentServer(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        running = true;
    }

    /** Logs every player out and stops being the current server. */
    public void stop()
    {
        for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) playerList.m_11286_(player);
        running = false;
        if (ServerLifecycleHooks.getCurrentServer() == this) ServerLifecycleHooks.setCurrentServer(null);
    }

    public boolean isRunning()
    {
        return running;
    }

    /** One server tick. */
    public void tick()
    {
        BooleanSupplier haveTime = () -> true;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, haveTime, this));
        for (ServerLevel level : new ArrayList<>(levels.values()))
        {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level, haveTime));
            level.m_8793_(haveTime);
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level, haveTime));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, haveTime, this));
        updateClient();
    }

    /**
     * What this server sends the client running here, once its player has joined: the online
     * players' tab-list entries and the entities of the client's level (ClientLevel.followServer).
     */
    public void updateClient()
    {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null)
            return;
        player.f_108617_.updatePlayerInfo(playerList.m_11314_());
        player.f_108545_.followServer();
    }

    /** Runs a command line as the console (permission level 4); returns the lines replied to it. */
    public List<String> runCommand(String line)
    {
        return runCommand(line, null, 4);
    }

    /**
     * Runs a command line as the given entity (or the console when null) with the given
     * permission level; returns the lines replied to the source. Messages the command sends to
     * a player himself (Player.sendSystemMessage) go to that player, not into this list.
     */
    public List<String> runCommand(String line, @Nullable Entity entity, int permissionLevel)
    {
        List<String> replies = new ArrayList<>();
        List<String> outer = capture;
        capture = replies;
        try
        {
            CommandSourceStack source = m_129893_().m_81325_(permissionLevel);
            if (entity != null)
            {
                source = source.m_81329_(entity);
                if (entity.m_9236_() instanceof ServerLevel level) source = source.m_81327_(level);
            }
            commands.m_230957_(source, line);
        }
        finally
        {
            capture = outer;
        }
        return replies;
    }

    /** createCommandSourceStack: the console, in the overworld, permission level 4. */
    public CommandSourceStack m_129893_()
    {
        return new CommandSourceStack(this, m_129783_(), 4, "Server", Component.m_237113_("Server"), this, null);
    }

    /** getCommands */
    public Commands m_129892_()
    {
        return commands;
    }

    /** getPlayerList */
    public PlayerList m_6846_()
    {
        return playerList;
    }

    public PlayerList getPlayerList()
    {
        return m_6846_();
    }

    /** getPlayerNames */
    public String[] m_7641_()
    {
        return playerList.m_11291_();
    }

    /** getProfileCache */
    public GameProfileCache m_129927_()
    {
        return profileCache;
    }

    /** getLevel; null for a dimension the server does not have. */
    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension)
    {
        return levels.get(dimension);
    }

    /** overworld */
    public ServerLevel m_129783_()
    {
        return levels.get(Level.f_46428_);
    }

    /** The player whose client runs here: the one set, else the first connected player. */
    @Nullable
    public ServerPlayer getLocalPlayer()
    {
        if (localPlayer != null && playerList.m_11314_().contains(localPlayer)) return localPlayer;
        return playerList.m_11314_().isEmpty() ? null : playerList.m_11314_().get(0);
    }

    public void setLocalPlayer(@Nullable ServerPlayer player)
    {
        this.localPlayer = player;
    }

    /** The console receives a message: logged (and returned by runCommand while it runs). */
    @Override
    public void m_213846_(Component message)
    {
        String text = message.getString();
        if (capture != null) capture.add(text);
        else LOGGER.info(text);
    }

    @Override
    public boolean m_6999_()
    {
        return true;
    }

    @Override
    public boolean m_7028_()
    {
        return true;
    }

    @Override
    public boolean m_6102_()
    {
        return true;
    }
}
