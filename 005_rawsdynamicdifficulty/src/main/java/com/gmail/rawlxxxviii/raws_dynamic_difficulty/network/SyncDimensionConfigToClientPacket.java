/*
 * Carries every per-dimension difficulty config plus a default config from server to client over a
 * Forge network channel. The byte layout is fixed by call order: toBytes writes an entry count,
 * then each map key followed by its encoded config, then the default config, and the reading
 * constructor consumes them in exactly that sequence. Each config expands to its header fields
 * plus nine property blocks through the paired encode and decode helpers. On the client, handle
 * hands the decoded map and default to ClientConfigManager.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.network;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ClientConfigManager;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionPropertyConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncDimensionConfigToClientPacket {

    private final Map<String, DimensionConfig> allConfigs;
    private final DimensionConfig defaultConfig;

    /**
     * Keeps the caller's map and config references as passed; toBytes reads them later when the
     * packet is serialized.
     */
    public SyncDimensionConfigToClientPacket(Map<String, DimensionConfig> allConfigs, DimensionConfig defaultConfig) {
        this.allConfigs = allConfigs;
        this.defaultConfig = defaultConfig;
    }

    public SyncDimensionConfigToClientPacket(FriendlyByteBuf buf) {
        this.allConfigs = new HashMap<>();
        // A count of zero yields an empty map, after which only the default config is read.
        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            String key = buf.m_130277_();
            DimensionConfig config = decodeConfig(buf);
            this.allConfigs.put(key, config);
        }

        // Read last because toBytes writes the default after all map entries; swapping these would
        // misalign every field.
        this.defaultConfig = decodeConfig(buf);
    }


    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(allConfigs.size());
        // Each entry writes the map key with m_130070_ and then the config, whose encoding writes
        // config.key() again.
        allConfigs.forEach((key, config) -> {
            buf.m_130070_(key);
            encodeConfig(buf, config);
        });


        encodeConfig(buf, defaultConfig);
    }

    /**
     * Writes two doubles, two ints and a boolean; decodeProperty reads the same types in the same
     * order.
     */
    private static void encodeProperty(FriendlyByteBuf buf, DimensionPropertyConfig prop) {
        buf.writeDouble(prop.lowerValue());
        buf.writeDouble(prop.upperValue());
        buf.writeInt(prop.lowerDistance());
        buf.writeInt(prop.upperDistance());
        buf.writeBoolean(prop.capAtMaxDistance());
    }

    private static DimensionPropertyConfig decodeProperty(FriendlyByteBuf buf) {
        return new DimensionPropertyConfig(
                buf.readDouble(),
                buf.readDouble(),
                buf.readInt(),
                buf.readInt(),
                buf.readBoolean()
        );
    }

    /**
     * Write order is key, enabled flag, originX, originZ, monsterCap, then the nine property
     * blocks in this fixed sequence, which decodeConfig's argument order mirrors.
     */
    private static void encodeConfig(FriendlyByteBuf buf, DimensionConfig config) {
        buf.m_130070_(config.key());
        buf.writeBoolean(config.isEnabled());
        buf.writeInt(config.originX());
        buf.writeInt(config.originZ());
        buf.writeInt(config.monsterCap());

        encodeProperty(buf, config.healthProperties());
        encodeProperty(buf, config.speedProperties());
        encodeProperty(buf, config.damageProperties());
        encodeProperty(buf, config.lootProperties());
        encodeProperty(buf, config.experienceProperties());
        encodeProperty(buf, config.dynamicMonsterCapProperties());
        encodeProperty(buf, config.dangerScoreProperties());
        encodeProperty(buf, config.chestLootProperties());
        encodeProperty(buf, config.explosionProperties());
    }

    /**
     * Java evaluates constructor arguments left to right, so the buffer reads happen in
     * encodeConfig's write order; reordering these arguments or the record's components breaks
     * decoding.
     */
    private static DimensionConfig decodeConfig(FriendlyByteBuf buf) {
        return new DimensionConfig(
                buf.m_130277_(),
                buf.readBoolean(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                decodeProperty(buf),
                decodeProperty(buf),
                decodeProperty(buf),
                decodeProperty(buf),
                decodeProperty(buf),
                decodeProperty(buf),
                decodeProperty(buf),
                decodeProperty(buf),
                decodeProperty(buf)
        );
    }


    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Defers the ClientConfigManager updates to the client's main thread instead of running
        // them on the network thread.
        context.enqueueWork(() -> {
            ClientConfigManager.setConfigs(this.allConfigs);
            ClientConfigManager.setDefaultConfig(this.defaultConfig);
        });
        return true;
    }
}
