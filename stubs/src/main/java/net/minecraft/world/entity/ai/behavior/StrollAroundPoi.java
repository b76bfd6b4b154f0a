// Stand-in for Minecraft's StrollAroundPoi: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class StrollAroundPoi {
}
