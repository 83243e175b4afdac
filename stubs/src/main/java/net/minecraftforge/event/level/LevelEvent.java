// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

/** An event about a level. */
public class LevelEvent extends Event
{
    private final LevelAccessor level;

    public LevelEvent(LevelAccessor level)
    {
        this.level = level;
    }

    public LevelAccessor getLevel() { return level; }

    /** A level was loaded (made). */
    public static class Load extends LevelEvent
    {
        public Load(LevelAccessor level)
        {
            super(level);
        }
    }

    /** A level is unloaded. */
    public static class Unload extends LevelEvent
    {
        public Unload(LevelAccessor level)
        {
            super(level);
        }
    }

    /** A level is saved. */
    public static class Save extends LevelEvent
    {
        public Save(LevelAccessor level)
        {
            super(level);
        }
    }
}
