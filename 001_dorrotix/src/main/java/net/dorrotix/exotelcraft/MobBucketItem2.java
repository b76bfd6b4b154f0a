/*
 * Bucket item that, besides placing its fluid, releases a stored mob. On the server,
 * checkExtraContent spawns the entity from the stack and then emits an ENTITY_PLACE game event.
 * spawnFromStack restores the mob's saved data only when the spawned entity is a BucketMob. The
 * sound played on emptying is fixed per item at construction.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;

import org.jspecify.annotations.Nullable;

public class MobBucketItem2 extends BucketItem {
    private final EntityType<?> entityType;
    private final SoundEvent emptySound;

    public MobBucketItem2(EntityType<?> entityType, Fluid content, SoundEvent emptySound, Item.Properties properties) {
        super(content, properties);
        this.entityType = entityType;
        this.emptySound = emptySound;
    }

    @Override
    public void checkExtraContent(@Nullable LivingEntity player, Level level, ItemStack stack, BlockPos pos) {
        // Client levels skip this branch, so the mob and its event are created only on the server
        // side.
        if (level instanceof ServerLevel server) {
            this.spawnFromStack(server, stack, pos);
            level.gameEvent(player, GameEvent.ENTITY_PLACE, pos);
        }
    }

    @Override
    protected void playEmptySound(@Nullable LivingEntity player, LevelAccessor levelAccess, BlockPos pos) {
        // Plays at volume 1.0 and pitch 1.0 in the NEUTRAL category.
        levelAccess.playSound(player, pos, this.emptySound, SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    private void spawnFromStack(ServerLevel level, ItemStack stack, BlockPos pos) {
        // Spawns with reason BUCKET and no player; a null result fails the instanceof check below,
        // so nothing more happens.
        Entity entity = this.entityType.spawn(level, stack, null, pos, EntitySpawnReason.BUCKET, true, false);
        if (entity instanceof BucketMob bucketMob) {
            // A stack without saved data falls back to an empty tag; copyTag hands the mob a copy,
            // leaving the stack's component unchanged.
            CustomData customData = stack.getOrDefault(DataComponents.BUCKET_ENTITY_DATA, CustomData.EMPTY);
            bucketMob.loadFromBucketTag(customData.copyTag());
            // Set after loading, so the mob ends up marked as from a bucket whatever the loaded
            // tag held.
            bucketMob.setFromBucket(true);
        }
    }
}
