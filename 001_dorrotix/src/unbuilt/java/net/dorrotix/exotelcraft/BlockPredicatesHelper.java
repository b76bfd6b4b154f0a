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

public class BlockPredicatesHelper extends ConcreteFunction.ItemStackConversion {
    public static final BehaviorProvider LAVA = BehaviorProvider.ofFunction((arg) -> new BlockPredicatesHelper(Blocks.LAVA, ItemStack.EMPTY));
    public static final BehaviorProvider FIRE = BehaviorProvider.ofFunction((arg) ->
            new BlockPredicatesHelper(Blocks.FIRE, ItemStack.EMPTY){
                @Override
                protected final boolean collidesWith(Entity entity, ServerLevel serverLevel, BlockPos blockPos, BlockState blockState) {
                    return Shapes.joinIsNotEmpty(blockState.getShape(serverLevel, blockPos, CollisionContext.of(entity, false)).move(blockPos), Shapes.create(entity.getBoundingBox()), BooleanOp.AND);
                }
                @Override
                public final Object getValue() {
                    return super.getSmeltedResult();
                }
            });

    private Optional<ItemStack> smeltedResult = Optional.empty();

    BlockPredicatesHelper(Block block, ItemStack stack) {
        super(block, stack);
    }

    @Override
    public boolean convertBlocksAround(ItemTags2 itemEntity, ServerLevel level) {
        if (smeltedResult.isEmpty()) {
            SingleRecipeInput input = new SingleRecipeInput(itemEntity.getStack());
            smeltedResult = level.recipeAccess()
                    .getRecipeFor(RecipeType.SMELTING, input, level)
                    .map(holder -> holder.value().assemble(input))
                    .or(() -> Optional.of(ItemStack.EMPTY));
        }
        if(!getSmeltedResult().isEmpty())
            return super.convertBlocksAround(itemEntity, level);
        return false;
    }

    public ItemStack getSmeltedResult() {
        return smeltedResult.get();
    }

    @Override
    public Object getValue() {
        return getSmeltedResult();
    }
}
