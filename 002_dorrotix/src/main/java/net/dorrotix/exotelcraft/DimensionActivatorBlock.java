/*
 * Places a portal for a dimension when a player uses a suitable item on this block. The item must
 * carry both a switch component and a dimension key. The portal block is built one block above
 * this one, one item is used up, and server players fire an advancement trigger. Any other item
 * gets the default block behaviour.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.phys.BlockHitResult;

public class DimensionActivatorBlock extends Block
{
    /**
     * The codec builds the block from its properties through the constructor, and codec() hands
     * back this shared instance.
     */
    public static final MapCodec<DimensionActivatorBlock> CODEC = simpleCodec(DimensionActivatorBlock::new);

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The switch component only has to be present; its value is never read here.
        if(stack.has(DataComponents2.boolSwitch) && stack.has(DataComponents2.levelStemKey)) {
            ResourceKey<LevelStem> key = stack.get(DataComponents2.levelStemKey);
            // This guards against a null key even after has() passed; a null key falls through to
            // default behaviour.
            if(key != null) {
                DimensionPortals.createBlock(level,pos.above(),key, true);
                stack.consume(1,player);
                // Only ServerPlayer instances fire the trigger; other Player instances still get
                // the portal and use up the item.
                if(player instanceof ServerPlayer sp) AdvancementTriggers.dimensionActivatorUsed.trigger(sp);
                return InteractionResult.SUCCESS;
            }
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    public MapCodec<? extends DimensionActivatorBlock> codec() {
        return CODEC;
    }

    public DimensionActivatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
