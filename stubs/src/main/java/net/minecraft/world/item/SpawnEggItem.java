// Stand-in for Minecraft's SpawnEggItem: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    public SpawnEggItem(Item.Properties properties) {
        this(null, properties);
    }

    public SpawnEggItem(EntityType<?> type, Item.Properties properties) {
        super(properties.spawnEgg(type));
        this.type = type;
    }

    public static EntityType<?> getType(ItemStack stack) {
        return stack.getItem() instanceof SpawnEggItem egg ? egg.type : null;
    }

    /**
     * The empty body spawns nothing, unlike Minecraft.
     */
    public static void spawnMob(EntityType<?> type, LivingEntity user, ItemStack stack, Level level, BlockPos pos, boolean shouldOffsetY, boolean shouldOffsetYMore) {
    }
}
