// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

/**
 * An entity's synched values. Ids are numbered per entity class after those of its superclasses
 * (defineId); define sets the initial value, set changes it (telling the entity through
 * onSyncedDataUpdated and marking it dirty). Values travel as DataValues written and read by
 * their serializers.
 */
public class SynchedEntityData
{
    private static final Map<Class<? extends Entity>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private static final int MAX_ID_VALUE = 254;

    private final Entity entity;
    private final Map<Integer, DataItem<?>> itemsById = new LinkedHashMap<>();
    private boolean isDirty;

    public SynchedEntityData(Entity entity)
    {
        this.entity = entity;
    }

    /** defineId: the next id for the class, after its own and its superclasses' ids. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer)
    {
        synchronized (ENTITY_ID_POOL)
        {
            int id;
            if (ENTITY_ID_POOL.containsKey(clazz))
                id = ENTITY_ID_POOL.get(clazz) + 1;
            else
            {
                int parentId = 0;
                Class<?> parent = clazz;
                while (parent != Entity.class && parent != null)
                {
                    parent = parent.getSuperclass();
                    if (ENTITY_ID_POOL.containsKey(parent))
                    {
                        parentId = ENTITY_ID_POOL.get(parent) + 1;
                        break;
                    }
                }
                id = parentId;
            }
            if (id > MAX_ID_VALUE) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + MAX_ID_VALUE + ")");
            ENTITY_ID_POOL.put(clazz, id);
            return serializer.m_135021_(id);
        }
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value)
    {
        int id = accessor.m_135015_();
        if (id > MAX_ID_VALUE) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + MAX_ID_VALUE + ")");
        if (itemsById.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        itemsById.put(id, new DataItem<>(accessor, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> getItem(EntityDataAccessor<T> accessor)
    {
        DataItem<T> item = (DataItem<T>) itemsById.get(accessor.m_135015_());
        if (item == null) throw new NullPointerException("Data value " + accessor + " was not defined for " + entity);
        return item;
    }

    /** get */
    public <T> T m_135370_(EntityDataAccessor<T> accessor)
    {
        return getItem(accessor).value;
    }

    /** set: a changed value is marked dirty and the entity is told (onSyncedDataUpdated). */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value)
    {
        DataItem<T> item = getItem(accessor);
        if (!Objects.equals(value, item.value))
        {
            item.value = value;
            entity.m_7350_(accessor);
            item.dirty = true;
            isDirty = true;
        }
    }

    /** isDirty */
    public boolean m_135352_()
    {
        return isDirty;
    }

    /** packDirty: the changed values (clearing the marks), or null when none changed. */
    @Nullable
    public List<DataValue<?>> m_135378_()
    {
        if (!isDirty) return null;
        List<DataValue<?>> list = new ArrayList<>();
        for (DataItem<?> item : itemsById.values())
        {
            if (item.dirty)
            {
                item.dirty = false;
                list.add(item.value());
            }
        }
        isDirty = false;
        return list;
    }

    /** Every value as it is now (what the spawn packet carries). */
    public List<DataValue<?>> packAll()
    {
        List<DataValue<?>> list = new ArrayList<>();
        for (DataItem<?> item : itemsById.values()) list.add(item.value());
        return list;
    }

    /** assignValues: takes values received from the other side, telling the entity of each. */
    public void m_135356_(List<DataValue<?>> values)
    {
        for (DataValue<?> value : values)
        {
            DataItem<?> item = itemsById.get(value.id());
            if (item != null) assign(item, value);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void assign(DataItem<T> item, DataValue<?> value)
    {
        if (!Objects.equals(value.serializer(), item.accessor.m_135016_()))
            throw new IllegalStateException("Invalid entity data item type for field " + item.accessor.m_135015_() + " on entity " + entity);
        item.value = (T) value.value();
        entity.m_7350_(item.accessor);
    }

    private static class DataItem<T>
    {
        final EntityDataAccessor<T> accessor;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value)
        {
            this.accessor = accessor;
            this.value = value;
        }

        DataValue<T> value()
        {
            return DataValue.m_252847_(accessor, value);
        }
    }

    /** One value on the wire: id, serializer, value. */
    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value)
    {
        /** create: a copy of the value made by its serializer. */
        public static <T> DataValue<T> m_252847_(EntityDataAccessor<T> accessor, T value)
        {
            EntityDataSerializer<T> serializer = accessor.m_135016_();
            return new DataValue<>(accessor.m_135015_(), serializer, serializer.m_7020_(value));
        }

        /** write: id byte, serializer id, then the value. Unregistered serializers are registered here. */
        public void m_252897_(FriendlyByteBuf buf)
        {
            int serializerId = EntityDataSerializers.m_135052_(serializer);
            if (serializerId < 0)
            {
                EntityDataSerializers.m_135050_(serializer);
                serializerId = EntityDataSerializers.m_135052_(serializer);
            }
            buf.writeByte(id);
            buf.m_130130_(serializerId);
            serializer.m_6856_(buf, value);
        }

        /** read, after the id byte has been read. */
        @SuppressWarnings("unchecked")
        public static DataValue<?> m_252860_(FriendlyByteBuf buf, int id)
        {
            int serializerId = buf.m_130242_();
            EntityDataSerializer<Object> serializer = (EntityDataSerializer<Object>) EntityDataSerializers.m_135048_(serializerId);
            if (serializer == null) throw new IllegalStateException("Unknown serializer type " + serializerId);
            return new DataValue<>(id, serializer, serializer.m_6709_(buf));
        }
    }
}
