// Stand-in for Minecraft's StateDefinition: only the members this mod uses.
package net.minecraft.world.level.block.state;

public class StateDefinition<T, U> {
    public static class Builder {
    }
}
