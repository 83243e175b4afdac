// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.List;

import net.minecraft.util.FormattedCharSequence;

/**
 * A chat text: literal or translatable contents plus appended siblings. getString() gives the
 * plain text (translations from the loaded language files, %s filled with the arguments).
 */
public interface Component extends Message
{
    /** The plain text of this component and its siblings. */
    @Override
    String getString();

    List<Component> m_7360_();

    /** literal */
    static MutableComponent m_237113_(String text)
    {
        return MutableComponent.literal(text);
    }

    /** translatable */
    static MutableComponent m_237115_(String key)
    {
        return MutableComponent.translatable(key, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args)
    {
        return MutableComponent.translatable(key, args);
    }

    /** empty */
    static MutableComponent m_237119_()
    {
        return MutableComponent.literal("");
    }

    /** getVisualOrderText */
    default FormattedCharSequence m_7532_()
    {
        String text = getString();
        return () -> text;
    }
}
