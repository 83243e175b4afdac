// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

/** Whether tooltips show advanced lines (F3+H). */
public interface TooltipFlag
{
    /** NORMAL */
    TooltipFlag f_256752_ = Default.NORMAL;
    /** ADVANCED */
    TooltipFlag f_256730_ = Default.ADVANCED;

    /** isAdvanced */
    boolean m_7050_();

    enum Default implements TooltipFlag
    {
        NORMAL(false),
        ADVANCED(true);

        private final boolean advanced;

        Default(boolean advanced)
        {
            this.advanced = advanced;
        }

        @Override
        public boolean m_7050_()
        {
            return this.advanced;
        }
    }
}
