// Stand-in for Minecraft's PolarBear: only the members this mod uses.
package net.minecraft.world.entity.animal.polarbear;

public class PolarBear {
}
