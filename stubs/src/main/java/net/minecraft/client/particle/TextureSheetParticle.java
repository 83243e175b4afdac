// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** A quad particle textured from a sprite set. */
public abstract class TextureSheetParticle extends SingleQuadParticle
{
    /** The sprite set the sprite was last picked from. */
    protected SpriteSet spriteSet;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z)
    {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
    {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /** pickSprite(spriteSet) */
    public void m_108339_(SpriteSet spriteSet)
    {
        this.spriteSet = spriteSet;
    }
}
