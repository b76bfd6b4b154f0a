package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public class FeatureFlags3 {
    public static boolean isBlockAllowed(Block block) {
        if (block == ModBlocks.guardedBlockOne) {
            if (ExotelMod.getInstance().unlockAll) {
                return true;
            } else {
                return ModToggles.cavernEntry.getDefault();
            }
        } else if (block == ModBlocks.guardedBlockTwo) {
            if (ExotelMod.getInstance().unlockAll) {
                return true;
            } else {
                return ModToggles.frozenEntry.getDefault();
            }
        } else if (block == ModBlocks.guardedBlockThree) {
            if (ExotelMod.getInstance().unlockAll) {
                return true;
            } else {
                return ModToggles.gardenEntry.getDefault();
            }
        } else if (block == ModBlocks.guardedBlockFour) {
            return ModToggles.ruinEntry.getDefault();
        } else if (block == ModBlocks.flaggedBlock01) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock02) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock03) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock04) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock05) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock06) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock07) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock08) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock09) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock10) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock11) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock12) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.flaggedBlock13) {
            return ExotelMod.getInstance().extraContent;
        } else if (block == ModBlocks.structureBlock01) {
            return ExotelMod.getInstance().structureRuleActive;
        } else if (block == ModBlocks.structureBlock02) {
            return ExotelMod.getInstance().structureRuleActive;
        } else if (block == ModBlocks.structureBlock03) {
            return ExotelMod.getInstance().structureRuleActive;
        } else if (block == ModBlocks.structureBlock04) {
            return ExotelMod.getInstance().structureRuleActive;
        } else if (block == ModBlocks.excludedBlock01) {
            return false;
        } else if (block == ModBlocks.excludedBlock02) {
            return false;
        } else if (block == ModBlocks.excludedBlock03) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isItemAllowed(Item item) {
        if (item instanceof BlockItem) {
            return isBlockAllowed(((BlockItem) item).getBlock());
        } else {
            if (item == ModItems.gatedItem) {
                return ModToggles.ruinEntry.getDefault();
            } else if (item == ModItems.flaggedItem01) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem02) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem03) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem04) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem05) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem06) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem07) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem08) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem09) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem10) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.flaggedItem11) {
                return ExotelMod.getInstance().extraContent;
            } else if (item == ModItems.structureItem) {
                return ExotelMod.getInstance().structureRuleActive;
            } else {
                return true;
            }
        }
    }

    public static boolean isEnchantmentAllowed(ResourceKey<@NotNull Enchantment> enchantment) {
        if (enchantment == ModEnchantments.flaggedEnchantment) {
            return ExotelMod.getInstance().extraContent;
        }
        return true;
    }

    public static boolean isStackAllowed(ItemStack itemStack) {
        return isItemAllowed(itemStack.getItem());
    }
}
