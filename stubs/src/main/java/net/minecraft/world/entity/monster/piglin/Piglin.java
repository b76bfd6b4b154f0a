// Stand-in for Minecraft's Piglin: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
    public static AttributeSupplier.Builder createAttributes() { return Monster.createMonsterAttributes(); }

    public Piglin(EntityType<? extends Piglin> type, Level level) {
        super(type, level);
    }

    private boolean dancing;

    public boolean canHunt() { return false; }
    public boolean isDancing() { return dancing; }
    public void setDancing(boolean dancing) { this.dancing = dancing; }
    public boolean isInterestedIn(ItemStack stack) { return false; }
    /**
     * Always false; Minecraft checks mob griefing, loot pickup and PiglinAi before accepting an
     * item.
     */
    public boolean wantsToPickUp(ItemStack stack) { return false; }
    public void setOffhandItem(ItemStack stack) { }
    public void setItemToHold(ItemStack stack) { }
    public ItemStack takeForThrow(ItemStack stack) { return stack; }
}
