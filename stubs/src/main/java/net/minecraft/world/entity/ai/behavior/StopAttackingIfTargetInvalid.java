// Stand-in for Minecraft's StopAttackingIfTargetInvalid: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class StopAttackingIfTargetInvalid {
}
