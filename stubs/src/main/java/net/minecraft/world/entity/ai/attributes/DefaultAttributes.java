// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/** The attributes (with base values) of each living entity type; mods add theirs with put (Forge's attribute creation event). */
public class DefaultAttributes
{
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static boolean vanillaAdded;

    private DefaultAttributes()
    {
    }

    private static synchronized void addVanilla()
    {
        if (vanillaAdded) return;
        vanillaAdded = true;
        // Only the fifteen types put here have attributes in this stub, where the game has a
        // supplier for every living entity type. Any other type gets null from m_22297_ unless put
        // is called for it.
        SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
        SUPPLIERS.put(EntityType.f_20492_, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5D).m_22268_(Attributes.f_22277_, 48.0D).m_22265_());
        SUPPLIERS.put(EntityType.f_20557_, animal(10.0D, 0.2D));
        SUPPLIERS.put(EntityType.f_20510_, animal(10.0D, 0.25D));
        SUPPLIERS.put(EntityType.f_20520_, animal(8.0D, 0.23D));
        SUPPLIERS.put(EntityType.f_20555_, animal(4.0D, 0.25D));
        SUPPLIERS.put(EntityType.f_20457_, animal(53.0D, 0.225D));
        SUPPLIERS.put(EntityType.f_20499_, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22276_, 8.0D).m_22268_(Attributes.f_22281_, 2.0D).m_22265_());
        SUPPLIERS.put(EntityType.f_243976_, animal(32.0D, 0.09D));
        SUPPLIERS.put(EntityType.f_147035_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22279_, 0.2D).m_22268_(Attributes.f_22281_, 2.0D).m_22265_());
        SUPPLIERS.put(EntityType.f_20452_, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22277_, 32.0D).m_22268_(Attributes.f_22281_, 2.0D).m_22265_());
        SUPPLIERS.put(EntityType.f_20517_, animal(3.0D, 0.3D));
        SUPPLIERS.put(EntityType.f_20507_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 6.0D).m_22268_(Attributes.f_22280_, 0.4D).m_22268_(Attributes.f_22279_, 0.2D).m_22265_());
        SUPPLIERS.put(EntityType.f_20490_, animal(30.0D, 0.25D));
        SUPPLIERS.put(EntityType.f_20501_, Mob.m_21552_().m_22268_(Attributes.f_22277_, 35.0D).m_22268_(Attributes.f_22279_, 0.23D).m_22268_(Attributes.f_22281_, 3.0D).m_22268_(Attributes.f_22284_, 2.0D).m_22265_());
    }

    private static AttributeSupplier animal(double maxHealth, double speed)
    {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, maxHealth).m_22268_(Attributes.f_22279_, speed).m_22265_();
    }

    /** getSupplier: the attributes of a type, or null when none were given for it. */
    @Nullable
    public static synchronized AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type)
    {
        addVanilla();
        return SUPPLIERS.get(type);
    }

    public static synchronized boolean m_22301_(EntityType<?> type)
    {
        addVanilla();
        return SUPPLIERS.containsKey(type);
    }

    /** Gives a type its attributes (what EntityAttributeCreationEvent does). */
    public static synchronized void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier)
    {
        addVanilla();
        // Replaces any supplier already given, vanilla ones included. Forge's creation event
        // instead throws for a type that already has default attributes.
        SUPPLIERS.put(type, supplier);
    }
}
