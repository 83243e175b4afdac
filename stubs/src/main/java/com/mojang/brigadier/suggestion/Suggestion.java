// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.brigadier.suggestion;

/** One completion: the text that replaces input[start, end). */
public class Suggestion implements Comparable<Suggestion>
{
    private final int start;
    private final int end;
    private final String text;

    /**
     * No tooltip is kept, unlike Brigadier's Suggestion, whose equality also checks the tooltip.
     */
    public Suggestion(int start, int end, String text)
    {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public int getStart()
    {
        return start;
    }

    public int getEnd()
    {
        return end;
    }

    public String getText()
    {
        return text;
    }

    /** The input with this suggestion applied. */
    public String apply(String input)
    {
        return input.substring(0, start) + text + (end < input.length() ? input.substring(end) : "");
    }

    @Override
    public int compareTo(Suggestion other)
    {
        return text.compareTo(other.text);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof Suggestion s && s.start == start && s.end == end && s.text.equals(text);
    }

    @Override
    public int hashCode()
    {
        return text.hashCode() * 31 + start;
    }

    @Override
    public String toString()
    {
        return "Suggestion{" + start + ".." + end + ", '" + text + "'}";
    }
}
