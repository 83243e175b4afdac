// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

/**
 * A named key binding with real press state. Tests press keys as the keyboard handler would:
 * {@code KeyMapping.set(key, true); KeyMapping.click(key);} and release with {@code set(key, false)}.
 */
public class KeyMapping implements Comparable<KeyMapping>
{
    /**
     * Registers every mapping statically, by name in ALL and by bound key in MAP, and tracks keys
     * currently held in HELD. The static set and click calls apply a key's press state or click to
     * every mapping bound to that key. Each consumeClick spends one counted click, and releaseAll
     * clears all held state and pending clicks.
     */
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();
    private static final Set<InputConstants.Key> HELD = new HashSet<>();

    private final String name;
    private final String category;
    private final InputConstants.Key defaultKey;
    private final IKeyConflictContext keyConflictContext;
    private final KeyModifier keyModifier;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category)
    {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category)
    {
        this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, type, keyCode, category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode, String category)
    {
        this(name, keyConflictContext, KeyModifier.NONE, type, keyCode, category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, KeyModifier keyModifier, InputConstants.Type type, int keyCode, String category)
    {
        this(name, keyConflictContext, keyModifier, type.m_84895_(keyCode), category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, KeyModifier keyModifier, InputConstants.Key key, String category)
    {
        this.name = name;
        this.category = category;
        this.defaultKey = key;
        this.key = key;
        this.keyConflictContext = keyConflictContext;
        this.keyModifier = keyModifier;
        ALL.put(name, this);
        MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
    }

    /** click(key): counts one click on every mapping bound to the key. */
    public static void m_90835_(InputConstants.Key key)
    {
        for (KeyMapping mapping : MAP.getOrDefault(key, List.of()))
            ++mapping.clickCount;
    }

    public static void click(InputConstants.Key key)
    {
        m_90835_(key);
    }

    /** set(key, down): sets the held state of every mapping bound to the key. */
    public static void m_90837_(InputConstants.Key key, boolean down)
    {
        if (down)
            HELD.add(key);
        else
            HELD.remove(key);
        for (KeyMapping mapping : MAP.getOrDefault(key, List.of()))
            mapping.m_7249_(down);
    }

    public static void set(InputConstants.Key key, boolean down)
    {
        m_90837_(key, down);
    }

    /** releaseAll(): every mapping up, no pending clicks. */
    public static void m_90847_()
    {
        HELD.clear();
        for (KeyMapping mapping : ALL.values())
        {
            mapping.isDown = false;
            mapping.clickCount = 0;
        }
    }

    public static void releaseAll()
    {
        m_90847_();
    }

    /** Whether a keyboard key is held (as last set through {@link #set}). */
    public static boolean isKeyHeld(int keyCode)
    {
        return HELD.contains(InputConstants.Type.KEYSYM.m_84895_(keyCode));
    }

    /** The mapping registered under a name, or null. */
    public static KeyMapping get(String name)
    {
        return ALL.get(name);
    }

    /** isDown(): held, and its conflict context and modifier are active. */
    public boolean m_90857_()
    {
        return isDown && isConflictContextAndModifierActive();
    }

    public boolean isDown()
    {
        return m_90857_();
    }

    /** consumeClick(): uses up one counted click. */
    public boolean m_90859_()
    {
        if (clickCount == 0)
            return false;
        --clickCount;
        return true;
    }

    public boolean consumeClick()
    {
        return m_90859_();
    }

    /** setDown(down) */
    public void m_7249_(boolean down)
    {
        isDown = down;
    }

    public void setDown(boolean down)
    {
        m_7249_(down);
    }

    /** getTranslatedKeyMessage(): the bound key's display name. */
    public Component m_90863_()
    {
        return key.m_84875_();
    }

    public InputConstants.Key getKey()
    {
        return key;
    }

    /** setKey(key) */
    public void m_90848_(InputConstants.Key newKey)
    {
        MAP.getOrDefault(key, new ArrayList<>()).remove(this);
        key = newKey;
        MAP.computeIfAbsent(newKey, k -> new ArrayList<>()).add(this);
    }

    public InputConstants.Key getDefaultKey()
    {
        return defaultKey;
    }

    public String getName()
    {
        return name;
    }

    public String getCategory()
    {
        return category;
    }

    public IKeyConflictContext getKeyConflictContext()
    {
        return keyConflictContext;
    }

    public KeyModifier getKeyModifier()
    {
        return keyModifier;
    }

    public boolean isConflictContextAndModifierActive()
    {
        return keyConflictContext.isActive() && keyModifier.isActive(keyConflictContext);
    }

    @Override
    public int compareTo(KeyMapping other)
    {
        // This stub sorts by the raw category string and then the raw name. The game instead
        // orders categories by its own category sort order and, within a category, compares the
        // translated names.
        int byCategory = category.compareTo(other.category);
        return byCategory != 0 ? byCategory : name.compareTo(other.name);
    }

    @Override
    public String toString()
    {
        return name + "=" + key;
    }
}
