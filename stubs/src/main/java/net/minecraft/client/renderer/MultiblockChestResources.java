// Stand-in for Minecraft's MultiblockChestResources: only the members this mod uses.
package net.minecraft.client.renderer;

import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.ChestType;

public record MultiblockChestResources<T>(T single, T left, T right) {
    public <R> MultiblockChestResources<R> map(Function<T, R> mapper) {
        return new MultiblockChestResources<>(mapper.apply(this.single), mapper.apply(this.left), mapper.apply(this.right));
    }

    public T select(ChestType type) {
        return switch (type) {
            case LEFT -> this.left;
            case RIGHT -> this.right;
            default -> this.single;
        };
    }
}
