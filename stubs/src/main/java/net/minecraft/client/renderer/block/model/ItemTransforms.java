// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms
{
    /** The 1.19.2 display contexts of an item model. */
    public enum TransformType
    {
        NONE,
        THIRD_PERSON_LEFT_HAND,
        THIRD_PERSON_RIGHT_HAND,
        FIRST_PERSON_LEFT_HAND,
        FIRST_PERSON_RIGHT_HAND,
        HEAD,
        GUI,
        GROUND,
        FIXED
    }
}
