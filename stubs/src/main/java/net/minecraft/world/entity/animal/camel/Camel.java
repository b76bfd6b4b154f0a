// Stand-in for Minecraft's Camel: only the members this mod uses.
package net.minecraft.world.entity.animal.camel;

public class Camel {
}
