// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft;

import javax.annotation.Nullable;

/** Chat colours and styles, with the game's codes and colour values. */
public enum ChatFormatting
{
    BLACK('0', 0x000000),
    DARK_BLUE('1', 0x0000AA),
    DARK_GREEN('2', 0x00AA00),
    DARK_AQUA('3', 0x00AAAA),
    DARK_RED('4', 0xAA0000),
    DARK_PURPLE('5', 0xAA00AA),
    GOLD('6', 0xFFAA00),
    GRAY('7', 0xAAAAAA),
    DARK_GRAY('8', 0x555555),
    BLUE('9', 0x5555FF),
    GREEN('a', 0x55FF55),
    AQUA('b', 0x55FFFF),
    RED('c', 0xFF5555),
    LIGHT_PURPLE('d', 0xFF55FF),
    YELLOW('e', 0xFFFF55),
    WHITE('f', 0xFFFFFF),
    OBFUSCATED('k', true),
    BOLD('l', true),
    STRIKETHROUGH('m', true),
    UNDERLINE('n', true),
    ITALIC('o', true),
    RESET('r', null);

    public static final char PREFIX_CODE = '\u00a7';

    private final char code;
    private final boolean isFormat;
    @Nullable
    private final Integer color;

    ChatFormatting(char code, @Nullable Integer color)
    {
        this.code = code;
        this.isFormat = false;
        this.color = color;
    }

    ChatFormatting(char code, boolean isFormat)
    {
        this.code = code;
        this.isFormat = isFormat;
        this.color = null;
    }

    /** isColor */
    public boolean m_126664_()
    {
        return !isFormat && this != RESET;
    }

    /** getColor: the RGB value of a colour, null for styles. */
    @Nullable
    public Integer m_126665_()
    {
        return color;
    }

    @Override
    public String toString()
    {
        return "" + PREFIX_CODE + code;
    }
}
