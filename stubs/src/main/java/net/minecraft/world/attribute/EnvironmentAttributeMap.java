// Stand-in for Minecraft's EnvironmentAttributeMap: only the members this mod uses.
package net.minecraft.world.attribute;

public class EnvironmentAttributeMap {
    public static class Builder {
    }
}
