// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

/**
 * A plain event bus: listeners by event type, called in priority order; a canceled event reaches
 * only the listeners that receive canceled events. post returns whether the event was canceled.
 */
public class EventBus implements IEventBus
{
    private record Listener(Class<?> type, Class<?> generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, long order) {}

    private final List<Listener> listeners = new ArrayList<>();
    private long order;

    @Override
    public synchronized void register(Object target)
    {
        // Registering the same target twice adds its listeners twice here, so each event reaches
        // them twice; Forge ignores a target that is already registered.
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        // Methods come from getDeclaredMethods, so private methods are made accessible and
        // registered while inherited ones are skipped; Forge scans the public methods
        // (getMethods), inherited ones included.
        for (Method method : type.getDeclaredMethods())
        {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            add(method.getParameterTypes()[0], genericOf(method.getGenericParameterTypes()[0]), subscribe.priority(), subscribe.receiveCanceled(), event -> {
                try { method.invoke(receiver, event); }
                catch (ReflectiveOperationException e) { throw rethrow(e); }
            });
        }
    }

    /** The type argument of a generic event parameter, such as Entity in AttachCapabilitiesEvent<Entity>. */
    private static Class<?> genericOf(java.lang.reflect.Type parameter)
    {
        if (parameter instanceof java.lang.reflect.ParameterizedType parameterized)
        {
            java.lang.reflect.Type argument = parameterized.getActualTypeArguments()[0];
            if (argument instanceof java.lang.reflect.ParameterizedType inner) argument = inner.getRawType();
            if (argument instanceof Class<?> type) return type;
        }
        return null;
    }

    private static boolean genericMatches(Class<?> generic, Event event)
    {
        if (generic == null) return true;
        try
        {
            return event.getClass().getMethod("getGenericType").invoke(event) == generic;
        }
        catch (ReflectiveOperationException e)
        {
            return true;
        }
    }

    private static RuntimeException rethrow(ReflectiveOperationException e)
    {
        Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
        if (cause instanceof RuntimeException runtime) return runtime;
        if (cause instanceof Error error) throw error;
        return new RuntimeException(cause);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer)
    {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer)
    {
        addListener(priority, false, (Class<T>) eventTypeOf(consumer), consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer)
    {
        add(eventType, null, priority, receiveCanceled, event -> consumer.accept((T) event));
    }

    private void add(Class<?> type, Class<?> generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call)
    {
        listeners.add(new Listener(type, generic, priority, receiveCanceled, call, order++));
        listeners.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
    }

    /** The event type of a listener given as a lambda or method reference, resolved when it is added. */
    private static Class<?> eventTypeOf(Consumer<?> consumer)
    {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalArgumentException("Cannot tell the event type of listener " + consumer);
        return type;
    }

    @Override
    public boolean post(Event event)
    {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener listener : snapshot)
        {
            if (!listener.type.isInstance(event) || !genericMatches(listener.generic, event)) continue;
            if (event.isCanceled() && !listener.receiveCanceled) continue;
            listener.call.accept(event);
        }
        return event.isCanceled();
    }

    public synchronized void clear()
    {
        listeners.clear();
    }
}
