// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;

/** The world renderer; draws nothing. */
public class GameRenderer
{
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance();
    private final Camera mainCamera = new Camera();

    /** getPositionTexShader() */
    public static ShaderInstance m_172817_()
    {
        return POSITION_TEX_SHADER;
    }

    /** getMainCamera() */
    public Camera m_109153_()
    {
        return mainCamera;
    }

    /** checkEntityPostEffect(entity): picks the post effect for the camera entity; none here. */
    public void m_109106_(Entity entity)
    {
    }
}
