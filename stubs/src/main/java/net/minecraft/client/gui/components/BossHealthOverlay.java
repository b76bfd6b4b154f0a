// Stand-in for Minecraft's BossHealthOverlay: only the members this mod uses.
package net.minecraft.client.gui.components;

public class BossHealthOverlay {
}
