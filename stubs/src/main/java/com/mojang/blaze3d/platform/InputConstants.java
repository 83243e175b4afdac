// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;

/** Keys by type and code, named as the game names them ("key.keyboard.a", "key.mouse.left"). */
public class InputConstants
{
    private static final Map<Integer, String> KEYBOARD_NAMES = new HashMap<>();

    static
    {
        String[] plain = {"space", null, null, null, null, null, null, "apostrophe", null, null, null, null, "comma", "minus", "period", "slash"};
        for (int i = 0; i < plain.length; i++)
            if (plain[i] != null)
                KEYBOARD_NAMES.put(32 + i, plain[i]);
        for (int i = 0; i <= 9; i++)
            KEYBOARD_NAMES.put(48 + i, String.valueOf(i));
        KEYBOARD_NAMES.put(59, "semicolon");
        KEYBOARD_NAMES.put(61, "equal");
        for (char c = 'a'; c <= 'z'; c++)
            KEYBOARD_NAMES.put(65 + (c - 'a'), String.valueOf(c));
        KEYBOARD_NAMES.put(91, "left.bracket");
        KEYBOARD_NAMES.put(92, "backslash");
        KEYBOARD_NAMES.put(93, "right.bracket");
        KEYBOARD_NAMES.put(96, "grave.accent");
        String[] special = {"escape", "enter", "tab", "backspace", "insert", "delete", "right", "left", "down", "up", "page.up", "page.down", "home", "end"};
        for (int i = 0; i < special.length; i++)
            KEYBOARD_NAMES.put(256 + i, special[i]);
        String[] locks = {"caps.lock", "scroll.lock", "num.lock", "print.screen", "pause"};
        for (int i = 0; i < locks.length; i++)
            KEYBOARD_NAMES.put(280 + i, locks[i]);
        for (int i = 1; i <= 25; i++)
            KEYBOARD_NAMES.put(289 + i, "f" + i);
        for (int i = 0; i <= 9; i++)
            KEYBOARD_NAMES.put(320 + i, "keypad." + i);
        String[] keypad = {"keypad.decimal", "keypad.divide", "keypad.multiply", "keypad.subtract", "keypad.add", "keypad.enter", "keypad.equal"};
        for (int i = 0; i < keypad.length; i++)
            KEYBOARD_NAMES.put(330 + i, keypad[i]);
        String[] modifiers = {"left.shift", "left.control", "left.alt", "left.win", "right.shift", "right.control", "right.alt", "right.win", "menu"};
        for (int i = 0; i < modifiers.length; i++)
            KEYBOARD_NAMES.put(340 + i, modifiers[i]);
    }

    /** UNKNOWN: the unbound key. */
    public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

    /** getKey(keyCode, scanCode) */
    public static Key m_84827_(int keyCode, int scanCode)
    {
        return keyCode == -1 ? Type.SCANCODE.m_84895_(scanCode) : Type.KEYSYM.m_84895_(keyCode);
    }

    public enum Type
    {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String defaultPrefix;
        private final Map<Integer, Key> map = new HashMap<>();

        Type(String defaultPrefix)
        {
            this.defaultPrefix = defaultPrefix;
        }

        /** getOrCreate(code) */
        public Key m_84895_(int code)
        {
            Key key = map.get(code);
            if (key == null)
            {
                key = new Key(nameOf(code), this, code);
                map.put(code, key);
            }
            return key;
        }

        private String nameOf(int code)
        {
            if (this == KEYSYM)
                return defaultPrefix + "." + KEYBOARD_NAMES.getOrDefault(code, code == -1 ? "unknown" : String.valueOf(code));
            if (this == MOUSE)
                return defaultPrefix + "." + (code == 0 ? "left" : code == 1 ? "right" : code == 2 ? "middle" : String.valueOf(code + 1));
            return defaultPrefix + "." + code;
        }
    }

    public static final class Key
    {
        private final String name;
        private final Type type;
        private final int value;

        private Key(String name, Type type, int value)
        {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        /** getType() */
        public Type m_84868_() { return type; }

        /** getValue() */
        public int m_84873_() { return value; }

        /** getName() */
        public String m_84874_() { return name; }

        /** getDisplayName(): a readable name such as "F8", "Keypad 5" or "Left Alt". */
        public Component m_84875_()
        {
            // Builds fixed English text from the name: for "key.keyboard.keypad.5" the text after
            // the second dot is "keypad.5", which capitalise turns into "Keypad 5", and a scancode
            // key always reads "Scancode " plus its code. The game instead gives translated text
            // and takes the names of printable keys and scancodes from the keyboard layout through
            // GLFW.
            String shortName = name.substring(name.indexOf('.', name.indexOf('.') + 1) + 1);
            if (type == Type.MOUSE)
                return Component.m_237113_(Character.isDigit(shortName.charAt(0)) ? "Button " + shortName : capitalise(shortName) + " Button");
            if (type == Type.SCANCODE)
                return Component.m_237113_("Scancode " + value);
            if (shortName.length() == 1 || shortName.matches("f\\d+"))
                return Component.m_237113_(shortName.toUpperCase(Locale.ROOT));
            return Component.m_237113_(capitalise(shortName));
        }

        private static String capitalise(String dotted)
        {
            StringBuilder builder = new StringBuilder();
            for (String word : dotted.split("\\."))
            {
                if (builder.length() > 0)
                    builder.append(' ');
                builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            return builder.toString();
        }

        @Override
        public String toString()
        {
            return name;
        }
    }
}
