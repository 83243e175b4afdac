// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * The command tree. parse walks the input node by node (a node whose requirement the source does
 * not meet is invisible), execute runs the command of the node the input ended on.
 */
public class CommandDispatcher<S>
{
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    private final RootCommandNode<S> root;

    public CommandDispatcher(RootCommandNode<S> root)
    {
        this.root = root;
    }

    public CommandDispatcher()
    {
        this(new RootCommandNode<>());
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command)
    {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public RootCommandNode<S> getRoot()
    {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException
    {
        return execute(new StringReader(input), source);
    }

    public int execute(StringReader input, S source) throws CommandSyntaxException
    {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException
    {
        if (parse.getReader().canRead())
        {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
            if (parse.getContext().isRangeEmpty())
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(parse.getReader());
        }
        CommandContext<S> context = parse.getContext().build(parse.getReader().getString());
        if (context.getCommand() == null)
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
        // Runs only the top context's command, whereas brigadier also follows the child contexts
        // that a redirect or fork leaves, runs each of them and passes every result to its result
        // consumer.
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source)
    {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source)
    {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(root, source, command.getCursor());
        return parseNodes(root, command, context);
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar)
    {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = null;
        List<ParseResults<S>> potentials = null;
        int cursor = originalReader.getCursor();

        for (CommandNode<S> child : node.getRelevantNodes(originalReader))
        {
            if (!child.canUse(source)) continue;
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(originalReader);
            try
            {
                try
                {
                    child.parse(reader, context);
                }
                catch (RuntimeException e)
                {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().createWithContext(reader, e.getMessage());
                }
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR)
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
            }
            catch (CommandSyntaxException e)
            {
                if (errors == null) errors = new LinkedHashMap<>();
                errors.put(child, e);
                reader.setCursor(cursor);
                continue;
            }

            context.withCommand(child.getCommand());
            if (potentials == null) potentials = new ArrayList<>(1);
            // This stub always asks for two more characters and never follows a node's redirect,
            // whereas brigadier needs only one character when the node redirects and then parses
            // on from the redirect target in a child context.
            if (reader.canRead(2))
            {
                reader.skip();
                potentials.add(parseNodes(child, reader, context));
            }
            else
                potentials.add(new ParseResults<>(context, reader, Collections.emptyMap()));
        }

        if (potentials != null)
        {
            if (potentials.size() > 1)
            {
                potentials.sort((a, b) -> {
                    if (!a.getReader().canRead() && b.getReader().canRead()) return -1;
                    if (a.getReader().canRead() && !b.getReader().canRead()) return 1;
                    if (a.getExceptions().isEmpty() && !b.getExceptions().isEmpty()) return -1;
                    if (!a.getExceptions().isEmpty() && b.getExceptions().isEmpty()) return 1;
                    return 0;
                });
            }
            return potentials.get(0);
        }
        return new ParseResults<>(contextSoFar, originalReader, errors == null ? Collections.emptyMap() : errors);
    }

    /** Completions for the whole input. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse)
    {
        return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
    }

    /**
     * Completions at the cursor: each usable child of the last node that ends before the cursor
     * offers its suggestions for the text from that node's end on.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor)
    {
        CommandContextBuilder<S> context = parse.getContext();
        CommandNode<S> parent = root;
        int start = context.getRangeStart();
        // Only this context's own nodes are searched, whereas brigadier also descends into a child
        // context left by a redirect.
        for (ParsedCommandNode<S> parsed : context.getNodes())
        {
            if (parsed.getEnd() < cursor)
            {
                parent = parsed.getNode();
                start = parsed.getEnd() + 1;
            }
            else
            {
                start = parsed.getStart();
                break;
            }
        }
        start = Math.min(start, cursor);
        String fullInput = parse.getReader().getString();
        String truncated = fullInput.substring(0, cursor);
        String truncatedLower = truncated.toLowerCase(Locale.ROOT);
        CommandContext<S> built = context.build(truncated);
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> node : parent.getChildren())
        {
            if (!node.canUse(context.getSource())) continue;
            try
            {
                // join waits for each node's suggestions in turn, whereas brigadier gathers the
                // futures and merges them once all have completed, without blocking the caller.
                all.add(node.listSuggestions(built, new SuggestionsBuilder(truncated, truncatedLower, start)).join());
            }
            catch (CommandSyntaxException e)
            {
                // A node that cannot suggest here offers nothing.
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(fullInput, all));
    }
}
