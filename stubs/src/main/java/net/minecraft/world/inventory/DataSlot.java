// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

/** One int a menu syncs; remembers whether it changed since last checked. */
public abstract class DataSlot
{
    private int prevValue;

    /** forContainer: reads and writes entry index of the data. */
    public static DataSlot m_39406_(final ContainerData data, final int index)
    {
        return new DataSlot()
        {
            @Override
            public int m_6501_()
            {
                return data.m_6413_(index);
            }

            @Override
            public void m_6422_(int value)
            {
                data.m_8050_(index, value);
            }
        };
    }

    /** shared: reads and writes entry index of the array. */
    public static DataSlot m_39403_(final int[] values, final int index)
    {
        return new DataSlot()
        {
            @Override
            public int m_6501_()
            {
                return values[index];
            }

            @Override
            public void m_6422_(int value)
            {
                values[index] = value;
            }
        };
    }

    /** standalone: holds its own value. */
    public static DataSlot m_39401_()
    {
        return new DataSlot()
        {
            private int value;

            @Override
            public int m_6501_()
            {
                return this.value;
            }

            @Override
            public void m_6422_(int value)
            {
                this.value = value;
            }
        };
    }

    /** get */
    public abstract int m_6501_();

    /** set */
    public abstract void m_6422_(int value);

    /** checkAndClearUpdateFlag: true when the value differs from the last check. */
    public boolean m_39409_()
    {
        int value = this.m_6501_();
        boolean changed = value != this.prevValue;
        this.prevValue = value;
        return changed;
    }
}
