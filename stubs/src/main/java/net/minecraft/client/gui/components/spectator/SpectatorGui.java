// Stand-in for Minecraft's SpectatorGui: only the members this mod uses.
package net.minecraft.client.gui.components.spectator;

public class SpectatorGui {
}
