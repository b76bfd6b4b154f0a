// Stand-in for Minecraft's Armadillo: only the members this mod uses.
package net.minecraft.world.entity.animal.armadillo;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Armadillo extends Animal {
    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }

    public Armadillo(EntityType<? extends Armadillo> type, Level level) {
        super(type, level);
    }

    public final AnimationState rollOutAnimationState = new AnimationState();
    public final AnimationState rollUpAnimationState = new AnimationState();
    public final AnimationState peekAnimationState = new AnimationState();

    /**
     * Fixed false here; Minecraft derives it from the armadillo's current state.
     */
    public boolean shouldHideInShell() { return false; }
}
