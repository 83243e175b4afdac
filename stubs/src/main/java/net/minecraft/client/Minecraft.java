// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

/**
 * The game client (one instance). Its player and level ({@link #f_91074_}, {@link #f_91073_}) are
 * set when its player joins the server (ClientPacketListener.joinLevel); screens are opened with
 * {@link #m_91152_}.
 */
public class Minecraft
{
    private static Minecraft instance;

    /** player */
    @Nullable
    public LocalPlayer f_91074_;
    /** level */
    @Nullable
    public ClientLevel f_91073_;
    /** options */
    public final Options f_91066_ = new Options();
    /** screen */
    @Nullable
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer();
    /** mouseHandler */
    public final MouseHandler f_91067_;
    /** keyboardHandler */
    public final KeyboardHandler f_91068_;
    /** gui */
    public final ForgeGui f_91065_;
    /** The scaled window size screens are laid out in. */
    public int guiWidth = 427;
    public int guiHeight = 240;
    /** Whether the game window has focus. */
    public boolean windowActive = true;
    /** Whether the game is paused (a pause screen is open in single player). */
    public boolean paused;
    @Nullable
    private Overlay overlay;
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ItemColors itemColors = new ItemColors();
    private final ResourceManager resourceManager = new ResourceManager();

    private Minecraft()
    {
        this.f_91067_ = new MouseHandler(this);
        this.f_91068_ = new KeyboardHandler(this);
        this.f_91065_ = new ForgeGui(this);
    }

    /** getInstance() */
    public static synchronized Minecraft m_91087_()
    {
        if (instance == null)
            instance = new Minecraft();
        return instance;
    }

    /**
     * tick(): one tick of the client: ClientTickEvent START, the screen's tick, its level's
     * LevelTickEvent START, its entities (the local player among them; each vehicle, then its
     * passengers) and LevelTickEvent END, the sound engine's tick, ClientTickEvent END.
     */
    public void tick()
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91073_ != null)
        {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, f_91073_, () -> true));
            f_91073_.tickEntities();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, f_91073_, () -> true));
        }
        m_91106_().m_120389_(false);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * setScreen(screen): the old screen is removed, the new one is sized and initialised (its
     * init() adds its widgets). Null closes the screen.
     */
    public void m_91152_(@Nullable Screen screen)
    {
        Screen old = f_91080_;
        if (old != null && old != screen)
            old.m_7861_();
        f_91080_ = screen;
        if (screen != null)
            screen.m_6575_(this, guiWidth, guiHeight);
    }

    /** getConnection(): the local player's connection, or null. */
    @Nullable
    public ClientPacketListener m_91403_()
    {
        return f_91074_ == null ? null : f_91074_.f_108617_;
    }

    /** isWindowActive() */
    public boolean m_91302_()
    {
        return windowActive;
    }

    /** isPaused() */
    public boolean m_91104_()
    {
        return paused;
    }

    /** getOverlay(): the loading overlay, or null. */
    @Nullable
    public Overlay m_91265_()
    {
        return overlay;
    }

    /** getCameraEntity(): the entity the camera follows, the local player here. */
    @Nullable
    public Entity m_91288_()
    {
        return f_91074_;
    }


    /** getSoundManager() */
    public SoundManager m_91106_()
    {
        return soundManager;
    }

    /** getItemRenderer() */
    public ItemRenderer m_91291_()
    {
        return itemRenderer;
    }

    /** getEntityRenderDispatcher() */
    public EntityRenderDispatcher m_91290_()
    {
        return entityRenderDispatcher;
    }

    /** renderBuffers() */
    public RenderBuffers m_91269_()
    {
        return renderBuffers;
    }

    /** getEntityModels() */
    public EntityModelSet m_167973_()
    {
        return entityModels;
    }

    /** getItemColors() */
    public ItemColors m_91298_()
    {
        return itemColors;
    }

    /** getResourceManager() */
    public ResourceManager m_91098_()
    {
        return resourceManager;
    }
}
