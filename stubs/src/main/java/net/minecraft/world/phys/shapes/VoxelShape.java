// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A block's shape: a union of boxes in block-local coordinates (0 to 1). */
public class VoxelShape
{
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes)
    {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() { return boxes.isEmpty(); }

    /** The boxes of this shape. */
    public List<AABB> m_83299_() { return new ArrayList<>(boxes); }

    /** The box holding the whole shape. */
    public AABB m_83215_()
    {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB all = boxes.get(0);
        for (AABB box : boxes) all = all.m_82367_(box);
        return all;
    }

    public VoxelShape m_83216_(double x, double y, double z)
    {
        List<AABB> moved = new ArrayList<>();
        for (AABB box : boxes) moved.add(box.m_82386_(x, y, z));
        return new VoxelShape(moved);
    }

    /**
     * Where the segment from-to first hits this shape placed at pos, or null. A point 0.001 along the segment
     * inside the shape is a hit from inside, there, on the face the segment comes from.
     */
    public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos)
    {
        if (boxes.isEmpty()) return null;
        Vec3 ray = to.m_82546_(from);
        Vec3 start = from.m_82549_(ray.m_82490_(0.001D));
        for (AABB box : boxes)
            if (box.m_82338_(pos).m_82390_(start)) return new BlockHitResult(start, Direction.m_122372_(-ray.f_82479_, -ray.f_82480_, -ray.f_82481_), pos, true);
        return AABB.m_82342_(boxes, from, to, pos);
    }
}
