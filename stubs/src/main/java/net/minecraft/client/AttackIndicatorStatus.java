// Stand-in for Minecraft's AttackIndicatorStatus: only the members this mod uses.
package net.minecraft.client;

public enum AttackIndicatorStatus {
    OFF, CROSSHAIR, HOTBAR
}
