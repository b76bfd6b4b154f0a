/*
 * Block that shows ambient effects on the client and spawns things on random ticks. animateTick
 * now and then plays a witch sound and often emits enchant particles. randomTick does nothing
 * while any living entity occupies the block or the space above it. Otherwise it has a
 * one-in-twenty chance to spawn a single entity, picked by a roll from 0 to 999.
 */
package net.dorrotix.exotelcraft;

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
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class SpawningBlock extends Block {
    public SpawningBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void animateTick(BlockState blockState, Level level, BlockPos pos, RandomSource random) {
        // There is one chance in 500 per animation tick, and the pitch falls between 0.3 and 0.5.
        if (random.nextInt(500) == 0) {
            level.playLocalSound((double)pos.getX() + (double)0.5F, (double)pos.getY() + (double)0.5F, (double)pos.getZ() + (double)0.5F, SoundEvents.WITCH_AMBIENT, SoundSource.BLOCKS, 0.5F, random.nextFloat() * 0.2F + 0.3F, false);
        }

        if (random.nextInt(2) == 0) {
            double d = (double)pos.getX() + random.nextDouble();
            double d1 = (double)pos.getY() + 0.5 + random.nextDouble();
            double d2 = (double)pos.getZ() + random.nextDouble();
            // Horizontal speeds range from -0.25 to 0.25, and the vertical speed below ranges from
            // -0.75 to 0.75.
            double d3 = (random.nextFloat() - 0.5) * 0.5;
            double d4 = -(random.nextFloat() - 0.5) * 1.5;
            double d5 = (random.nextFloat() - 0.5) * 0.5;
            level.addParticle(ParticleTypes.ENCHANT, d, d1, d2, d3, d4, d5);
        }
    }

    @Override
    protected void randomTick(BlockState blockState, ServerLevel level, BlockPos pos, RandomSource random) {
        super.randomTick(blockState, level, pos, random);

        // The box covers this block and the block above it, so an entity overlapping either one
        // counts.
        List<Entity> entitiesInAbove = level.getEntities(null, (AABB.encapsulatingFullBlocks(pos, pos.relative(Direction.UP))));
        int entities = 0;
        if(!entitiesInAbove.isEmpty()){
            for(Entity entity : entitiesInAbove){
                if(entity instanceof LivingEntity){
                    entities++;
                }
            }
        }
        if(entities>0){
            return;
        }
        if(random.nextInt(20) == 0){
        // Roll table: 0 to 499 gives an enderman (50%), 500 to 899 a rider monster (40%), 900 to
        // 979 a poisonous potato item (8%), 999 a ghast (0.1%), and 980 to 998 a batato (1.9%).
        int i = random.nextInt(1000);
        if(i < 500) {
            level.addFreshEntity(EntityTypes.ENDERMAN.create(level, enderman -> {}, pos, EntitySpawnReason.NATURAL, true, false));
        }else if(i<900){
            level.addFreshEntity(ModEntities.RIDER_MONSTER.create(level, duskWarden -> {}, pos, EntitySpawnReason.NATURAL, true, false));
        }else if(i<980){
            level.addFreshEntity(EntityTypes.ITEM.create(level, item -> item.setItem(new ItemStack(Items.POISONOUS_POTATO)), pos, EntitySpawnReason.NATURAL, true, false));
        }else if(i == 999){
            // Only the ghast spawns two blocks above this block instead of at its position.
            level.addFreshEntity(EntityTypes.GHAST.create(level, ghast -> {}, pos.relative(Direction.UP, 2), EntitySpawnReason.NATURAL, true, false));
        }else{
            level.addFreshEntity(ModEntities.BATATO.create(level, glowMoth -> {}, pos, EntitySpawnReason.NATURAL, true, false));
        }
        }
    }
}
