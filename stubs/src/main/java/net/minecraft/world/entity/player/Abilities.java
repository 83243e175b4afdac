// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

/** What a player may do: invulnerable, flying, may fly, instant build (creative), may build; speeds. */
public class Abilities
{
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean f_35938_ = true;
    private float flyingSpeed = 0.05F;
    private float walkingSpeed = 0.1F;

    public float m_35942_()
    {
        return flyingSpeed;
    }

    public void m_35943_(float speed)
    {
        this.flyingSpeed = speed;
    }

    public float m_35947_()
    {
        return walkingSpeed;
    }

    public void m_35948_(float speed)
    {
        this.walkingSpeed = speed;
    }

    public void m_35945_(CompoundTag tag)
    {
        CompoundTag abilities = new CompoundTag();
        abilities.m_128379_("invulnerable", this.f_35934_);
        abilities.m_128379_("flying", this.f_35935_);
        abilities.m_128379_("mayfly", this.f_35936_);
        abilities.m_128379_("instabuild", this.f_35937_);
        abilities.m_128379_("mayBuild", this.f_35938_);
        abilities.m_128350_("flySpeed", this.flyingSpeed);
        abilities.m_128350_("walkSpeed", this.walkingSpeed);
        tag.m_128365_("abilities", abilities);
    }

    public void m_35950_(CompoundTag tag)
    {
        // Unlike the game, which reads "abilities" only when it is a compound tag and reads
        // "flySpeed" or "mayBuild" only when they are numeric tags, this stub checks only that
        // each key exists, whatever its tag type.
        if (!tag.m_128441_("abilities")) return;
        CompoundTag abilities = tag.m_128469_("abilities");
        this.f_35934_ = abilities.m_128471_("invulnerable");
        this.f_35935_ = abilities.m_128471_("flying");
        this.f_35936_ = abilities.m_128471_("mayfly");
        this.f_35937_ = abilities.m_128471_("instabuild");
        if (abilities.m_128441_("flySpeed"))
        {
            this.flyingSpeed = abilities.m_128457_("flySpeed");
            this.walkingSpeed = abilities.m_128457_("walkSpeed");
        }
        if (abilities.m_128441_("mayBuild")) this.f_35938_ = abilities.m_128471_("mayBuild");
    }
}
