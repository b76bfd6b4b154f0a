// Stand-in for Minecraft's Axolotl: only the members this mod uses.
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.util.BinaryAnimator;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Axolotl extends Animal {
    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }

    public Axolotl(EntityType<? extends Axolotl> type, Level level) {
        super(type, level);
    }

    public enum Variant {
        LUCY("lucy"), WILD("wild"), GOLD("gold"), CYAN("cyan"), BLUE("blue");

        private final String name;

        Variant(String name) {
            this.name = name;
        }

        public String getName() { return this.name; }
    }

    public final BinaryAnimator inWaterAnimator = new BinaryAnimator();
    public final BinaryAnimator onGroundAnimator = new BinaryAnimator();
    public final BinaryAnimator movingAnimator = new BinaryAnimator();

    /**
     * Null here; Minecraft returns the axolotl's variant, never null.
     */
    public Variant getVariant() { return null; }
}
