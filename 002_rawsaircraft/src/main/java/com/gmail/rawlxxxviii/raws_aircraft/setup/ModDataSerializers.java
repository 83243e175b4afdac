package com.gmail.rawlxxxviii.raws_aircraft.setup;

import com.gmail.rawlxxxviii.raws_aircraft.RawsAircraftMod;
import com.mojang.math.Quaternion;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Serializers for the synced entity data types the game has none for. They are registered with
 * the mod's other content, before any entity exists, so AircraftEntity can read them with get()
 * in its static fields when the first aircraft is built.
 */
public class ModDataSerializers {
    public static final DeferredRegister<EntityDataSerializer<?>> DATA_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.DATA_SERIALIZERS, RawsAircraftMod.MODID);

    /**
     * Four floats in the order i, j, k, r. RotationPacket_C2S_Packet uses the same wire format.
     */
    public static final RegistryObject<EntityDataSerializer<Quaternion>> QUATERNION_SERIALIZER = DATA_SERIALIZERS.register("quaternion", () -> new EntityDataSerializer<Quaternion>() {
        @Override
        public void m_6856_(FriendlyByteBuf buf, Quaternion quaternion) {
            buf.writeFloat(quaternion.m_80140_());
            buf.writeFloat(quaternion.m_80150_());
            buf.writeFloat(quaternion.m_80153_());
            buf.writeFloat(quaternion.m_80156_());
        }

        @Override
        public Quaternion m_6709_(FriendlyByteBuf buf) {
            return new Quaternion(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());
        }

        /**
         * Quaternion is mutable, so the synced value gets its own instance.
         */
        @Override
        public Quaternion copy(Quaternion quaternion) {
            return quaternion.m_80161_();
        }
    });

    /**
     * A count, then each colour as a packed ARGB int. The alpha byte is kept on both sides.
     */
    public static final RegistryObject<EntityDataSerializer<List<Color>>> COLOR_LIST_SERIALIZER = DATA_SERIALIZERS.register("color_list", () -> new EntityDataSerializer<List<Color>>() {
        @Override
        public void m_6856_(FriendlyByteBuf buf, List<Color> colors) {
            buf.m_236828_(colors, (buffer, color) -> buffer.writeInt(color.getRGB()));
        }

        @Override
        public List<Color> m_6709_(FriendlyByteBuf buf) {
            return buf.m_236845_(buffer -> new Color(buffer.readInt(), true));
        }

        /**
         * Color itself is immutable, so copying the list is enough.
         */
        @Override
        public List<Color> copy(List<Color> colors) {
            return new ArrayList<>(colors);
        }
    });

    public static void init() {
        DATA_SERIALIZERS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
