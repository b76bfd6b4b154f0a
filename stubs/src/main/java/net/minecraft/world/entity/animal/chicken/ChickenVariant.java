// Stand-in for Minecraft's ChickenVariant: only the members this mod uses.
package net.minecraft.world.entity.animal.chicken;

public class ChickenVariant {
    public static class ModelType {
    }
}
