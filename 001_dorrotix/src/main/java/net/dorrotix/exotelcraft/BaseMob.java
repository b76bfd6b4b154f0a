package net.dorrotix.exotelcraft;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// The fish ClusterMob builds its schools on: it keeps the mob's goals, navigation and spawn cluster size.
// It goes into the mod's bucket and back out with its data (MobBucketItem2).
public abstract class BaseMob extends AbstractFish implements BucketMob {
    protected BaseMob(EntityType<? extends BaseMob> type, Level level) {
        super(type, level);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // The bucket pickup gets the first chance; the fish's own interaction runs only when it
        // returns empty.
        return BucketMob.bucketMobPickup(player, hand, this).orElseGet(() -> super.mobInteract(player, hand));
    }

    @Override
    public void saveToBucketTag(ItemStack stack) {
        // Only the default data goes in; a subclass with extra state overrides this and
        // loadFromBucketTag as a pair.
        BucketMob.saveDefaultDataToBucketTag(this, stack);
    }

    @Override
    public void loadFromBucketTag(CompoundTag tag) {
        BucketMob.loadDefaultDataFromBucketTag(this, tag);
    }
}
