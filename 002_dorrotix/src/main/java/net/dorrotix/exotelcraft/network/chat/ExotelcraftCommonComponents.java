/*
 * Holds one shared translatable component, built once from the key selectWorld.deleteButton.
 */
package net.dorrotix.exotelcraft.network.chat;

import net.minecraft.network.chat.Component;

public class ExotelcraftCommonComponents {
    public static final Component GUI_DELETE = Component.translatable("selectWorld.deleteButton");
}
