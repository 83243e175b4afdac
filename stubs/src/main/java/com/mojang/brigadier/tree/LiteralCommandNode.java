// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/** A fixed word, matched exactly and followed by a space or the end of input. */
public class LiteralCommandNode<S> extends CommandNode<S>
{
    private final String literal;

    /**
     * Takes no redirect target, redirect modifier or fork flag, unlike Brigadier's constructor.
     */
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement)
    {
        super(command, requirement);
        this.literal = literal;
    }

    public String getLiteral()
    {
        return literal;
    }

    @Override
    public String getName()
    {
        return literal;
    }

    @Override
    public String getUsageText()
    {
        return literal;
    }

    @Override
    public void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) throws CommandSyntaxException
    {
        int start = reader.getCursor();
        if (reader.canRead(literal.length()))
        {
            int end = start + literal.length();
            if (reader.getString().substring(start, end).equals(literal))
            {
                reader.setCursor(end);
                if (!reader.canRead() || reader.peek() == ' ')
                {
                    contextBuilder.withNode(this, start, end);
                    return;
                }
                reader.setCursor(start);
            }
        }
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.literalIncorrect().createWithContext(reader, literal);
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
    {
        if (literal.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase()))
            return builder.suggest(literal).buildFuture();
        return Suggestions.empty();
    }
}
