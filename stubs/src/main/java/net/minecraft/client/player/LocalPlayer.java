// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The player of this client, one of its ClientLevel's entities (made by ClientPacketListener.joinLevel).
 * Messages it is sent go to the chat of the game's GUI (and to Player.receivedMessages); closing a menu
 * also closes the screen and the server's menu.
 */
public class LocalPlayer extends AbstractClientPlayer
{
    /** connection */
    public final ClientPacketListener f_108617_;
    /** minecraft */
    protected final Minecraft f_108619_;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, GameProfile profile)
    {
        super(level, profile);
        this.f_108619_ = minecraft;
        this.f_108617_ = connection;
    }

    /** isLocalPlayer: this is the player of this client. */
    @Override
    public boolean m_7578_()
    {
        return true;
    }

    /** displayClientMessage(message, actionBar): chat lines go to the chat box. */
    @Override
    public void m_5661_(Component message, boolean actionBar)
    {
        super.m_5661_(message, actionBar);
        if (!actionBar)
            f_108619_.f_91065_.m_93076_().m_93785_(message);
    }

    /** closeContainer(): the integrated server's player closes his menu (the close packet), then this client closes its own. */
    @Override
    public void m_6915_()
    {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null && server.getLocalPlayer() != null)
            server.getLocalPlayer().m_9230_();
        clientSideCloseContainer();
    }

    /** clientSideCloseContainer(): back to the inventory menu, and the screen is closed. */
    public void clientSideCloseContainer()
    {
        super.m_6915_();
        f_108619_.m_91152_(null);
    }
}
