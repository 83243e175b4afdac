// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client;

import java.util.Arrays;

/** The client settings the parts read: camera type, hidden GUI, mouse sensitivity, key mappings. */
public class Options
{
    /** hideGui */
    public boolean f_92062_;
    /** keyMappings: every mapping registered so far (RegisterKeyMappingsEvent appends). */
    public KeyMapping[] f_92059_ = new KeyMapping[0];
    private final OptionInstance<Double> sensitivity = new OptionInstance<>("options.sensitivity", 0.5D);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType() */
    public CameraType m_92176_() { return cameraType; }

    /** setCameraType(type) */
    public void m_92157_(CameraType type) { this.cameraType = type; }

    /** sensitivity() */
    public OptionInstance<Double> m_231964_() { return sensitivity; }

    /** Appends a mapping to the key mappings (once). */
    public void addKeyMapping(KeyMapping mapping)
    {
        if (!Arrays.asList(f_92059_).contains(mapping))
        {
            f_92059_ = Arrays.copyOf(f_92059_, f_92059_.length + 1);
            f_92059_[f_92059_.length - 1] = mapping;
        }
    }
}
