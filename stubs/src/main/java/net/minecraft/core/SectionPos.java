// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core;

/** A 16x16x16 section position, with the block/section coordinate conversions. */
public class SectionPos extends Vec3i
{
    public SectionPos(int x, int y, int z)
    {
        super(x, y, z);
    }

    public static SectionPos m_123173_(int x, int y, int z) { return new SectionPos(x, y, z); }

    public static SectionPos m_123199_(BlockPos pos)
    {
        return new SectionPos(m_123171_(pos.m_123341_()), m_123171_(pos.m_123342_()), m_123171_(pos.m_123343_()));
    }

    public static int m_123171_(int blockCoord) { return blockCoord >> 4; }

    public static int m_175552_(double coord) { return (int) Math.floor(coord) >> 4; }

    public static int m_123207_(int blockCoord) { return blockCoord & 15; }

    public static int m_123223_(int sectionCoord) { return sectionCoord << 4; }

    public int m_123170_() { return m_123223_(m_123341_()); }

    public int m_123206_() { return m_123223_(m_123342_()); }

    public int m_123222_() { return m_123223_(m_123343_()); }
}
