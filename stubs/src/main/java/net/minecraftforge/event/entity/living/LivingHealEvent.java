// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted when a living entity heals; the amount may be changed, cancelling prevents it. */
@Cancelable
public class LivingHealEvent extends LivingEvent
{
    private float amount;

    public LivingHealEvent(LivingEntity entity, float amount)
    {
        super(entity);
        this.amount = amount;
    }

    public float getAmount()
    {
        return amount;
    }

    public void setAmount(float amount)
    {
        this.amount = amount;
    }
}
