// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

/** A command source that can list names for suggestions, and the suggestion helpers. */
public interface SharedSuggestionProvider
{
    /** getOnlinePlayerNames */
    Collection<String> m_5982_();

    /** Whether the text starts with the remaining input, or a word of it after '_' does (as the game matches). */
    static boolean m_82954_(String remaining, String candidate)
    {
        for (int i = 0; !candidate.startsWith(remaining, i); i++)
        {
            i = candidate.indexOf('_', i);
            if (i < 0) return false;
        }
        return true;
    }

    /** suggest(Iterable) */
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> values, SuggestionsBuilder builder)
    {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String value : values)
            if (m_82954_(remaining, value.toLowerCase(Locale.ROOT))) builder.suggest(value);
        return builder.buildFuture();
    }

    /** suggest(Stream) */
    static CompletableFuture<Suggestions> m_82981_(Stream<String> values, SuggestionsBuilder builder)
    {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        values.filter(value -> m_82954_(remaining, value.toLowerCase(Locale.ROOT))).forEach(builder::suggest);
        return builder.buildFuture();
    }

    /** suggest(String[]) */
    static CompletableFuture<Suggestions> m_82967_(String[] values, SuggestionsBuilder builder)
    {
        return m_82981_(Stream.of(values), builder);
    }
}
