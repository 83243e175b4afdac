// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client;

/** One option value of the settings. */
public class OptionInstance<T>
{
    private final String caption;
    private T value;

    public OptionInstance(String caption, T initialValue)
    {
        this.caption = caption;
        this.value = initialValue;
    }

    /** get() */
    public T m_231551_() { return value; }

    /** set(value) */
    public void m_231514_(T value) { this.value = value; }

    @Override
    public String toString() { return caption + "=" + value; }
}
