/*
 * Destroys dropped items that sink into a cauldron-style block. When an item entity overlaps a
 * thin height band near the block's base and its stack carries itemTag4, the entity is killed, on
 * the server only. The block uses the empty-bucket interaction table and never reports itself as
 * full.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ItemShredderBlock extends CustomCauldronBlock {
    public static final MapCodec<ItemShredderBlock> CODEC = simpleCodec(ItemShredderBlock::new);
    public ItemShredderBlock(BlockBehaviour.Properties properties) {
        super(properties, CauldronInteraction.EMPTY_BUCKET_INTERACTIONS);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier e, boolean sthng) {
        // The entity's feet must be below pos.y+0.375 and its box top above pos.y+0.25. For a
        // block at y=64, an item at y=64.1 with its top at 64.35 qualifies, but one at y=64.5 does
        // not.
        if (entity.getY() < pos.getY() + 0.375D && entity.getBoundingBox().maxY > pos.getY() + 0.25D && entity instanceof ItemEntity itemEntity) {
            if (itemEntity.getItem().is(ExotelcraftTags.itemTag4) && level instanceof ServerLevel serverLevel) itemEntity.kill(serverLevel);
        }
    }
    
    @Override
    public boolean isFull(BlockState state) {
        return false;
    }

    @Override
    public MapCodec<ItemShredderBlock> codec() {
        return CODEC;
    }
}
