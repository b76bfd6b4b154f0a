// Stand-in for Minecraft's DeltaTracker: only the members this mod uses.
package net.minecraft.client;

public class DeltaTracker {
}
