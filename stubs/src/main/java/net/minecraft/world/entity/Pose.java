// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

/** The body pose of an entity. */
public enum Pose
{
    STANDING,
    FALL_FLYING,
    SLEEPING,
    SWIMMING,
    SPIN_ATTACK,
    CROUCHING,
    LONG_JUMPING,
    DYING,
    CROAKING,
    USING_TONGUE,
    SITTING,
    ROARING,
    SNIFFING,
    EMERGING,
    DIGGING
}
