/*
 * Turns a carried item entity's stack into its smelting result when the entity's box overlaps a
 * chosen block. LAVA counts any lava block in the box, and FIRE also requires the fire block's
 * shape to overlap the entity box. tryApply delegates to convertBlocksAround, which looks up and
 * caches the smelting result on first use, scans the block positions the box spans, and swaps the
 * stack on the first match. getValue supplies the stack that gets placed.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;

// Smelts a carried item that touches lava or fire: the item becomes what it would smelt into.
public class BlockPredicatesHelper implements BlockInteractionAction {
    public static final BehaviorType LAVA = BehaviorType.create((arg) -> new BlockPredicatesHelper(Blocks.LAVA, ItemStack.EMPTY));
    public static final BehaviorType FIRE = BehaviorType.create((arg) ->
            new BlockPredicatesHelper(Blocks.FIRE, ItemStack.EMPTY){
                @Override
                protected final boolean collidesWith(Entity entity, ServerLevel serverLevel, BlockPos blockPos, BlockState blockState) {
                    // Moves the fire block's local shape to world space at blockPos and intersects
                    // it with the entity box, so only a real overlap counts, not merely sharing a
                    // block cell.
                    return Shapes.joinIsNotEmpty(blockState.getShape(serverLevel, blockPos, CollisionContext.of(entity, false)).move(blockPos), Shapes.create(entity.getBoundingBox()), BooleanOp.AND);
                }
                @Override
                public final Object getValue() {
                    return super.getSmeltedResult();
                }
            });

    /**
     * Empty until the first convertBlocksAround call; afterwards it holds the smelting result, or
     * ItemStack.EMPTY when no recipe matched, and is not recomputed on later calls to this
     * instance.
     */
    private Optional<ItemStack> smeltedResult = Optional.empty();
    private final Block block;
    private final ItemStack stack;

    BlockPredicatesHelper(Block block, ItemStack stack) {
        this.block = block;
        this.stack = stack;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity itemEntity) {
        return true;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity itemEntity, ServerLevel level, int tick) {
        return this.convertBlocksAround(itemEntity, level);
    }

    // Any block of the kind inside the entity's box counts as touching it.
    protected boolean collidesWith(Entity entity, ServerLevel serverLevel, BlockPos blockPos, BlockState blockState) {
        return true;
    }

    public boolean convertBlocksAround(CarriedBlockEntity itemEntity, ServerLevel level) {
        if (smeltedResult.isEmpty()) {
            SingleRecipeInput input = new SingleRecipeInput(itemEntity.getStack());
            // When no smelting recipe matches the entity's current stack, the cache becomes an
            // empty stack, so later calls skip the lookup and do nothing.
            smeltedResult = level.recipeAccess()
                    .getRecipeFor(RecipeType.SMELTING, input, level)
                    .map(holder -> holder.value().assemble(input))
                    .or(() -> Optional.of(ItemStack.EMPTY));
        }
        // An empty result means no recipe, so this returns false without scanning any blocks.
        if(!getSmeltedResult().isEmpty()) {
            // betweenClosedStream yields every block position the bounding box covers; findFirst
            // stops at the first position that holds the target block and passes collidesWith.
            Optional<BlockPos> touched = BlockPos.betweenClosedStream(itemEntity.getBoundingBox()).filter(blockPos -> {
                BlockState state = level.getBlockState(blockPos);
                return state.is(this.block) && this.collidesWith(itemEntity, level, blockPos, state);
            }).findFirst();
            if (touched.isEmpty()) return false;
            // Copies so each converted entity gets its own stack instead of sharing the cached
            // one.
            itemEntity.setStack(((ItemStack) this.getValue()).copy());
            return true;
        }
        return false;
    }

    public ItemStack getSmeltedResult() {
        // Optional.get throws NoSuchElementException if this runs before convertBlocksAround has
        // filled the cache.
        return smeltedResult.get();
    }

    public Object getValue() {
        return getSmeltedResult();
    }
}
