// Stand-in for Minecraft's DeathScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class DeathScreen {
    public static class TitleConfirmScreen {
    }
}
