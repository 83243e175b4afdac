// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The server's command tree and the running of command lines. A failed command tells its source
 * why: brigadier's message, then the input up to the error followed by "<--[HERE]".
 */
public class Commands
{
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_MODERATORS = 1;
    public static final int LEVEL_GAMEMASTERS = 2;
    public static final int LEVEL_ADMINS = 3;
    public static final int LEVEL_OWNERS = 4;

    private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);

    /**
     * No commands are registered here, so the tree starts empty; the game's Commands constructor
     * registers its built-in commands before any line can run.
     */
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name)
    {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type)
    {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** getDispatcher */
    public CommandDispatcher<CommandSourceStack> m_82094_()
    {
        return dispatcher;
    }

    /** performPrefixedCommand: runs the line (a leading '/' is dropped); returns the command's result, 0 on failure. */
    public int m_230957_(CommandSourceStack source, String command)
    {
        command = command.startsWith("/") ? command.substring(1) : command;
        return m_242611_(dispatcher.parse(command, source), command);
    }

    /** performCommand */
    public int m_242611_(ParseResults<CommandSourceStack> parse, String command)
    {
        CommandSourceStack source = parse.getContext().getSource();
        try
        {
            return dispatcher.execute(parse);
        }
        catch (CommandSyntaxException e)
        {
            source.m_81352_(Component.m_237113_(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0)
            {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                MutableComponent context = Component.m_237119_().m_130940_(ChatFormatting.GRAY);
                if (cursor > 10) context.m_130946_("...");
                context.m_130946_(e.getInput().substring(Math.max(0, cursor - 10), cursor));
                if (cursor < e.getInput().length())
                    context.m_7220_(Component.m_237113_(e.getInput().substring(cursor)).m_130944_(ChatFormatting.RED, ChatFormatting.UNDERLINE));
                context.m_7220_(Component.m_237113_("<--[HERE]").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
                source.m_81352_(context);
            }
            return 0;
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Command exception: /{}", command, e);
            // The game sends a translated failure message whose hover text shows the exception's
            // message; here the text is fixed English with nothing to hover.
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
            return 0;
        }
    }
}
