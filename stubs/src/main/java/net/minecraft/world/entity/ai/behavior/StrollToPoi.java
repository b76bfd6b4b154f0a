// Stand-in for Minecraft's StrollToPoi: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class StrollToPoi {
}
