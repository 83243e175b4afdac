// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

public enum NetworkDirection
{
    PLAY_TO_SERVER(LogicalSide.CLIENT, LogicalSide.SERVER),
    PLAY_TO_CLIENT(LogicalSide.SERVER, LogicalSide.CLIENT),
    LOGIN_TO_SERVER(LogicalSide.CLIENT, LogicalSide.SERVER),
    LOGIN_TO_CLIENT(LogicalSide.SERVER, LogicalSide.CLIENT);

    private final LogicalSide origination;
    private final LogicalSide reception;

    NetworkDirection(LogicalSide origination, LogicalSide reception)
    {
        this.origination = origination;
        this.reception = reception;
    }

    public LogicalSide getOriginationSide()
    {
        return origination;
    }

    public LogicalSide getReceptionSide()
    {
        return reception;
    }

    public NetworkDirection reply()
    {
        return switch (this)
        {
            case PLAY_TO_SERVER -> PLAY_TO_CLIENT;
            case PLAY_TO_CLIENT -> PLAY_TO_SERVER;
            case LOGIN_TO_SERVER -> LOGIN_TO_CLIENT;
            case LOGIN_TO_CLIENT -> LOGIN_TO_SERVER;
        };
    }
}
