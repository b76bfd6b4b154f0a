// Stand-in for Minecraft's IronGolem: only the members this mod uses.
package net.minecraft.world.entity.animal.golem;

public class IronGolem {
}
