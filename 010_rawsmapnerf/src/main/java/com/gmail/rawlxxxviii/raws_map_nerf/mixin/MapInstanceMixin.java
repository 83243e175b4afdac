/*
 * Filters the decorations a map draws on the client, dropping each player icon type whose server
 * flag is off.
 */
package com.gmail.rawlxxxviii.raws_map_nerf.mixin;

import com.gmail.rawlxxxviii.raws_map_nerf.client.IconServerSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.gui.MapRenderer;
import net.minecraft.world.level.saveddata.maps.MapDecoration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(MapRenderer.MapInstance.class)
public abstract class MapInstanceMixin {

    /**
     * Replaces the first Iterator<MapDecoration> local stored in draw, so the drawing loop walks
     * the filtered iterator instead.
     */
    @ModifyVariable(
            method = "draw",
            at = @At(
                    value = "STORE"
            ),
            ordinal = 0
    )
    private Iterator<MapDecoration> filterDecorations(Iterator<MapDecoration> iterator) {
        // The incoming iterator is drained into a list so it can be streamed; it is used up and
        // must not be read again.
        List<MapDecoration> list = new ArrayList<>();
        iterator.forEachRemaining(list::add);
        return list
                .stream()
                .filter(x -> {
                    if(!IconServerSettings.isPlayerIconEnabled && x.m_77803_() == MapDecoration.Type.PLAYER) return false;
                    if(!IconServerSettings.isOutsidePlayerIconEnabled && x.m_77803_() == MapDecoration.Type.PLAYER_OFF_MAP) return false;
                    if(!IconServerSettings.isFarOutsidePlayerIconEnabled && x.m_77803_() == MapDecoration.Type.PLAYER_OFF_LIMITS) return false;
                    // Decorations of any other type are kept regardless of the flags.
                    return true;
                })
                .iterator();
    }
}
