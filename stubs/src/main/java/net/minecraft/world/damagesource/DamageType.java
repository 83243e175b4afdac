// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.damagesource;

/**
 * A kind of damage: the id used in death messages ("death.attack." + msgId) and the food exhaustion it
 * causes. Each instance is its own type (tags hold instances).
 */
public final class DamageType
{
    private final String msgId;
    private final float exhaustion;

    public DamageType(String msgId, float exhaustion)
    {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }

    public DamageType(String msgId)
    {
        this(msgId, 0.1F);
    }

    public String msgId()
    {
        return msgId;
    }

    public float exhaustion()
    {
        return exhaustion;
    }

    @Override
    public String toString()
    {
        return "DamageType[" + msgId + "]";
    }
}
