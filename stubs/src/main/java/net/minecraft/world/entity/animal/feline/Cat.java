// Stand-in for Minecraft's Cat: only the members this mod uses.
package net.minecraft.world.entity.animal.feline;

import net.minecraft.world.item.DyeColor;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Cat extends TamableAnimal {
    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }

    public Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
    }

    private float lieDownAmount;
    private float lieDownAmountTail;
    private float relaxStateOneAmount;
    private boolean isLyingOnTopOfSleepingPlayer;

    /**
     * Both are null here; Minecraft reads the synced variant and collar color.
     */
    public Holder<CatVariant> getVariant() { return null; }
    public DyeColor getCollarColor() { return null; }
    /**
     * partialTick is ignored; Minecraft interpolates from the previous tick.
     */
    public float getLieDownAmount(float partialTick) { return this.lieDownAmount; }
    public float getLieDownAmountTail(float partialTick) { return this.lieDownAmountTail; }
    public float getRelaxStateOneAmount(float partialTick) { return this.relaxStateOneAmount; }
    public boolean isLyingOnTopOfSleepingPlayer() { return this.isLyingOnTopOfSleepingPlayer; }
}
