// Stand-in for Minecraft's BackupConfirmScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class BackupConfirmScreen {
    public static class Listener {
    }
}
