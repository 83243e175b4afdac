// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.util;

/** Text laid out for drawing; here it only carries its plain text. */
@FunctionalInterface
public interface FormattedCharSequence
{
    String text();
}
