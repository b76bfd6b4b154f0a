// Stand-in for Minecraft's SetEntityLookTarget: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class SetEntityLookTarget {
}
