/*
 * Defines two armour material constants. Each holds a name, a durability multiplier, per-type
 * protection values, an enchantment value, a sound, toughness, knockback resistance and a repair
 * ingredient kept behind class_3528. The getters return these fields unchanged, except
 * method_48402, which multiplies a shared per-type base from HEALTH_FUNCTION_FOR_TYPE by the
 * constant's multiplier.
 */
package net.dorrotix.exotelcraft.item;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.class_156;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_1935;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3528;

public enum ModArmorMaterials implements class_1741 {
    /**
     * Constructor arguments in order: name, durability multiplier, per-type protection map filled
     * by class_156.method_654, enchantment value, sound, toughness, knockback resistance, then the
     * repair ingredient supplier.
     */
    OPAL("exotelcraft:opal", 15, class_156.method_654(new EnumMap<class_1738.class_8051, Integer>(class_1738.class_8051.class), (map) -> {
        map.put(class_1738.class_8051.field_41937, 3);
        map.put(class_1738.class_8051.field_41936, 5);
        map.put(class_1738.class_8051.field_41935, 6);
        map.put(class_1738.class_8051.field_41934, 3);
    }), 10, class_3417.field_14862, 0.0F, 0.0F, () -> {
        return class_1856.method_8091(new class_1935[]{ModItems.OPAL.get()});
    }),
    RUBY("exotelcraft:ruby", 80, class_156.method_654(new EnumMap<class_1738.class_8051, Integer>(class_1738.class_8051.class), (map) -> {
        map.put(class_1738.class_8051.field_41937, 3);
        map.put(class_1738.class_8051.field_41936, 5);
        map.put(class_1738.class_8051.field_41935, 6);
        map.put(class_1738.class_8051.field_41934, 3);
    }), 26, class_3417.field_15103, 5.0F, 0.2F, () -> {
        return class_1856.method_8091(new class_1935[]{ModItems.RUBY.get()});
    });
    /**
     * Holds base values shared by both materials and is filled in the static block below. The enum
     * constants are built before that block runs, which works because the constructor never reads
     * this field.
     */
    private static final EnumMap<class_1738.class_8051, Integer> HEALTH_FUNCTION_FOR_TYPE;
    private final String name;
    private final int durabilityMultiplier;
    private final EnumMap<class_1738.class_8051, Integer> protectionFunctionForType;
    private final int enchantmentValue;
    private final class_3414 sound;
    private final float toughness;
    private final float knockbackResistance;
    private final class_3528<class_1856> repairIngredient;

    private ModArmorMaterials(String name, int durability, EnumMap<class_1738.class_8051, Integer> protection, int enchant, class_3414 sound, float toughness, float knockback, Supplier<class_1856> repair) {
        this.name = name;
        this.durabilityMultiplier = durability;
        this.protectionFunctionForType = protection;
        this.enchantmentValue = enchant;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockback;
        // Wraps the supplier; method_7695 reads the ingredient back through method_15332.
        this.repairIngredient = new class_3528<>(repair);
    }

    public int method_48402(class_1738.class_8051 type) {
        // Example: RUBY with field_41936 gives 15 × 80 = 1200, and OPAL gives 15 × 15 = 225. A
        // type missing from the map makes get return null, and unboxing it throws
        // NullPointerException.
        return HEALTH_FUNCTION_FOR_TYPE.get(type) * this.durabilityMultiplier;
    }

    public int method_48403(class_1738.class_8051 type) {
        // The same unboxing rule applies here: a type not put in this constant's map throws
        // NullPointerException.
        return this.protectionFunctionForType.get(type);
    }

    public int method_7699() {
        return this.enchantmentValue;
    }

    public class_3414 method_7698() {
        return this.sound;
    }

    public class_1856 method_7695() {
        return (class_1856)this.repairIngredient.method_15332();
    }

    public String method_7694() {
        return this.name;
    }

    public float method_7700() {
        return this.toughness;
    }

    public float method_24355() {
        return this.knockbackResistance;
    }

    static {
        HEALTH_FUNCTION_FOR_TYPE = class_156.method_654(new EnumMap(class_1738.class_8051.class), (map) -> {
            map.put(class_1738.class_8051.field_41937, 13);
            map.put(class_1738.class_8051.field_41936, 15);
            map.put(class_1738.class_8051.field_41935, 16);
            map.put(class_1738.class_8051.field_41934, 11);
        });
    }
}
