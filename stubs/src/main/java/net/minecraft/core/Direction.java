// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;

import net.minecraft.util.RandomSource;

/** The six directions; the horizontal ones in the order south, west, north, east (2D data values 0-3). */
public enum Direction
{
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    private static final Direction[] BY_3D = values();
    private static final Direction[] BY_2D = { SOUTH, WEST, NORTH, EAST };

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int oppositeIndex, int data2d, String name, AxisDirection axisDirection, Axis axis, Vec3i normal)
    {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.name = name;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.normal = normal;
    }

    public int m_122411_() { return data3d; }

    public int m_122416_() { return data2d; }

    public AxisDirection m_122421_() { return axisDirection; }

    public Direction m_122424_() { return BY_3D[oppositeIndex]; }

    /** Clockwise around the Y axis seen from above (north, east, south, west). */
    public Direction m_122427_()
    {
        return switch (this)
        {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction m_122428_()
    {
        return switch (this)
        {
            case NORTH -> WEST;
            case EAST -> NORTH;
            case SOUTH -> EAST;
            case WEST -> SOUTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    public int m_122429_() { return normal.m_123341_(); }

    public int m_122430_() { return normal.m_123342_(); }

    public int m_122431_() { return normal.m_123343_(); }

    public Vec3i m_122436_() { return normal; }

    public String m_122433_() { return name; }

    public String m_7912_() { return name; }

    public Axis m_122434_() { return axis; }

    /** The Y rotation in degrees this horizontal direction faces (south 0, west 90, north 180, east 270). */
    public float m_122435_() { return (float) ((data2d & 3) * 90); }

    public static Direction m_122376_(int index) { return BY_3D[Math.abs(index % BY_3D.length)]; }

    public static Direction m_122407_(int index) { return BY_2D[Math.abs(index % BY_2D.length)]; }

    /** The horizontal direction nearest to a Y rotation in degrees. */
    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    public static Direction m_122402_(String name)
    {
        for (Direction d : BY_3D) if (d.name.equals(name)) return d;
        return null;
    }

    public static Direction m_122378_(int x, int y, int z)
    {
        for (Direction d : BY_3D)
            if (d.m_122429_() == x && d.m_122430_() == y && d.m_122431_() == z) return d;
        return null;
    }

    /** The direction whose normal points most along (x, y, z). */
    public static Direction m_122372_(double x, double y, double z)
    {
        Direction best = NORTH;
        // A zero vector gives DOWN here, since DOWN is the first direction whose dot of 0 beats
        // negative infinity and later ties do not replace it; the game starts from the smallest
        // positive float, so nothing beats it and a zero vector gives NORTH.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : BY_3D)
        {
            double dot = x * d.m_122429_() + y * d.m_122430_() + z * d.m_122431_();
            if (dot > bestDot)
            {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public static Direction m_235672_(RandomSource random) { return BY_3D[random.m_188503_(BY_3D.length)]; }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }

    public enum Axis implements Predicate<Direction>
    {
        X("x")
        {
            @Override
            public int m_7863_(int x, int y, int z) { return x; }

            @Override
            public double m_6150_(double x, double y, double z) { return x; }
        },
        Y("y")
        {
            @Override
            public int m_7863_(int x, int y, int z) { return y; }

            @Override
            public double m_6150_(double x, double y, double z) { return y; }
        },
        Z("z")
        {
            @Override
            public int m_7863_(int x, int y, int z) { return z; }

            @Override
            public double m_6150_(double x, double y, double z) { return z; }
        };

        private final String name;

        Axis(String name) { this.name = name; }

        public String m_122477_() { return name; }

        public boolean m_122478_() { return this == Y; }

        public boolean m_122479_() { return this != Y; }

        public abstract int m_7863_(int x, int y, int z);

        public abstract double m_6150_(double x, double y, double z);

        @Override
        public boolean test(Direction direction) { return direction != null && direction.m_122434_() == this; }

        public String m_7912_() { return name; }
    }

    public enum AxisDirection
    {
        POSITIVE(1, "Towards positive"),
        NEGATIVE(-1, "Towards negative");

        private final int step;
        private final String name;

        AxisDirection(int step, String name)
        {
            this.step = step;
            this.name = name;
        }

        public int m_122540_() { return step; }

        public AxisDirection m_122541_() { return this == POSITIVE ? NEGATIVE : POSITIVE; }

        @Override
        public String toString() { return name; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction>
    {
        HORIZONTAL(new Direction[] { NORTH, EAST, SOUTH, WEST }),
        VERTICAL(new Direction[] { UP, DOWN });

        private final Direction[] faces;

        Plane(Direction[] faces) { this.faces = faces; }

        public Direction m_235690_(RandomSource random) { return faces[random.m_188503_(faces.length)]; }

        @Override
        public boolean test(Direction direction) { return direction != null && Arrays.asList(faces).contains(direction); }

        @Override
        public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }

        public java.util.stream.Stream<Direction> m_122557_() { return Arrays.stream(faces); }
    }
}
