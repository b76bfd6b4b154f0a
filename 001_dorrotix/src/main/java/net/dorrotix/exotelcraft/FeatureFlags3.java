/*
 * Decides whether blocks, items, enchantments and stacks are allowed, using mod settings and
 * registry entry switches. Each check compares its argument by reference against fixed constants,
 * and anything not listed is allowed. Items that place blocks use the block rule, and stacks use
 * the item rule, so a new block needs an entry only in isBlockAllowed. The settings are read from
 * ExotelMod.getInstance() on every call rather than cached, so later changes to them apply at
 * once.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public class FeatureFlags3 {
    /**
     * Three groups exist. The first three unlockables are allowed by the global unlockAll setting
     * or by their own registry entry. LAVA_ENTRY depends only on ruinEntry, and unlockAll does not
     * override it. The EXTRA blocks follow extraContent, and the BONUS blocks follow
     * structureRuleActive.
     */
    public static boolean isBlockAllowed(Block block) {
        if (block == ModBlocks.FIRST_UNLOCKABLE) {
            if (ExotelMod.getInstance().unlockAll) {
                return true;
            } else {
                return ModRegistry.cavernEntry.isEnabled();
            }
        } else if (block == ModBlocks.SECOND_UNLOCKABLE) {
            if (ExotelMod.getInstance().unlockAll) {
                return true;
            } else {
                return ModRegistry.frozenEntry.isEnabled();
            }
        } else if (block == ModBlocks.THIRD_UNLOCKABLE) {
            if (ExotelMod.getInstance().unlockAll) {
                return true;
            } else {
                return ModRegistry.gardenEntry.isEnabled();
            }
        } else if (block == ModBlocks.LAVA_ENTRY) {
            return ModRegistry.ruinEntry.isEnabled();
        } else if (block == ModBlocks.EXTRA_BLOCK_ONE) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_TWO) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_THREE) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_FOUR) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_FIVE) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_SIX) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_SEVEN) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_EIGHT) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_NINE) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_TEN) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_ELEVEN) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_TWELVE) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.EXTRA_BLOCK_THIRTEEN) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.BONUS_BLOCK_ONE) {
            return ExotelMod.getInstance().structureRuleActive;
        } else if (block == ModBlocks.BONUS_BLOCK_TWO) {
            return ExotelMod.getInstance().structureRuleActive;
        } else if (block == ModBlocks.BONUS_BLOCK_THREE) {
            return ExotelMod.getInstance().structureRuleActive;
        } else if (block == ModBlocks.BONUS_BLOCK_FOUR) {
            return ExotelMod.getInstance().structureRuleActive;
        } else if (block == ModBlocks.DISABLED_BLOCK_ONE) {
            return false;
        } else if (block == ModBlocks.DISABLED_BLOCK_TWO) {
            return false;
        } else if (block == ModBlocks.DISABLED_BLOCK_THREE) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isItemAllowed(Item item) {
        // The BlockItem branch returns before the item list is checked, so a block item is judged
        // only by its block.
        if (item instanceof BlockItem) {
            return isBlockAllowed(((BlockItem) item).getBlock());
        } else {
            // The lava entry item uses the same registry switch as the LAVA_ENTRY block, so the
            // item and the block stay allowed or refused together.
            if (item == ModItems.LAVA_ENTRY) {
                return ModRegistry.ruinEntry.isEnabled();
            } else if (item == ModItems.EXTRA_ITEM_ONE) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_TWO) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_THREE) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_FOUR) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_FIVE) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_SIX) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_SEVEN) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_EIGHT) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_NINE) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_TEN) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.EXTRA_ITEM_ELEVEN) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.BONUS_ITEM) {
                return ExotelMod.getInstance().structureRuleActive;
            } else {
                return true;
            }
        }
    }

    public static boolean isEnchantmentAllowed(ResourceKey<@NotNull Enchantment> enchantment) {
        // The key is compared with ==, so it matches only when the same ResourceKey instance is
        // passed in. When it matches, the extraContent setting decides the answer.
        if (enchantment == EnchantmentBootstrap.MINING_KEY) {
            return ExotelMod.getInstance().extraContent;
        }
        return true;
    }

    /**
     * Only the item type is checked; the stack's count and components play no part.
     */
    public static boolean isStackAllowed(ItemStack itemStack) {
        return isItemAllowed(itemStack.getItem());
    }
}
