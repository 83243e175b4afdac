// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers (java.util.Random underneath). */
public interface RandomSource
{
    /** create: seeded from the clock */
    static RandomSource m_216327_()
    {
        return new JavaRandom(new Random());
    }

    /** create(seed) */
    static RandomSource m_216335_(long seed)
    {
        return new JavaRandom(new Random(seed));
    }

    /** nextInt() */
    int m_188502_();

    /** nextInt(bound): 0 (inclusive) to bound (exclusive) */
    int m_188503_(int bound);

    /** nextBoolean */
    boolean m_188499_();

    /** nextFloat: 0 to 1 */
    float m_188501_();

    /** nextDouble: 0 to 1 */
    double m_188500_();

    /** nextGaussian */
    double m_188583_();

    class JavaRandom implements RandomSource
    {
        private final Random random;

        public JavaRandom(Random random)
        {
            this.random = random;
        }

        @Override
        public int m_188502_()
        {
            return random.nextInt();
        }

        @Override
        public int m_188503_(int bound)
        {
            return random.nextInt(bound);
        }

        @Override
        public boolean m_188499_()
        {
            return random.nextBoolean();
        }

        @Override
        public float m_188501_()
        {
            return random.nextFloat();
        }

        @Override
        public double m_188500_()
        {
            return random.nextDouble();
        }

        @Override
        public double m_188583_()
        {
            return random.nextGaussian();
        }
    }
}
