// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.commands.arguments;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;

/**
 * One or more players' profiles: a player name (any player the server has seen, online or not)
 * or a selector, @a (all online players), @p (the player running the command, else the first
 * online one), @r (a random online player), @s (the player running the command).
 */
public class GameProfileArgument implements ArgumentType<GameProfileArgument.Result>
{
    public static final SimpleCommandExceptionType ERROR_UNKNOWN_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("That player does not exist"));
    public static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    public static final SimpleCommandExceptionType ERROR_UNKNOWN_SELECTOR = new SimpleCommandExceptionType(new LiteralMessage("Unknown selector type"));

    private static final Random RANDOM = new Random();

    /** The profiles an argument names, worked out for the source that runs the command. */
    @FunctionalInterface
    public interface Result
    {
        Collection<GameProfile> m_6433_(CommandSourceStack source) throws CommandSyntaxException;
    }

    /** gameProfile */
    public static GameProfileArgument m_94584_()
    {
        return new GameProfileArgument();
    }

    /** getGameProfiles */
    public static Collection<GameProfile> m_94590_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        return context.getArgument(name, Result.class).m_6433_(context.getSource());
    }

    @Override
    public Result parse(StringReader reader) throws CommandSyntaxException
    {
        if (reader.canRead() && reader.peek() == '@')
        {
            int start = reader.getCursor();
            reader.skip();
            if (!reader.canRead()) throw ERROR_UNKNOWN_SELECTOR.createWithContext(reader);
            char type = reader.read();
            // The game accepts bracketed arguments such as [limit=1] after the letter; in this
            // stub anything but a space there puts the cursor back at '@' and fails as an unknown
            // selector.
            if (reader.canRead() && reader.peek() != ' ')
            {
                reader.setCursor(start);
                throw ERROR_UNKNOWN_SELECTOR.createWithContext(reader);
            }
            return switch (type)
            {
                case 'a' -> source -> found(new ArrayList<>(source.m_81377_().m_6846_().m_11314_()));
                // Here @p is the runner, else the first online player; in the game it is the
                // online player nearest the command's position.
                case 'p' -> source -> {
                    ServerPlayer self = source.m_230896_();
                    List<ServerPlayer> all = source.m_81377_().m_6846_().m_11314_();
                    return found(self != null ? List.of(self) : all.isEmpty() ? List.of() : List.of(all.get(0)));
                };
                case 'r' -> source -> {
                    List<ServerPlayer> all = source.m_81377_().m_6846_().m_11314_();
                    return found(all.isEmpty() ? List.of() : List.of(all.get(RANDOM.nextInt(all.size()))));
                };
                case 's' -> source -> {
                    ServerPlayer self = source.m_230896_();
                    return found(self == null ? List.of() : List.of(self));
                };
                // Every other letter, @e included, fails here as an unknown selector, while the
                // game parses @e and then fails it for including non-players.
                default -> {
                    reader.setCursor(start);
                    throw ERROR_UNKNOWN_SELECTOR.createWithContext(reader);
                }
            };
        }
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String name = reader.getString().substring(start, reader.getCursor());
        return source -> List.of(source.m_81377_().m_129927_().m_10996_(name).orElseThrow(ERROR_UNKNOWN_PLAYER::create));
    }

    private static Collection<GameProfile> found(List<ServerPlayer> players) throws CommandSyntaxException
    {
        if (players.isEmpty()) throw NO_PLAYERS_FOUND.create();
        List<GameProfile> profiles = new ArrayList<>();
        for (ServerPlayer player : players) profiles.add(player.m_36316_());
        return profiles;
    }

    @Override
    public <S> java.util.concurrent.CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
    {
        if (context.getSource() instanceof SharedSuggestionProvider provider)
        {
            List<String> names = new ArrayList<>(provider.m_5982_());
            names.addAll(List.of("@a", "@p", "@r", "@s"));
            return SharedSuggestionProvider.m_82970_(names, builder);
        }
        return Suggestions.empty();
    }
}
