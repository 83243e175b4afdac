// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The context gathered while parsing: nodes matched so far, arguments, the command to run. */
public class CommandContextBuilder<S>
{
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private final CommandNode<S> rootNode;
    private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
    private S source;
    private Command<S> command;
    private int start;
    private int end;

    /**
     * Unlike Brigadier, no child context, redirect modifier or fork flag is kept, and the range is
     * two ints rather than a StringRange; withNode widens it to cover each node, e.g. start 0 with
     * nodes 0..4 and 5..9 gives 0..9.
     */
    public CommandContextBuilder(CommandNode<S> rootNode, S source, int start)
    {
        this.rootNode = rootNode;
        this.source = source;
        this.start = start;
        this.end = start;
    }

    public S getSource()
    {
        return source;
    }

    public CommandNode<S> getRootNode()
    {
        return rootNode;
    }

    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument)
    {
        arguments.put(name, argument);
        return this;
    }

    public Map<String, ParsedArgument<S, ?>> getArguments()
    {
        return arguments;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command)
    {
        this.command = command;
        return this;
    }

    public Command<S> getCommand()
    {
        return command;
    }

    public CommandContextBuilder<S> withNode(CommandNode<S> node, int nodeStart, int nodeEnd)
    {
        nodes.add(new ParsedCommandNode<>(node, nodeStart, nodeEnd));
        start = Math.min(start, nodeStart);
        end = Math.max(end, nodeEnd);
        return this;
    }

    public List<ParsedCommandNode<S>> getNodes()
    {
        return nodes;
    }

    /** Whether no input was matched to a node. */
    public boolean isRangeEmpty()
    {
        return nodes.isEmpty();
    }

    public int getRangeStart()
    {
        return start;
    }

    public int getRangeEnd()
    {
        return end;
    }

    public CommandContextBuilder<S> copy()
    {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(rootNode, source, start);
        copy.command = command;
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        copy.end = end;
        return copy;
    }

    public CommandContext<S> build(String input)
    {
        return new CommandContext<>(source, input, new LinkedHashMap<>(arguments), command, rootNode, new ArrayList<>(nodes));
    }
}
