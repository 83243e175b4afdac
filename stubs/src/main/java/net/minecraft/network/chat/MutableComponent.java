// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A component whose contents are either a literal text or a translation key with arguments. */
public class MutableComponent implements Component
{
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final Set<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);

    private MutableComponent(String literal, String key, Object[] args)
    {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text)
    {
        return new MutableComponent(Objects.requireNonNull(text), null, null);
    }

    static MutableComponent translatable(String key, Object[] args)
    {
        return new MutableComponent(null, Objects.requireNonNull(key), args);
    }

    @Override
    public List<Component> m_7360_()
    {
        return siblings;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling)
    {
        siblings.add(sibling);
        return this;
    }

    /** append(String) */
    public MutableComponent m_130946_(String text)
    {
        return m_7220_(literal(text));
    }

    /** withStyle: a colour replaces the previous colour; RESET clears all. */
    public MutableComponent m_130940_(ChatFormatting format)
    {
        if (format == ChatFormatting.RESET)
            formats.clear();
        else
        {
            if (format.m_126664_()) formats.removeIf(ChatFormatting::m_126664_);
            formats.add(format);
        }
        return this;
    }

    /** withStyle(formats...) */
    public MutableComponent m_130944_(ChatFormatting... formats)
    {
        for (ChatFormatting format : formats) m_130940_(format);
        return this;
    }

    /** copy: same contents, style and siblings. */
    public MutableComponent m_6881_()
    {
        MutableComponent copy = new MutableComponent(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.formats.addAll(formats);
        return copy;
    }

    /** The text of this component's own contents, without siblings. */
    public String contentsText()
    {
        if (literal != null) return literal;
        String pattern = Language.m_128107_().m_6834_(key);
        Matcher matcher = FORMAT.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        int last = 0;
        while (matcher.find())
        {
            out.append(pattern, last, matcher.start());
            last = matcher.end();
            String conversion = matcher.group(2);
            if (conversion.equals("%"))
            {
                out.append('%');
                continue;
            }
            // An unsupported conversion is kept as written and substitution goes on, while the
            // game treats the whole pattern as unformattable and shows it raw.
            if (!conversion.equals("s"))
            {
                out.append(matcher.group());
                continue;
            }
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            // An index with no argument adds nothing here, where the game's formatting fails and
            // the raw pattern is shown.
            if (args != null && index >= 0 && index < args.length)
            {
                Object arg = args[index];
                out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
            }
        }
        out.append(pattern.substring(last));
        return out.toString();
    }

    @Override
    public String getString()
    {
        StringBuilder out = new StringBuilder(contentsText());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || (other instanceof MutableComponent component
            && Objects.equals(literal, component.literal) && Objects.equals(key, component.key)
            && Arrays.equals(args, component.args) && siblings.equals(component.siblings)
            && formats.equals(component.formats));
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(literal, key, Arrays.hashCode(args), siblings, formats);
    }

    @Override
    public String toString()
    {
        // Gives the plain text, while the game's toString gives a structural form with contents,
        // style and siblings.
        return getString();
    }
}
