// Stand-in for Minecraft's AbstractFish: only the members this mod uses.
package net.minecraft.world.entity.animal.fish;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AbstractFish extends WaterAnimal {
    private boolean fromBucket;

    public AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }

    protected boolean canRandomSwim() { return true; }
    protected SoundEvent getFlopSound() { return null; }
    public ItemStack getBucketItemStack() { return ItemStack.EMPTY; }
    /**
     * Null here; Minecraft returns the fish bucket-fill sound.
     */
    public SoundEvent getPickupSound() { return null; }
    public boolean fromBucket() { return this.fromBucket; }
    public void setFromBucket(boolean fromBucket) { this.fromBucket = fromBucket; }
}
