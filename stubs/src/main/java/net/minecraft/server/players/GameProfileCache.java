// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/** The profiles the server has seen (every player who joined), by name and by id. */
public class GameProfileCache
{
    private final Map<String, GameProfile> byName = new LinkedHashMap<>();
    private final Map<UUID, GameProfile> byId = new LinkedHashMap<>();

    /** add */
    public synchronized void m_10991_(GameProfile profile)
    {
        GameProfile old = byId.put(profile.getId(), profile);
        if (old != null) byName.remove(old.getName().toLowerCase(Locale.ROOT));
        byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
    }

    /** get by name, ignoring case */
    public synchronized Optional<GameProfile> m_10996_(String name)
    {
        return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT)));
    }

    public synchronized Collection<GameProfile> all()
    {
        return List.copyOf(byId.values());
    }
}
