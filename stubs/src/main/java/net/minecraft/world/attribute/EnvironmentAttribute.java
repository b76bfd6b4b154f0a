// Stand-in for Minecraft's EnvironmentAttribute: only the members this mod uses.
package net.minecraft.world.attribute;

public final class EnvironmentAttribute<Value> {
    EnvironmentAttribute() {
    }
}
