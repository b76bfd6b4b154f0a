/*
 * Defines two tool tier constants, each storing level, uses, speed, damage, enchantment value and
 * a repair ingredient. The getters return these fields as given, and the ingredient is read
 * through class_3528.method_15332.
 */
package net.dorrotix.exotelcraft.item;

import java.util.function.Supplier;

import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_1935;
import net.minecraft.class_3528;

public enum ModItemTier implements class_1832 {
    /**
     * Arguments follow the constructor order: level 2, uses 250, speed 7.0, damage 2.0,
     * enchantment 14, then the repair supplier.
     */
    OPAL(2, 250, 7.0F, 2.0F, 14, () -> {
        return class_1856.method_8091(new class_1935[]{ModItems.OPAL.get()});
    }),
    RUBY(10, 4042, 20F, 2.0F, 26, () -> {
        return class_1856.method_8091(new class_1935[]{ModItems.RUBY.get()});
    });

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final class_3528<class_1856> repairIngredient;

    ModItemTier(int pLevel, int pUses, float pSpeed, float pDamage, int pEnchantmentValue, Supplier<class_1856> pRepairIngredient) {
        this.level = pLevel;
        this.uses = pUses;
        this.speed = pSpeed;
        this.damage = pDamage;
        this.enchantmentValue = pEnchantmentValue;
        // The ModItems lookup stays inside the supplier wrapped here instead of being evaluated as
        // an argument while the constant is built.
        this.repairIngredient = new class_3528<>(pRepairIngredient);
    }

    public int method_8025() {
        return this.uses;
    }

    public float method_8027() {
        return this.speed;
    }

    public float method_8028() {
        return this.damage;
    }

    public int method_8024() {
        return this.level;
    }

    public int method_8026() {
        return this.enchantmentValue;
    }

    public class_1856 method_8023() {
        return this.repairIngredient.method_15332();
    }
}
