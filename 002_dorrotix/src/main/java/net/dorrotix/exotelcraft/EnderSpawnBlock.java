/*
 * Implements a block that, on server random ticks, may spawn one mob or item at its position. On
 * the client it shows enchant particles and occasionally plays a witch sound. Spawning is skipped
 * while any living entity is inside this block or the block above it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class EnderSpawnBlock extends Block {
    public static final MapCodec<EnderSpawnBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(propertiesCodec()).apply(instance, EnderSpawnBlock::new));
    protected MapCodec<EnderSpawnBlock> codec() {
        return CODEC;
    }

    public EnderSpawnBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        super.randomTick(pState, pLevel, pPos, pRandom);

        // Nothing spawns while a living entity occupies the block or the space above it
        List<Entity> entities = pLevel.getEntities(null, AABB.encapsulatingFullBlocks(pPos, pPos.relative(Direction.UP)));
        // Counts only living entities, so non-living entities such as dropped items in the box do
        // not block spawning.
        int i = 0;
        if(!entities.isEmpty()) {
            for (Entity entity : entities) {
                if (entity instanceof LivingEntity) {
                    i++;
                }
            }
        }
        if(i>0) {
            return;
        }
        // Only 1 in 20 random ticks that pass the occupancy check go on to spawn anything.
        if(pRandom.nextInt(20) == 0) {
            // The roll is 0 to 999. Values 0 to 499 (50%) spawn an enderman and 500 to 899 (40%) a
            // rider monster. Values 900 to 979 (8%) drop a poisonous potato item, 999 alone (0.1%)
            // spawns a ghast, and 980 to 998 (1.9%) spawn a batato.
            int chance = pRandom.nextInt(1000);
            if (chance < 500) {
                pLevel.addFreshEntity(EntityType.ENDERMAN.create(pLevel, enderMan -> {}, pPos, EntitySpawnReason.NATURAL, true, false));
            } else if (chance < 900) {
                pLevel.addFreshEntity(ModEntities.RIDER_MONSTER.create(pLevel, enderMan -> {}, pPos, EntitySpawnReason.NATURAL, true, false));
            } else if (chance < 980) {
                // The item entity gets its stack through the configure callback, before it is
                // added to the level.
                pLevel.addFreshEntity(EntityType.ITEM.create(pLevel, enderMan -> {
                    enderMan.setItem(new ItemStack(Items.POISONOUS_POTATO));
                }, pPos, EntitySpawnReason.NATURAL, true, false));
            } else if(chance == 999) {
                // The ghast is placed two blocks above this block, while every other outcome
                // spawns at the block's own position.
                pLevel.addFreshEntity(EntityType.GHAST.create(pLevel, ghast -> {}, pPos.relative(Direction.UP, 2), EntitySpawnReason.NATURAL, true, false));
            } else {
                pLevel.addFreshEntity(ModEntities.BATATO.create(pLevel, enderMan -> {}, pPos, EntitySpawnReason.NATURAL, true, false));
            }
        }
    }
    @Override
    public void animateTick(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        // On 1 in 500 animation ticks, the sound plays at the block's centre at half volume, with
        // a pitch in the range 0.3 to just under 0.7.
        if (pRandom.nextInt(500) == 0) {
            pLevel.playLocalSound((double)pPos.getX() + (double)0.5F, (double)pPos.getY() + (double)0.5F, (double)pPos.getZ() + (double)0.5F, SoundEvents.WITCH_AMBIENT, SoundSource.BLOCKS, 0.5F, pRandom.nextFloat() * 0.4F + 0.3F, false);
        }

        // Half of all animation ticks emit one particle. It appears anywhere across the block
        // horizontally and between 0.5 and 1.5 above its base. Its horizontal speeds fall in
        // [-0.25, 0.25) and its vertical speed in (-0.75, 0.75].
        if (pRandom.nextInt(2) == 0) {
            double d0 = pPos.getX() + pRandom.nextDouble();
            double d1 = pPos.getY() + 0.5 + pRandom.nextDouble();
            double d2 = pPos.getZ() + pRandom.nextDouble();
            double d3 = (pRandom.nextFloat() - 0.5) * 0.5;
            double d4 = -(pRandom.nextFloat() - 0.5) * 1.5;
            double d5 = (pRandom.nextFloat() - 0.5) * 0.5;
            pLevel.addParticle(ParticleTypes.ENCHANT, d0, d1, d2, d3, d4, d5);
        }

    }
}
