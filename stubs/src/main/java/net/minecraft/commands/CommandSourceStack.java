// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Who runs a command: where its feedback goes (source), its permission level (4 for the
 * console, 0 to 4 for a player), the entity it runs as (null for the console) and the server.
 */
public class CommandSourceStack implements SharedSuggestionProvider
{
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final CommandSource source;
    @Nullable
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final boolean silent;
    @Nullable
    private final Entity entity;

    public CommandSourceStack(CommandSource source, @Nullable ServerLevel level, int permissionLevel, String textName,
                              Component displayName, MinecraftServer server, @Nullable Entity entity)
    {
        this(source, level, permissionLevel, textName, displayName, server, entity, false);
    }

    public CommandSourceStack(CommandSource source, @Nullable ServerLevel level, int permissionLevel, String textName,
                              Component displayName, MinecraftServer server, @Nullable Entity entity, boolean silent)
    {
        this.source = source;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    /** withEntity: runs as the entity (its name), feedback still going to the same source. */
    public CommandSourceStack m_81329_(Entity entity)
    {
        return new CommandSourceStack(source, level, permissionLevel, entity.m_7755_().getString(), entity.m_5446_(), server, entity, silent);
    }

    /** withPermission */
    public CommandSourceStack m_81325_(int permissionLevel)
    {
        return new CommandSourceStack(source, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    /** withLevel */
    public CommandSourceStack m_81327_(ServerLevel level)
    {
        return new CommandSourceStack(source, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    /** hasPermission */
    public boolean m_6761_(int level)
    {
        return permissionLevel >= level;
    }

    /** getServer */
    public MinecraftServer m_81377_()
    {
        return server;
    }

    /** getEntity */
    @Nullable
    public Entity m_81373_()
    {
        return entity;
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException
    {
        if (entity instanceof ServerPlayer player) return player;
        throw ERROR_NOT_PLAYER.create();
    }

    /** getPlayer */
    @Nullable
    public ServerPlayer m_230896_()
    {
        return entity instanceof ServerPlayer player ? player : null;
    }

    /** sendSuccess: the message goes to the source unless it is silent or refuses success messages. */
    public void m_288197_(Supplier<Component> message, boolean allowLogging)
    {
        if (!silent && source.m_6999_()) source.m_213846_(message.get());
    }

    /** sendFailure: the message, in red, goes to the source unless it is silent or refuses failures. */
    public void m_81352_(Component message)
    {
        if (!silent && source.m_7028_()) source.m_213846_(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    @Override
    public Collection<String> m_5982_()
    {
        return List.of(server.m_7641_());
    }
}
