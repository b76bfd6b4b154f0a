// Stand-in for Minecraft's Cow: only the members this mod uses.
package net.minecraft.world.entity.animal;

public class Cow {
}
