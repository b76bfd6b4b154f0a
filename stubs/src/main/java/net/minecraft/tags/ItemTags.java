// Stand-in for Minecraft's ItemTags: only the members this mod uses.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> BEDS = create("beds");
    public static final TagKey<Item> BOATS = create("boats");
    public static final TagKey<Item> BUNDLES = create("bundles");
    public static final TagKey<Item> CAT_FOOD = create("cat_food");
    public static final TagKey<Item> CHEST_ARMOR = create("chest_armor");
    public static final TagKey<Item> CHICKEN_FOOD = create("chicken_food");
    public static final TagKey<Item> COW_FOOD = create("cow_food");
    public static final TagKey<Item> DIRT = create("dirt");
    public static final TagKey<Item> FISHING_ENCHANTABLE = create("fishing_enchantable");
    public static final TagKey<Item> FOOT_ARMOR = create("foot_armor");
    public static final TagKey<Item> HEAD_ARMOR = create("head_armor");
    public static final TagKey<Item> HOES = create("hoes");
    public static final TagKey<Item> HORSE_FOOD = create("horse_food");
    public static final TagKey<Item> IGNORED_BY_PIGLIN_BABIES = create("ignored_by_piglin_babies");
    public static final TagKey<Item> LEG_ARMOR = create("leg_armor");
    public static final TagKey<Item> LLAMA_TEMPT_ITEMS = create("llama_tempt_items");
    public static final TagKey<Item> MINING_ENCHANTABLE = create("mining_enchantable");
    public static final TagKey<Item> PANDA_FOOD = create("panda_food");
    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> PIGLIN_FOOD = create("piglin_food");
    public static final TagKey<Item> PIGLIN_LOVED = create("piglin_loved");
    public static final TagKey<Item> PIGLIN_REPELLENTS = create("piglin_repellents");
    public static final TagKey<Item> PIGLIN_SAFE_ARMOR = create("piglin_safe_armor");
    public static final TagKey<Item> PIG_FOOD = create("pig_food");
    public static final TagKey<Item> RABBIT_FOOD = create("rabbit_food");
    public static final TagKey<Item> RAILS = create("rails");
    public static final TagKey<Item> SHEEP_FOOD = create("sheep_food");
    public static final TagKey<Item> SHOVELS = create("shovels");
    public static final TagKey<Item> SHULKER_BOXES = create("shulker_boxes");
    public static final TagKey<Item> SKULLS = create("skulls");
    public static final TagKey<Item> STRIDER_TEMPT_ITEMS = create("strider_tempt_items");
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> TURTLE_FOOD = create("turtle_food");
    public static final TagKey<Item> ZOMBIE_HORSE_FOOD = create("zombie_horse_food");

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
    }
}
