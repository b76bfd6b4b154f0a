// Stand-in for Minecraft's ToolMaterial: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Item> repairItems) {
    /**
     * Both tags are null here, unlike Minecraft's wooden-tool tags.
     */
    public static final ToolMaterial WOOD = new ToolMaterial(null, 59, 2.0F, 0.0F, 15, null);

    public Item.Properties applySwordProperties(Item.Properties properties, float attackDamage, float attackSpeed) {
        return properties.sword(this, attackDamage, attackSpeed);
    }
}
