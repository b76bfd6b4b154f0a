// Stand-in for Minecraft's BlockEntityTypes: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import java.util.Set;

public class BlockEntityTypes {
    public static final BlockEntityType<BarrelBlockEntity> BARREL = new BlockEntityType<>(BarrelBlockEntity::new, Set.of());
    public static final BlockEntityType<BeehiveBlockEntity> BEEHIVE = BlockEntityType.BEEHIVE;
}
