// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.saveddata.maps;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/** An icon on a map: its type, position on the map (-128..127), rotation (0..15) and name. */
public class MapDecoration
{
    private final Type type;
    private final byte x;
    private final byte y;
    private final byte rot;
    @Nullable
    private final Component name;

    public MapDecoration(Type type, byte x, byte y, byte rot, @Nullable Component name)
    {
        this.type = type;
        this.x = x;
        this.y = y;
        this.rot = rot;
        this.name = name;
    }

    /** getType */
    public Type m_77803_() { return type; }

    public byte getX() { return x; }

    public byte getY() { return y; }

    public byte getRot() { return rot; }

    @Nullable
    public Component getName() { return name; }

    /** The map icon types. */
    public enum Type
    {
        PLAYER,
        FRAME,
        RED_MARKER,
        BLUE_MARKER,
        TARGET_X,
        TARGET_POINT,
        PLAYER_OFF_MAP,
        PLAYER_OFF_LIMITS,
        MANSION,
        MONUMENT,
        BANNER_WHITE,
        RED_X
    }
}
