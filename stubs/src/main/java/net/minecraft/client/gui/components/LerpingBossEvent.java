// Stand-in for Minecraft's LerpingBossEvent: only the members this mod uses.
package net.minecraft.client.gui.components;

public class LerpingBossEvent {
}
