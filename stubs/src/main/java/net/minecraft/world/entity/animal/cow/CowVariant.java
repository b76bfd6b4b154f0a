// Stand-in for Minecraft's CowVariant: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

public class CowVariant {
    public static class ModelType {
    }
}
