// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclassed anonymously (new CapabilityToken<>(){}) so that its type argument names the capability. */
public abstract class CapabilityToken<T>
{
    protected final String getType()
    {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType parameterized))
            throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type argument");
        Type argument = parameterized.getActualTypeArguments()[0];
        if (argument instanceof ParameterizedType inner) argument = inner.getRawType();
        if (argument instanceof Class<?> clazz) return clazz.getName();
        return argument.getTypeName();
    }

    @Override
    public String toString()
    {
        return "CapabilityToken[" + getType() + "]";
    }
}
