// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/**
 * A creative inventory tab. The 1.19.2 form: made with a label, the icon comes from makeIcon.
 */
public abstract class CreativeModeTab
{
    private final String langId;
    private ItemStack iconItemStack = ItemStack.f_41583_;

    public CreativeModeTab(String label)
    {
        this.langId = label;
    }

    /** makeIcon */
    public abstract ItemStack m_6976_();

    /** getIconItem: made once, on first use. */
    public ItemStack m_40787_()
    {
        if (this.iconItemStack.m_41619_())
        {
            this.iconItemStack = this.m_6976_();
        }
        return this.iconItemStack;
    }

    /** getRecipeFolderName (1.19.2 label) */
    public String m_40783_()
    {
        return this.langId;
    }

    /** getDisplayName */
    public Component m_40786_()
    {
        return Component.m_237115_("itemGroup." + this.langId);
    }
}
