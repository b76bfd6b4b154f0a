/*
 * A directional block that, on each scheduled tick, pulls one item from the neighbour opposite its
 * facing. It then places that item as a block, or drops it as an item entity, at the neighbour in
 * its facing direction. tryTransferItem finds containers at a position through getContainersAt,
 * takes one item from the first slot that has any, and falls back to a loose item entity found by
 * findItemEntity. A consumer passed in decides whether the item was used. insertIntoContainers
 * goes the other way, pushing a stack into the first container that takes all of it.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.ticks.TickPriority;

import org.jspecify.annotations.Nullable;

public class ItemTransferBlock extends TriggeredDirectionalBlock {
    public ItemTransferBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public TickPriority getTickPriority() {
        // Scheduled ticks due on the same game tick at higher priorities run before this one.
        return TickPriority.EXTREMELY_LOW;
    }

    // Takes one item from behind and places it as a block in front, or drops it there if it cannot be placed.
    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Despite the names, frontBlock is the source cell behind the facing and backBlock is the
        // output cell the block faces.
        Direction opposite = state.getValue(facing).getOpposite();
        Direction direction = state.getValue(facing);
        final BlockPos frontBlock = pos.relative(opposite);
        final BlockPos backBlock = pos.relative(direction);

        ItemTransferBlock.tryTransferItem(level, frontBlock, opposite, itemStack -> {
            // An empty stack is refused so the source keeps it.
            if (itemStack.isEmpty()) {
                return false;
            } else {
                Item item;
                boolean block;
                if ((item = itemStack.getItem()) instanceof BlockItem) {
                    final SidedPlaceContext pUseOnInformation = new SidedPlaceContext(level, InteractionHand.MAIN_HAND, itemStack, new BlockHitResult(Vec3.atCenterOf(backBlock), opposite, backBlock, false));
                    // Placement aims at the centre of the output cell; only a result that consumes
                    // the action counts as placed.
                    block = (((BlockItem) item).place(pUseOnInformation).consumesAction());
                } else {
                    block = false;
                }

                if (!block) {
                    // Lowers the spawn point by half the item entity's height so the entity's
                    // centre sits at the cell's centre.
                    final double d = EntityTypes.ITEM.getHeight() / (double) 2F;
                    final double d1 = (double) backBlock.getX() + (double) 0.5F;
                    final double d2 = (double) backBlock.getY() + (double) 0.5F - d;
                    final double d3 = (double) backBlock.getZ() + (double) 0.5F;
                    ItemEntity itemEntity = new ItemEntity(level, d1, d2, d3, itemStack);
                    itemEntity.setDefaultPickUpDelay();
                    level.addFreshEntity(itemEntity);
                }

                // Whether placed or dropped, the item counts as used, so the source loses it.
                return true;
            }
        });
    }

    public static boolean insertIntoContainers(Level level, BlockPos pos, Direction direction, ItemStack stack) {
        for (Container container : ItemTransferBlock.getContainersAt(level, pos)) {
            // addItem returns what didn't fit. Success needs an empty remainder from a single
            // container, and containers are tried in list order.
            if (!HopperBlockEntity.addItem(null, container, stack, direction).isEmpty()) continue;

            return true;
        }

        return false;
    }

    /**
     * Returns true once an item has been found and offered, whether or not the consumer accepted
     * it; it returns false only when the position has nothing to give.
     */
    public static boolean tryTransferItem(Level level, BlockPos pos, Direction direction, Function<ItemStack, Boolean> consumer) {
        for (Container container : ItemTransferBlock.getContainersAt(level, pos)) {
            // anyMatch stops at the first slot that yields an item, so at most one item moves per
            // call. The slots come from the hopper rules for this side.
            if (Arrays.stream(HopperBlockEntity.getSlots(container, direction)).anyMatch(slot -> {
                ItemStack itemstack;
                if (!(itemstack = container.removeItem(slot, 1)).isEmpty()) {
                    // The consumer gets a copy, so whatever it does to that stack doesn't touch
                    // the removed one.
                    if (consumer.apply(itemstack.copy())) {
                        // Marks the container dirty so the removal is saved.
                        container.setChanged();
                    } else {
                        container.setItem(slot, itemstack);
                    }

                    return true;
                } else {
                    return false;
                }
            })) {
                return true;
            }
        }

        ItemEntity itementity;
        ItemStack itemstack1;
        // Only reached when no container slot gave an item, so containers take precedence over
        // loose items.
        if ((itementity = ItemTransferBlock.findItemEntity(level, pos)) != null && !(itemstack1 = itementity.getItem()).isEmpty()) {
            // The entity shrinks only after the consumer accepts; true is still returned on
            // refusal, since an item was found.
            if (consumer.apply(itemstack1.copyWithCount(1))) {
                itemstack1.shrink(1);
                if (itemstack1.getCount() <= 0) {
                    itementity.discard();
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public static List<Container> getContainersAt(Level level, BlockPos blockPos) {
        final BlockState blockstate = level.getBlockState(blockPos);
        final Block block = blockstate.getBlock();
        // Block-level containers come first; a null from getContainer falls through to the entity
        // search.
        if (block instanceof WorldlyContainerHolder) {
            WorldlyContainer worldlycontainer;
            if ((worldlycontainer = ((WorldlyContainerHolder) block).getContainer(blockstate, level, blockPos)) != null) {
                return List.of(worldlycontainer);
            }
        } else if (blockstate.hasBlockEntity()) {
            final BlockEntity blockentity;
            if ((blockentity = level.getBlockEntity(blockPos)) instanceof Container) {
                final Container container2;
                container2 = (Container) blockentity;
                if (container2 instanceof ChestBlockEntity && block instanceof ChestBlock) {
                    Container container1;
                    // For chests, ChestBlock.getContainer is asked so that a double chest is seen
                    // as one combined container; a null here also falls through.
                    if ((container1 = ChestBlock.getContainer((ChestBlock) block, blockstate, level, blockPos, true)) != null) {
                        return List.of(container1);
                    }
                } else {
                    return List.of(container2);
                }
            }
        }

        final List<Container> list = new ArrayList<>();

        // Entities at the position are the last resort. The selector and the instanceof check keep
        // only container entities, and the list may be empty.
        for (Entity container2 : level.getEntities((Entity) null, ItemTransferBlock.getCenteredBox(blockPos), EntitySelector.CONTAINER_ENTITY_SELECTOR)) {
            if (container2 instanceof Container) {
                list.add((Container) container2);
            }
        }

        return list;
    }

    public static @Nullable ItemEntity findItemEntity(Level level, BlockPos pos) {
        final List<ItemEntity> list;
        // First living item entity in the box, or null when there is none; which one comes first
        // rests on the level's query order.
        return (list = level.getEntitiesOfClass(ItemEntity.class, ItemTransferBlock.getCenteredBox(pos), EntitySelector.ENTITY_STILL_ALIVE)).size() > 0 ? list.get(0) : null;
    }

    private static AABB getCenteredBox(BlockPos pos) {
        // Just under one block on each axis and centred, so entities that only touch the cell's
        // faces from neighbouring cells aren't caught.
        return AABB.ofSize(Vec3.atCenterOf(pos), 0.9999999, 0.9999999, 0.9999999);
    }
}
