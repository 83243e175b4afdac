// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world;

/** The outcome of an interaction: SUCCESS and CONSUME use the action up; PASS lets other handling run. */
public enum InteractionResult
{
    SUCCESS,
    CONSUME,
    CONSUME_PARTIAL,
    PASS,
    FAIL;

    public boolean m_19077_()
    {
        return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL;
    }

    public boolean m_19080_()
    {
        return this == SUCCESS;
    }

    public boolean m_146666_()
    {
        return this == SUCCESS || this == CONSUME;
    }

    /** SUCCESS on the client side, CONSUME on the server. */
    public static InteractionResult m_19078_(boolean isClientSide)
    {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
