// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.brigadier;

public interface Message
{
    String getString();
}
