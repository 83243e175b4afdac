// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.saveddata.maps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map's data: its icons (decorations) by id. */
public class MapItemSavedData
{
    private final Map<String, MapDecoration> decorations = new LinkedHashMap<>();

    /** getDecorations */
    public Iterable<MapDecoration> m_164811_() { return new ArrayList<>(decorations.values()); }

    /** Puts (or replaces) an icon under an id. */
    public void addDecoration(String id, MapDecoration decoration) { decorations.put(id, decoration); }

    public void removeDecoration(String id) { decorations.remove(id); }
}
