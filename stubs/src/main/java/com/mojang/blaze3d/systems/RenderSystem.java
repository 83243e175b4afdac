// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** Render state; nothing is drawn, so the calls do nothing. */
public class RenderSystem
{
    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();

    /** setShader(supplier) */
    public static void m_157427_(Supplier<ShaderInstance> supplier)
    {
    }

    public static void setShader(Supplier<ShaderInstance> supplier)
    {
        // This stub stores nothing here, unlike the game, which keeps the shader for later draws.
        m_157427_(supplier);
    }

    /** setShaderColor(r, g, b, a) */
    public static void m_157429_(float r, float g, float b, float a)
    {
    }

    public static void setShaderColor(float r, float g, float b, float a)
    {
        m_157429_(r, g, b, a);
    }

    /** setShaderTexture(unit, texture) */
    public static void m_157456_(int unit, ResourceLocation texture)
    {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture)
    {
        m_157456_(unit, texture);
    }

    /** enableBlend() */
    public static void m_69478_()
    {
    }

    public static void enableBlend()
    {
        m_69478_();
    }

    /** disableBlend() */
    public static void m_69461_()
    {
    }

    public static void disableBlend()
    {
        m_69461_();
    }

    /** defaultBlendFunc() */
    public static void m_69453_()
    {
    }

    public static void defaultBlendFunc()
    {
        m_69453_();
    }

    /** enableDepthTest() */
    public static void m_69482_()
    {
    }

    /** getModelViewStack() */
    public static PoseStack m_157191_()
    {
        return MODEL_VIEW_STACK;
    }

    /** applyModelViewMatrix() */
    public static void m_157182_()
    {
    }

    /** runAsFancy(runnable): runs it. */
    public static void m_69890_(Runnable runnable)
    {
        // Runs it directly, whereas the game switches Fabulous graphics to Fancy for the run and
        // then restores it.
        runnable.run();
    }
}
