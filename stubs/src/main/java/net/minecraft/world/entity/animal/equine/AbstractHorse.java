// Stand-in for Minecraft's AbstractHorse: only the members this mod uses.
package net.minecraft.world.entity.animal.equine;

public class AbstractHorse {
}
