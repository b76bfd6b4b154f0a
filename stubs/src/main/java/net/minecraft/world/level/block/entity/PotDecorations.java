// Stand-in for Minecraft's PotDecorations: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import java.util.Optional;
import net.minecraft.world.item.Item;

public record PotDecorations(Optional<Item> back, Optional<Item> left, Optional<Item> right, Optional<Item> front) {
    public PotDecorations(Item back, Item left, Item right, Item front) {
        this(Optional.ofNullable(back), Optional.ofNullable(left), Optional.ofNullable(right), Optional.ofNullable(front));
    }
}
