// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

/** The view point: position, rotation, the entity followed and whether it is detached (third person). */
public class Camera
{
    private Entity entity;
    private Vec3 position = Vec3.f_82478_;
    private boolean detached;
    private float xRot;
    private float yRot;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);
    private final Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);
    private final Vector3f left = new Vector3f(1.0F, 0.0F, 0.0F);

    /**
     * setup(level, entity, detached, mirrored, partialTick): follows the entity's eyes with its view
     * rotation; detached (third person) moves 4 blocks back, turned round when mirrored.
     */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick)
    {
        this.entity = entity;
        this.detached = detached;
        m_90572_(entity.m_5675_(partialTick), entity.m_5686_(partialTick));
        Vec3 feet = entity.m_20318_(partialTick);
        m_90581_(new Vec3(feet.f_82479_, feet.f_82480_ + (entity.m_20188_() - entity.m_20186_()), feet.f_82481_));
        if (detached)
        {
            if (mirrored)
                m_90572_(yRot + 180.0F, -xRot);
            m_90568_(-m_90566_(4.0D), 0.0D, 0.0D);
        }
    }

    /** setRotation(yRot, xRot) in degrees */
    public void m_90572_(float yRot, float xRot)
    {
        this.xRot = xRot;
        this.yRot = yRot;
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180.0F), xRot * ((float) Math.PI / 180.0F), 0.0F);
        forwards.set(0.0F, 0.0F, 1.0F).rotate(rotation);
        up.set(0.0F, 1.0F, 0.0F).rotate(rotation);
        left.set(1.0F, 0.0F, 0.0F).rotate(rotation);
    }

    /** move(forward, up, left): moves along the camera's own axes. */
    public void m_90568_(double distanceOffset, double verticalOffset, double horizontalOffset)
    {
        double x = forwards.x() * distanceOffset + up.x() * verticalOffset + left.x() * horizontalOffset;
        double y = forwards.y() * distanceOffset + up.y() * verticalOffset + left.y() * horizontalOffset;
        double z = forwards.z() * distanceOffset + up.z() * verticalOffset + left.z() * horizontalOffset;
        m_90581_(new Vec3(position.f_82479_ + x, position.f_82480_ + y, position.f_82481_ + z));
    }

    /** getMaxZoom(distance): how far back the camera may go; nothing blocks it here. */
    public double m_90566_(double startingDistance)
    {
        return startingDistance;
    }

    /** setPosition(position) */
    public void m_90581_(Vec3 position)
    {
        this.position = position;
    }

    /** getPosition() */
    public Vec3 m_90583_()
    {
        return position;
    }

    /** getEntity() */
    public Entity m_90592_()
    {
        return entity;
    }

    /** isDetached() */
    public boolean m_90594_()
    {
        return detached;
    }

    /** getXRot() */
    public float m_90589_()
    {
        return xRot;
    }

    /** getYRot() */
    public float m_90590_()
    {
        return yRot;
    }

    /** rotation() */
    public Quaternionf m_253121_()
    {
        return rotation;
    }
}
