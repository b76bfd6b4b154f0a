// Stand-in for Minecraft's Axolotl: only the members this mod uses.
package net.minecraft.world.entity.animal.axolotl;

public class Axolotl {
    public static class Variant {
    }
}
