/*
 * Armor piece whose tooltip and right-click use stay off until its stack's level component reaches
 * 4, and which bonds with other id-carrying items when it is stored in a container. onItemStored
 * gives id-less container items a random id and picks a random partner with a different id. It
 * then compares the levels the two record for each other in their int maps. If the partner's level
 * is higher, the stored item copies it; otherwise its own level rises by one and is written onto a
 * paper as the partner id and level, with a name built through the nearest player.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntIntImmutablePair;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.Optionull;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BondingArmorItem extends HumanoidArmorItem implements ExoItemBehavior {
    private static final Style HOVER_STYLE;
    /**
     * Compared against the intLevel component, which counts as 0 when absent; at level 3, for
     * example, no tooltip lines appear and use passes.
     */
    private static final int MIN_BOND_LEVEL = 4;

    public BondingArmorItem(ArmorMaterial material, ArmorType type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> output, TooltipFlag tooltipFlag) {
        if (stack.getOrDefault(DataComponents2.intLevel, 0) < MIN_BOND_LEVEL) {
            return;
        }

        output.accept(ComponentUtils.mergeStyles(Component.translatable(LOOKUP_STRINGS[0]), HOVER_STYLE));
        output.accept(ComponentUtils.mergeStyles(Component.translatable(
                LOOKUP_STRINGS[1],
                Component.translatable(LOOKUP_STRINGS[2])), HOVER_STYLE));
    }

    @Override
    public void onItemStored(ItemStack stored, Level level, BlockPos pos, Container container) {
        List<ItemStack> paperItems = ContainerItems.filterItems(container, stack -> stack.has(ModDataComponents.ITEM_ID));
        for (var paperItem : paperItems) {
            // An id of 0 counts as unassigned, so such stacks get a fresh random int before any
            // comparison.
            if (paperItem.get(ModDataComponents.ITEM_ID) == 0) {
                paperItem.set(ModDataComponents.ITEM_ID, level.getRandom().nextInt());
            }
        }

        int itemId = stored.get(ModDataComponents.ITEM_ID);
        // Drops every stack sharing the stored item's id, so an item never bonds with itself or
        // with a copy carrying the same id.
        paperItems.removeIf(paperItem -> {
            int id = paperItem.get(ModDataComponents.ITEM_ID);
            if (id == itemId) {
                return true;
            } else {
                return false;
            }
        });
        if (paperItems.isEmpty()) return;

        ItemStack paperItem = paperItems.get(level.getRandom().nextInt(paperItems.size()));
        int pairId = paperItem.get(ModDataComponents.ITEM_ID);

        // Each int map is keyed by partner id and holds the bond level; a missing map becomes an
        // empty one, and a missing entry reads as -1.
        var pairs = paperItem.getOrDefault(DataComponents2.intMapComponent, new Int2IntOpenHashMap());
        var equipmentPairs = stored.getOrDefault(DataComponents2.intMapComponent, new Int2IntOpenHashMap());

        int pairLevel = pairs.getOrDefault(itemId, -1);
        int bondLevel = equipmentPairs.getOrDefault(pairId, -1);

        // Example: the partner records 3 for this item while this item records 1, so this item
        // takes 3 and returns without touching any paper; with 2 and 2 the level becomes 3 below,
        // and with both -1 it becomes 0.
        if (pairLevel > bondLevel) {
            equipmentPairs.put(pairId, pairLevel);
            stored.set(DataComponents2.intMapComponent, equipmentPairs);
            return;
        }

        int newLevel = bondLevel + 1;
        // The name argument is the nearest player within 4 blocks of the block's center, or null
        // when there is none.
        var levelName = buildLevelName(newLevel, level.getNearestPlayer(
                Vec3.atCenterOf(pos).x(), Vec3.atCenterOf(pos).y(), Vec3.atCenterOf(pos).z(),
                4.0,
                false)
        );
        // An empty name stops here, before the new level is saved, so the bond does not advance.
        if (levelName.isEmpty()) return;

        equipmentPairs.put(pairId, newLevel);
        stored.set(DataComponents2.intMapComponent, equipmentPairs);
        var paperPairs = ContainerItems.filterItems(container, stack -> stack.is(Items.PAPER));
        // Keep only papers without a pair or with a pair belonging to one of the two items
        paperPairs.removeIf(stack -> {
            // A paper with no pair component is dropped from the candidates, as is one whose first
            // value names neither item.
            if (!stack.has(DataComponents2.intPairComponent)) {
                return true;
            }
            var pair = stack.get(DataComponents2.intPairComponent);
            if (pair.firstInt() == itemId || pair.firstInt() == pairId) {
                return false;
            } else {
                return true;
            }
        });

        ItemStack pairsPapers;
        // With no candidate a new paper is added, and a negative result from addToContainer ends
        // the call, though the raised level is already stored on the item.
        if (paperPairs.isEmpty()) {
            pairsPapers = new ItemStack(Items.PAPER);
            if (ContainerItems.addToContainer(container, pairsPapers) < 0) return;
        } else
            pairsPapers = paperPairs.get(level.getRandom().nextInt(paperPairs.size()));

        // Overwrites the chosen paper's pair and custom name with the partner id, the new level
        // and the built name.
        pairsPapers.set(DataComponents2.intPairComponent, new IntIntImmutablePair(pairId, newLevel));
        pairsPapers.set(DataComponents.CUSTOM_NAME, levelName.get());
    }

    private static Optional<MutableComponent> buildLevelName(int level, @Nullable Player player) {
        // The decimal level itself is the translation key, taking as its argument the player's
        // display name or, with no player, a fixed translated fallback.
        var text = String.valueOf(level);
        var replacement = Optionull.mapOrDefault(player, Player::getDisplayName, Component.translatable(LOOKUP_STRINGS[3]));
        var component = Component.translatable(text, replacement);
        
        // Resolved text starting with table entry 4 yields empty, which makes the caller skip the
        // bond step.
        if (component.getString().startsWith(LOOKUP_STRINGS[4])) {
            return Optional.empty();
        }

        return Optional.of(component);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The inherited use runs only at level 4 or more.
        if (player.getItemInHand(hand).getOrDefault(DataComponents2.intLevel, 0) >= MIN_BOND_LEVEL) {
            return super.use(level, player, hand);
        }

        return InteractionResult.PASS;
    }

    // Decodes an entry of the obfuscated string table
    private static String decodeString(char[] src, long seed, int key) {
      int currentKey = key;
      // Works in place on src: each char is XORed with the seed's low 32 bits, the running key and
      // the complement of its index, then the key rotates left by 3 and mixes in the index times a
      // constant, and the seed mixes in the index.
      for (int i = 0; i < src.length; i++) {
         src[i] ^= (char)(((int)seed) ^ (int)currentKey ^ (~i));
         currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 1850440538);
         seed ^= i;
      }
      return new String(src);
   }
private static void fillStringTable() {
      LOOKUP_STRINGS[0] = decodeString("".toCharArray(), 0xd1528c69a4b10d5eL ^ 0x88b9ed8a19db3d78L, -1029637075);
      LOOKUP_STRINGS[1] = decodeString("".toCharArray(), 0x4247e76e8d767303L ^ 0x52a9ef8d37762b10L, -22785848);
      LOOKUP_STRINGS[2] = decodeString("".toCharArray(), 0xd0aea0d26c9b7894L ^ 0x96f88d92ffe27326L, -950497141);
      LOOKUP_STRINGS[3] = decodeString("".toCharArray(), 0x153c755dcc2a253fL ^ 0x3c0c3aea342b0df7L, 604952747);
      LOOKUP_STRINGS[4] = decodeString("".toCharArray(), 0xb06a15f0e452b52fL ^ 0x3a05f6f5d31e7c28L, -180974671);
   }

   private static void initStringTable() {
      LOOKUP_STRINGS = new String[5];
      fillStringTable();
   }

   private static String[] LOOKUP_STRINGS;
static {
        initStringTable(); 
        HOVER_STYLE = Style.EMPTY.withColor(ChatFormatting.DARK_PURPLE).withItalic(true);
    }
}
