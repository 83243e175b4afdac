// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class Suggestions
{
    private static final Suggestions EMPTY = new Suggestions(0, 0, List.of());

    private final int start;
    private final int end;
    private final List<Suggestion> suggestions;

    public Suggestions(int start, int end, List<Suggestion> suggestions)
    {
        this.start = start;
        this.end = end;
        this.suggestions = suggestions;
    }

    public int getStart()
    {
        return start;
    }

    public int getEnd()
    {
        return end;
    }

    public List<Suggestion> getList()
    {
        return suggestions;
    }

    public boolean isEmpty()
    {
        return suggestions.isEmpty();
    }

    public static CompletableFuture<Suggestions> empty()
    {
        return CompletableFuture.completedFuture(EMPTY);
    }

    /** All the given suggestions, without repeats, sorted case-insensitively. */
    public static Suggestions merge(String command, Collection<Suggestions> input)
    {
        // A single input is rebuilt and sorted here, where Brigadier returns it unchanged.
        Set<Suggestion> texts = new LinkedHashSet<>();
        for (Suggestions suggestions : input) texts.addAll(suggestions.getList());
        if (texts.isEmpty()) return EMPTY;
        return create(command, texts);
    }

    public static Suggestions create(String command, Collection<Suggestion> suggestions)
    {
        if (suggestions.isEmpty()) return EMPTY;
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (Suggestion suggestion : suggestions)
        {
            start = Math.min(suggestion.getStart(), start);
            end = Math.max(suggestion.getEnd(), end);
        }
        // Each keeps its own range here, unlike Brigadier, which expands every suggestion with the
        // command's text to the shared start..end.
        List<Suggestion> sorted = new ArrayList<>(new LinkedHashSet<>(suggestions));
        sorted.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
        return new Suggestions(start, end, sorted);
    }

    @Override
    public String toString()
    {
        return "Suggestions{" + start + ".." + end + ", " + suggestions + "}";
    }
}
