// Stand-in for Minecraft's AttributeSupplier: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
    }
}
