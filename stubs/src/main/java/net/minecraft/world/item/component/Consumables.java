// Stand-in for Minecraft's Consumables: only the members this mod uses.
package net.minecraft.world.item.component;

public class Consumables {
    public static final Consumable DEFAULT_FOOD = defaultFood().build();
    public static final Consumable DEFAULT_DRINK = defaultDrink().build();
    public static final Consumable POISONOUS_POTATO = defaultFood().build();

    /**
     * Leaves consumeSeconds at 0 and sound null, unlike Minecraft's eating defaults.
     */
    public static Consumable.Builder defaultFood() {
        return Consumable.builder();
    }

    public static Consumable.Builder defaultDrink() {
        return Consumable.builder();
    }
}
