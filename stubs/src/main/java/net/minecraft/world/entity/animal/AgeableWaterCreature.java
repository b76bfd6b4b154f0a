// Stand-in for Minecraft's AgeableWaterCreature: only the members this mod uses.
package net.minecraft.world.entity.animal;

public class AgeableWaterCreature {
}
