// Stand-in for Minecraft's Animal: only the members this mod uses.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Animal extends AgeableMob {
    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    private int inLove;

    public static AttributeSupplier.Builder createAnimalAttributes() { return Mob.createMobAttributes(); }
    public boolean isFood(ItemStack stack) { return false; }
    public boolean canMate(Animal other) { return other != this && isInLove() && other.isInLove(); }
    public void setInLove(Player player) { this.inLove = 600; }
    public boolean isInLove() { return this.inLove > 0; }
    public void resetLove() { this.inLove = 0; }
    /**
     * Spawns nothing here; in Minecraft this creates the offspring and resets both parents' love.
     */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) { }
}
