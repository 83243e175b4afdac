// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/**
 * Builds one-shot behaviours from memory conditions: {@code create(i -> i.group(i.absent(M)).apply(i, m -> trigger))}
 * gives a behaviour that, when the conditions hold, runs the trigger (its result says whether it started).
 */
public class BehaviorBuilder
{
    private BehaviorBuilder()
    {
    }

    /** create */
    public static <E extends LivingEntity> OneShot<E> m_258034_(Function<Instance<E>, ? extends Built<E>> builder)
    {
        Built<E> built = builder.apply(new Instance<>());
        return new OneShot<E>()
        {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime)
            {
                return built.run(level, entity, gameTime);
            }
        };
    }

    /** The finished condition-and-trigger of a built behaviour. */
    public interface Built<E extends LivingEntity>
    {
        boolean run(ServerLevel level, E entity, long gameTime);
    }

    /** A memory condition: it holds for an entity when the memory has the status. */
    public static final class Condition<E extends LivingEntity, V>
    {
        private final MemoryModuleType<V> type;
        private final MemoryStatus status;

        Condition(MemoryModuleType<V> type, MemoryStatus status)
        {
            this.type = type;
            this.status = status;
        }

        boolean test(E entity)
        {
            return entity.m_6274_().checkMemory(type, status);
        }

        MemoryAccessor<V> accessor(E entity)
        {
            return new MemoryAccessor<>(entity.m_6274_(), type);
        }
    }

    /** What the building function is given. */
    public static final class Instance<E extends LivingEntity>
    {
        Instance()
        {
        }

        /** absent: the memory must have no value. */
        public <V> Condition<E, V> m_258080_(MemoryModuleType<V> type)
        {
            return new Condition<>(type, MemoryStatus.VALUE_ABSENT);
        }

        /** present: the memory must have a value. */
        public <V> Condition<E, V> m_257495_(MemoryModuleType<V> type)
        {
            return new Condition<>(type, MemoryStatus.VALUE_PRESENT);
        }

        /** registered: the memory need only exist. */
        public <V> Condition<E, V> m_258108_(MemoryModuleType<V> type)
        {
            return new Condition<>(type, MemoryStatus.REGISTERED);
        }

        public <A> Group1<E, A> group(Condition<E, A> a)
        {
            return new Group1<>(a);
        }

        public <A, B> Group2<E, A, B> group(Condition<E, A> a, Condition<E, B> b)
        {
            return new Group2<>(a, b);
        }
    }

    /** One condition, to be joined to a trigger. */
    public static final class Group1<E extends LivingEntity, A>
    {
        private final Condition<E, A> a;

        Group1(Condition<E, A> a)
        {
            this.a = a;
        }

        public Built<E> apply(Instance<E> instance, Function<MemoryAccessor<A>, Trigger<E>> function)
        {
            return (level, entity, time) -> a.test(entity) && function.apply(a.accessor(entity)).trigger(level, entity, time);
        }
    }

    /** Two conditions, to be joined to a trigger. */
    public static final class Group2<E extends LivingEntity, A, B>
    {
        private final Condition<E, A> a;
        private final Condition<E, B> b;

        Group2(Condition<E, A> a, Condition<E, B> b)
        {
            this.a = a;
            this.b = b;
        }

        public Built<E> apply(Instance<E> instance, java.util.function.BiFunction<MemoryAccessor<A>, MemoryAccessor<B>, Trigger<E>> function)
        {
            return (level, entity, time) -> a.test(entity) && b.test(entity) && function.apply(a.accessor(entity), b.accessor(entity)).trigger(level, entity, time);
        }
    }
}
