/*
 * Builds the client-side config spec once, in a static initializer. setupConfig defines an icon
 * position string, two ranged integer offsets and a boolean flag on a single builder, and build()
 * then turns them into GENERAL_SPEC, which the mod registers as its client config. Values are read
 * through the stored ConfigValue fields. getDownableCooldownIconPosition converts the position
 * string into an enum value.
 */
package com.gmail.rawlxxxviii.raws_revival.client;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig
{
    public static final ForgeConfigSpec GENERAL_SPEC;

    /**
     * This field is private, so it is read only through getDownableCooldownIconPosition, which
     * always returns a valid enum value.
     */
    private static ForgeConfigSpec.ConfigValue<? extends String> downableCooldownIconPosition;
    public static ForgeConfigSpec.IntValue downableCooldownIconOffsetX;
    public static ForgeConfigSpec.IntValue downableCooldownIconOffsetY;

    public static ForgeConfigSpec.BooleanValue markDisconnectButtonWhenAutoGiveUpOnJoinWorldIsActive;



    static
    {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();

        // setupConfig must run before build(), because the spec contains only the values already
        // defined on the builder.
        setupConfig(configBuilder);

        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder)
    {
        builder.comment("Client sided options.");

        downableCooldownIconPosition = builder
                .comment("The position of the icon which shows when a player's ability to go in the downed state is on cooldown.'")
                .comment("disabled|besideToolbar|topLeft|topRight|bottomLeft|bottomRight")
                .define("downable_cooldown_icon_position", "besideToolbar");

        // The allowed range runs from -100000 to 100000000, with a default of 0.
        downableCooldownIconOffsetX = builder
                .comment("Offset the icon horizontally")
                .defineInRange("downable_cooldown_icon_offset_x", 0, -100000, 100000000);

        downableCooldownIconOffsetY = builder
                .comment("Offset the icon vertically")
                .defineInRange("downable_cooldown_icon_offset_y", 0, -100000, 100000000);

        markDisconnectButtonWhenAutoGiveUpOnJoinWorldIsActive= builder
                .comment("Offset the icon vertically")
                .define("mark_disconnect_button_when_auto_give_up_on_join_world_is_active", true);
    }

    public static DownableCooldownIconPosition getDownableCooldownIconPosition()
    {
        DownableCooldownIconPosition downableCooldownIconPosition;

        // Matching is exact and case-sensitive. "besideToolbar" and any unrecognised text, such as
        // "TopLeft", reach the default branch and give BESIDE_TOOLBAR.
        switch ((String) ClientConfig.downableCooldownIconPosition.get())
        {
            case "disabled" -> downableCooldownIconPosition = DownableCooldownIconPosition.DISABLED;
            case "topLeft" -> downableCooldownIconPosition = DownableCooldownIconPosition.TOP_LEFT;
            case "topRight" -> downableCooldownIconPosition = DownableCooldownIconPosition.TOP_RIGHT;
            case "bottomLeft" -> downableCooldownIconPosition = DownableCooldownIconPosition.BOTTOM_LEFT;
            case "bottomRight" -> downableCooldownIconPosition = DownableCooldownIconPosition.BOTTOM_RIGHT;
            default -> downableCooldownIconPosition = DownableCooldownIconPosition.BESIDE_TOOLBAR;
        }

        return downableCooldownIconPosition;
    }
}
