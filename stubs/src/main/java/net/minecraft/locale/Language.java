// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The en_us translations: on first use, every mod found on the class path
 * (META-INF/mods.toml) has its assets/<modid>/lang/en_us.json read. A missing key gives the key.
 */
public class Language
{
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static volatile Language instance;

    private final Map<String, String> translations = new HashMap<>();

    /** getInstance */
    public static Language m_128107_()
    {
        Language result = instance;
        if (result == null)
        {
            synchronized (Language.class)
            {
                if (instance == null) instance = load();
                result = instance;
            }
        }
        return result;
    }

    /** getOrDefault: the translation, or the key itself. */
    public String m_6834_(String key)
    {
        return translations.getOrDefault(key, key);
    }

    /**
     * Unlike the game, whose default language also holds its own minecraft en_us translations,
     * this stub holds only what the en_us files of mods named in a mods.toml on the class path
     * provide.
     */
    private static Language load()
    {
        Language language = new Language();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Language.class.getClassLoader();
        try
        {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements())
            {
                String toml;
                try (InputStream in = tomls.nextElement().openStream())
                {
                    toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher matcher = MOD_ID.matcher(toml);
                while (matcher.find()) language.read(loader, matcher.group(1));
            }
        }
        catch (IOException e)
        {
            // No language files: keys are shown as they are.
        }
        return language;
    }

    private void read(ClassLoader loader, String modId) throws IOException
    {
        Enumeration<URL> files = loader.getResources("assets/" + modId + "/lang/en_us.json");
        while (files.hasMoreElements())
        {
            try (InputStreamReader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8))
            {
                JsonElement root = JsonParser.parseReader(reader);
                if (!root.isJsonObject()) continue;
                JsonObject object = root.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : object.entrySet())
                    if (entry.getValue().isJsonPrimitive()) translations.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }
}
