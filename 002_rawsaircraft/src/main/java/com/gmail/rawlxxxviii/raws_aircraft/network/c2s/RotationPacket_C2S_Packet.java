/*
 * Sends the aircraft's orientation quaternion from the pilot's client. The server stores it on the
 * aircraft and derives yaw, pitch and roll from it, so the angle fields agree with the quaternion.
 */
package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModDataSerializers;
import com.gmail.rawlxxxviii.raws_aircraft.util.MathUtil;
import com.mojang.math.Quaternion;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class RotationPacket_C2S_Packet
{
    private final Quaternion quaternion;

    public RotationPacket_C2S_Packet(Quaternion quaternion)
    {
        this.quaternion = quaternion;
    }

    public RotationPacket_C2S_Packet(FriendlyByteBuf buf)
    {
        // Decoding uses the same QUATERNION_SERIALIZER as toBytes, so both ends share one wire
        // format.
        this.quaternion = (Quaternion) ((EntityDataSerializer) ModDataSerializers.QUATERNION_SERIALIZER.get()).m_6709_(buf);
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        ((EntityDataSerializer) ModDataSerializers.QUATERNION_SERIALIZER.get()).m_6856_(buf, this.quaternion);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {

            ServerPlayer sender = ctx.getSender();
            if (sender != null)
            {
                Entity vehicle = sender.m_20202_();

                // Only a sender that the aircraft's m_6688_ returns may set the rotation;
                // otherwise the packet is ignored.
                if (vehicle instanceof AircraftEntity aircraftEntity && aircraftEntity.m_6688_() == sender)
                {
                    // The quaternion is stored first and converted once to Euler angles. Yaw goes
                    // through m_146922_, pitch through m_146926_ and roll into rotationRoll, each
                    // cast to float.
                    aircraftEntity.setQ(this.quaternion);
                    MathUtil.EulerAngles eulerAngles = MathUtil.toEulerAngles(this.quaternion);
                    aircraftEntity.m_146922_((float) (eulerAngles.yaw));
                    aircraftEntity.m_146926_((float) (eulerAngles.pitch));
                    aircraftEntity.rotationRoll = (float) (eulerAngles.roll);
                    // setQ_Client receives the same quaternion, so the value it stores matches the
                    // one given to setQ.
                    aircraftEntity.setQ_Client(this.quaternion);
                }
            }
        });
        // Marked handled at once; the queued update runs later on the server thread.
        ctx.setPacketHandled(true);
    }
}
