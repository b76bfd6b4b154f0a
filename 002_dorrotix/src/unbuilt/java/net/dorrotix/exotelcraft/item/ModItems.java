/*
 * Creates the mod's item constants as static final fields, each built by its initializer when the
 * class is first initialized, in the order the fields appear. Each field is built either by
 * ItemRegistrar's helpers or by vanilla's statically imported Items.registerItem and
 * Items.registerBlock. Both take a factory that receives an Item.Properties, adjusts it with
 * chained calls and returns the Item. Block items read ModBlocks fields, which forces ModBlocks to
 * initialize first. A static block builds one potato peel item per dye color into a bidirectional
 * map and a shared Ingredient. Calling loadClass is a way to trigger all of this at a chosen
 * moment.
 */
package net.dorrotix.exotelcraft.item;

import com.google.common.collect.ImmutableBiMap;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.april.FletchingBlockEntity;
import net.dorrotix.exotelcraft.core.component.ModDataComponents;
import net.dorrotix.exotelcraft.ArmorMaterials2;
import net.dorrotix.exotelcraft.ItemRegistrar;
import net.dorrotix.exotelcraft.ToolTiers;
import net.dorrotix.exotelcraft.ModBoat;
import net.dorrotix.exotelcraft.ModEntities;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.item.alchemy.ModPotions;
import net.dorrotix.exotelcraft.item.custom.ExotelItem;
import net.dorrotix.exotelcraft.item.custom.HerobrineSword;
import net.dorrotix.exotelcraft.item.custom.IceBombItem;
import net.dorrotix.exotelcraft.item.custom.MobDarkWaterBucketItem;
import net.dorrotix.exotelcraft.ModBoatItem;
import net.dorrotix.exotelcraft.item.custom.Nawoz;
import net.dorrotix.exotelcraft.item.custom.RubyUpgradingTemplateItem;
import net.dorrotix.exotelcraft.item.custom.april.$3DItem;
import net.dorrotix.exotelcraft.item.custom.april.BlueKeyItem;
import net.dorrotix.exotelcraft.item.custom.april.BottleOfEntityItem;
import net.dorrotix.exotelcraft.item.custom.april.BottleOfVoidItem;
import net.dorrotix.exotelcraft.item.custom.april.CorruptedPotatoPeelsItem;
import net.dorrotix.exotelcraft.item.custom.april.DupeHackItem;
import net.dorrotix.exotelcraft.item.custom.april.FloatatoItem;
import net.dorrotix.exotelcraft.item.custom.april.HotPotatoItem;
import net.dorrotix.exotelcraft.item.custom.april.LashingPotatoItem;
import net.dorrotix.exotelcraft.item.custom.april.NameItem;
import net.dorrotix.exotelcraft.item.custom.april.PoisonousPotatoPlantItem;
import net.dorrotix.exotelcraft.item.custom.april.PotatoArmorItem;
import net.dorrotix.exotelcraft.item.custom.april.PotatoEyeItem;
import net.dorrotix.exotelcraft.item.custom.april.PotatoHammerItem;
import net.dorrotix.exotelcraft.item.custom.april.PotatoOfKnowledgeItem;
import net.dorrotix.exotelcraft.item.custom.april.PotatoPeelItem;
import net.dorrotix.exotelcraft.item.custom.april.PotatoPeelerItem;
import net.dorrotix.exotelcraft.item.custom.april.PotatoStaffItem;
import net.dorrotix.exotelcraft.item.custom.april.RedKeyItem;
import net.dorrotix.exotelcraft.item.custom.april.SplashBottleOfEntityItem;
import net.dorrotix.exotelcraft.item.custom.april.TagContainerItem;
import net.dorrotix.exotelcraft.item.custom.april.VenomousPotatoItem;
import net.dorrotix.exotelcraft.item.custom.april.YellowKeyItem;
import net.dorrotix.exotelcraft.item.custom.upgraded_ruby.UpgradedRubyArmorItem;
import net.dorrotix.exotelcraft.item.custom.upgraded_ruby.UpgradedRubyAxeItem;
import net.dorrotix.exotelcraft.item.custom.upgraded_ruby.UpgradedRubyHoeItem;
import net.dorrotix.exotelcraft.item.custom.upgraded_ruby.UpgradedRubyPickaxeItem;
import net.dorrotix.exotelcraft.item.custom.upgraded_ruby.UpgradedRubyShovelItem;
import net.dorrotix.exotelcraft.item.custom.upgraded_ruby.UpgradedRubySwordItem;
import net.dorrotix.exotelcraft.ModFoods;
import net.dorrotix.exotelcraft.world.item.component.ModConsumables;
import net.dorrotix.exotelcraft.world.item.component.SnekComponent;
import net.dorrotix.exotelcraft.world.item.component.XpComponent;
import net.dorrotix.exotelcraft.world.level.block.entity.PotatoBaneComponent;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;

import static net.minecraft.world.item.Items.registerBlock;
import static net.minecraft.world.item.Items.registerItem;

/**
 * All state is static and each field is assigned once, during class initialization, in source
 * order. An initializer may read fields declared above it or in other classes, but not fields
 * declared below. Static methods such as registerFloatatoBlockItem carry no such restriction and
 * can be called from any initializer.
 */
public class ModItems {

    /**
     * The constructor reference serves as the factory: createItemWithFactory hands it the
     * Properties and stores whatever ExotelItem it returns.
     */
    public static final Item EXOTEL_PORTAL_IGNITER = ItemRegistrar.createItemWithFactory("exotel_portal_igniter", ExotelItem::new);
    /**
     * With only an id, createItem yields a plain item with no factory or custom properties; the
     * extra parentheses around the literal change nothing.
     */
    public static final Item OPAL = ItemRegistrar.createItem(("opal"));
    /**
     * SwordItem takes the material, an attack damage bonus and an attack speed modifier. A
     * player's base attack speed is 4.0, so -2.4 gives 1.6 swings per second. The bonus 3 adds to
     * the player's base damage and whatever bonus ToolTiers.IRON carries.
     */
    public static final Item OPAL_SWORD = ItemRegistrar.createItemWithFactory("opal_sword",
            p -> new SwordItem(ToolTiers.IRON, 3, -2.4F , p));
    /**
     * Speed traced the same way: 4.0 + (-3.0) = 1.0 swings per second.
     */
    public static final Item OPAL_SHOVEL = ItemRegistrar.createItemWithFactory("opal_shovel",
            p -> new ShovelItem(ToolTiers.IRON, 1.5F  , -3F, p));
    /**
     * 4.0 + (-2.8) = 1.2 swings per second.
     */
    public static final Item OPAL_PICKAXE = ItemRegistrar.createItemWithFactory("opal_pickaxe",
            p -> new PickaxeItem(ToolTiers.IRON, 1, -2.8F, p));
    /**
     * 4.0 + (-3.1) = 0.9 swings per second, the slowest opal tool.
     */
    public static final Item OPAL_AXE = ItemRegistrar.createItemWithFactory("opal_axe",
            p -> new AxeItem(ToolTiers.IRON, 5.5F, -3.1F, p));
    /**
     * A negative damage bonus (-2) lowers the hoe's hit damage, and 4.0 + (-1) = 3.0 swings per
     * second.
     */
    public static final Item OPAL_HOE = ItemRegistrar.createItemWithFactory("opal_hoe",
            p -> new HoeItem(ToolTiers.IRON, -2, -1, p));

    /**
     * ArmorType selects the equipment slot and the per-piece values taken from
     * ArmorMaterials2.IRON. The four opal pieces share that material, so a balance change to it
     * moves them all together.
     */
    public static final Item OPAL_HELMET = ItemRegistrar.createItemWithFactory("opal_helmet",
            p -> new ArmorItem(ArmorMaterials2.IRON, ArmorType.HELMET, p));
    public static final Item OPAL_CHESTPLATE = ItemRegistrar.createItemWithFactory("opal_chestplate",
            p -> new ArmorItem(ArmorMaterials2.IRON, ArmorType.CHESTPLATE, p));
    public static final Item OPAL_LEGGINGS = ItemRegistrar.createItemWithFactory("opal_leggings",
            p -> new ArmorItem(ArmorMaterials2.IRON, ArmorType.LEGGINGS, p));
    public static final Item OPAL_BOOTS = ItemRegistrar.createItemWithFactory("opal_boots",
            p -> new ArmorItem(ArmorMaterials2.IRON, ArmorType.BOOTS, p));

    /**
     * Unlike the factory helpers, createItemWithProperties takes a Properties built here. Only the
     * rarity is changed, and EPIC colors the item name in tooltips.
     */
    public static final Item RUBY = ItemRegistrar.createItemWithProperties("ruby",
            new Item.Properties()
                    .rarity(Rarity.EPIC)
    );
    /**
     * Same 1.6 swing speed as the opal sword, with a bonus of 6 on the NETHERITE tier from
     * ToolTiers.
     */
    public static final Item RUBY_SWORD = ItemRegistrar.createItemWithFactory("ruby_sword",
            p -> new SwordItem(ToolTiers.NETHERITE, 6, -2.4F , p));

    /**
     * HerobrineSword is built like the ruby sword, but with a damage bonus of 42 on top of the
     * tier bonus and the player's base damage.
     */
    public static final Item HEROBRINE_RUBY_SWORD = ItemRegistrar.createItemWithFactory("herobrine_ruby_sword",
            p -> new HerobrineSword(ToolTiers.NETHERITE, 42, -2.4F , p));
    public static final Item RUBY_SHOVEL = ItemRegistrar.createItemWithFactory("ruby_shovel",
            p -> new ShovelItem(ToolTiers.NETHERITE, 2.25F  , -3F, p));
    public static final Item RUBY_PICKAXE = ItemRegistrar.createItemWithFactory("ruby_pickaxe",
            p -> new PickaxeItem(ToolTiers.NETHERITE, 2, -2.8F, p));
    /**
     * 4.0 + (-3.0) = 1.0 swings per second.
     */
    public static final Item RUBY_AXE = ItemRegistrar.createItemWithFactory("ruby_axe",
            p -> new AxeItem(ToolTiers.NETHERITE, 7, -3f, p));
    /**
     * A positive modifier speeds the hoe up: 4.0 + 1.0 = 5.0 swings per second, while the -5 bonus
     * reduces its damage.
     */
    public static final Item RUBY_HOE = ItemRegistrar.createItemWithFactory("ruby_hoe",
            p -> new HoeItem(ToolTiers.NETHERITE, -5, 1f, p));
    /**
     * Ruby armor draws its values from ArmorMaterials2.DIAMOND, not from a ruby-specific material.
     */
    public static final Item RUBY_HELMET = ItemRegistrar.createItemWithFactory("ruby_helmet",
            p -> new ArmorItem(ArmorMaterials2.DIAMOND, ArmorType.HELMET, p));
    public static final Item RUBY_CHESTPLATE = ItemRegistrar.createItemWithFactory("ruby_chestplate",
            p -> new ArmorItem(ArmorMaterials2.DIAMOND, ArmorType.CHESTPLATE, p));
    public static final Item RUBY_LEGGINGS = ItemRegistrar.createItemWithFactory("ruby_leggings",
            p -> new ArmorItem(ArmorMaterials2.DIAMOND, ArmorType.LEGGINGS, p));
    public static final Item RUBY_BOOTS = ItemRegistrar.createItemWithFactory("ruby_boots",
            p -> new ArmorItem(ArmorMaterials2.DIAMOND, ArmorType.BOOTS, p));

    /**
     * rarity(Rarity.EPIC) is applied to the supplied Properties before the constructor reads it,
     * so the rarity becomes part of the item's default components.
     */
    public static final Item UPGRADED_RUBY_SWORD = ItemRegistrar.createItemWithFactory("upgraded_ruby_sword",
            p -> new UpgradedRubySwordItem(ToolTiers.REINFORCED, 6, -2.4F , p.rarity(Rarity.EPIC)));

    public static final Item UPGRADED_RUBY_SHOVEL = ItemRegistrar.createItemWithFactory("upgraded_ruby_shovel",
            p -> new UpgradedRubyShovelItem(ToolTiers.REINFORCED, 3F  , -3F, p.rarity(Rarity.EPIC)));
    public static final Item UPGRADED_RUBY_PICKAXE = ItemRegistrar.createItemWithFactory("upgraded_ruby_pickaxe",
            p -> new UpgradedRubyPickaxeItem(ToolTiers.REINFORCED, 2, -2.8F, p.rarity(Rarity.EPIC)));
    public static final Item UPGRADED_RUBY_AXE = ItemRegistrar.createItemWithFactory("upgraded_ruby_axe",
            p -> new UpgradedRubyAxeItem(ToolTiers.REINFORCED, 7, -3f, p.rarity(Rarity.EPIC)));
    /**
     * 4.0 + 2.0 = 6.0 swings per second, with a damage bonus of -6.
     */
    public static final Item UPGRADED_RUBY_HOE = ItemRegistrar.createItemWithFactory("upgraded_ruby_hoe",
            p -> new UpgradedRubyHoeItem(ToolTiers.REINFORCED, -6, 2f, p.rarity(Rarity.EPIC)));
    /**
     * fireResistant keeps dropped stacks of these pieces from being destroyed by fire and lava.
     * The same chain is repeated on each of the four pieces, so each needs its own edit.
     */
    public static final Item UPGRADED_RUBY_HELMET = ItemRegistrar.createItemWithFactory("upgraded_ruby_helmet",
            p -> new UpgradedRubyArmorItem(ArmorMaterials2.NETHERITE, ArmorType.HELMET,p.fireResistant().rarity(Rarity.EPIC)));
    public static final Item UPGRADED_RUBY_CHESTPLATE = ItemRegistrar.createItemWithFactory("upgraded_ruby_chestplate",
            p -> new UpgradedRubyArmorItem(ArmorMaterials2.NETHERITE, ArmorType.CHESTPLATE,p.fireResistant().rarity(Rarity.EPIC)));
    public static final Item UPGRADED_RUBY_LEGGINGS = ItemRegistrar.createItemWithFactory("upgraded_ruby_leggings",
            p -> new UpgradedRubyArmorItem(ArmorMaterials2.NETHERITE, ArmorType.LEGGINGS,p.fireResistant().rarity(Rarity.EPIC)));
    public static final Item UPGRADED_RUBY_BOOTS = ItemRegistrar.createItemWithFactory("upgraded_ruby_boots",
            p -> new UpgradedRubyArmorItem(ArmorMaterials2.NETHERITE, ArmorType.BOOTS,p.fireResistant().rarity(Rarity.EPIC)));

    /**
     * FoodProperties builds saturation as nutrition × modifier × 2, here 2 × 0.4 × 2 = 1.6.
     */
    public static final Item EXOTEL_COD = ItemRegistrar.createItemWithFactory("exotel_cod",
            p -> new Item(p.food(
                    new FoodProperties.Builder().nutrition(2).saturationModifier(0.4f).build())
            )
    );
    /**
     * 5 × 6.0 × 2 = 60 saturation. When eaten, the player's saturation is clamped to their food
     * level (at most 20), so only part of that value takes effect.
     */
    public static final Item COOKED_EXOTEL_COD = ItemRegistrar.createItemWithFactory("cooked_exotel_cod",
            p -> new Item(p.food(
                    new FoodProperties.Builder().nutrition(5).saturationModifier(6.0f).build())
            )
    );

    /**
     * craftRemainder leaves an empty bucket in the crafting grid, and usingConvertsTo turns the
     * stack into a bucket once the ModConsumables entry finishes consuming. stacksTo(1) keeps the
     * conversion to one item at a time.
     */
    public static final Item FLONRE_MILK_BUCKET = ItemRegistrar.createItemWithFactory("flonre_milk_bucket",
            p -> new Item(p
                    .craftRemainder(Items.BUCKET)
                    .component(DataComponents.CONSUMABLE, ModConsumables.FLONRE_MILK_BUCKET)
                    .usingConvertsTo(Items.BUCKET)
                    .stacksTo(1)
            )
    );
    /**
     * 64 is already the default stack size, so this call only makes the value explicit.
     */
    public static final Item BLUE_CRYSTAL_SHARD = ItemRegistrar.createItemWithFactory("blue_crystal_shard",
            p -> new Item(p
                    .stacksTo(64)
            )
    );

    /**
     * Caps stacks at half the default size.
     */
    public static final Item PIECE_OF_PIGLIN_STATUE = ItemRegistrar.createItemWithFactory("piece_of_piglin_statue",
            p -> new Item(p
                    .stacksTo(32)
            )
    );

    /**
     * Emptying a MobBucketItem places the water and spawns the given entity type. The bucket plays
     * the generic empty sound rather than the fish one.
     */
    public static final Item SQUID_BUCKET = ItemRegistrar.createItemWithFactory("squid_bucket",
            p -> new MobBucketItem(EntityType.SQUID, Fluids.WATER, SoundEvents.BUCKET_EMPTY, p.stacksTo(1)));
    public static final Item GLOW_SQUID_BUCKET = ItemRegistrar.createItemWithFactory("glow_squid_bucket",
            p -> new MobBucketItem(EntityType.GLOW_SQUID, Fluids.WATER, SoundEvents.BUCKET_EMPTY, p.stacksTo(1)));

    //
    // Boats
    //

    public static final Item BLOGRE_BOAT = ItemRegistrar.createItemWithFactory("blogre_boat",
            p -> new ModBoatItem(false, ModBoat.Type.BLOGRE, p.stacksTo(1))
    );
    /**
     * The leading true selects the chest variant; each boat type is registered as a plain and
     * chest pair that share one ModBoat.Type.
     */
    public static final Item BLOGRE_CHEST_BOAT = ItemRegistrar.createItemWithFactory("blogre_chest_boat",
            p -> new ModBoatItem(true, ModBoat.Type.BLOGRE, p.stacksTo(1))
    );
    public static final Item REDIGRE_BOAT = ItemRegistrar.createItemWithFactory("redigre_boat",
            p -> new ModBoatItem(false, ModBoat.Type.REDIGRE, p.stacksTo(1))
    );
    public static final Item REDIGRE_CHEST_BOAT = ItemRegistrar.createItemWithFactory("redigre_chest_boat",
            p -> new ModBoatItem(true, ModBoat.Type.REDIGRE, p.stacksTo(1))
    );

    public static final Item FLONRE_BOAT = ItemRegistrar.createItemWithFactory("flonre_boat",
            p -> new ModBoatItem(false, ModBoat.Type.FLONRE, p.stacksTo(1))
    );
    public static final Item FLONRE_CHEST_BOAT = ItemRegistrar.createItemWithFactory("flonre_chest_boat",
            p -> new ModBoatItem(true, ModBoat.Type.FLONRE, p.stacksTo(1))
    );

    public static final Item WILD_CHERRY_BOAT = ItemRegistrar.createItemWithFactory("wild_cherry_boat",
            p -> new ModBoatItem(false, ModBoat.Type.WILD_CHERRY, p.stacksTo(1))
    );
    public static final Item WILD_CHERRY_CHEST_BOAT = ItemRegistrar.createItemWithFactory("wild_cherry_chest_boat",
            p -> new ModBoatItem(true, ModBoat.Type.WILD_CHERRY, p.stacksTo(1))
    );

    public static final Item FIRSUN_BOAT = ItemRegistrar.createItemWithFactory("firsun_boat",
            p -> new ModBoatItem(false, ModBoat.Type.FIRSUN, p.stacksTo(1))
    );
    public static final Item FIRSUN_CHEST_BOAT = ItemRegistrar.createItemWithFactory("firsun_chest_boat",
            p -> new ModBoatItem(true, ModBoat.Type.FIRSUN, p.stacksTo(1))
    );

    /**
     * The entity each egg spawns comes only from the ModEntities field passed here; the item id
     * plays no part in choosing it.
     */
    public static final Item EXOTEL_COD_SPAWN_EGG = ItemRegistrar.createItemWithFactory("exotel_cod_spawn_egg",
            p -> new SpawnEggItem(ModEntities.DEEP_SWIMMER, p)
    );
    public static final Item PIGLIN_STATUE_LIVES_SPAWN_EGG = ItemRegistrar.createItemWithFactory("piglin_statue_lives_spawn_egg",
            p -> new SpawnEggItem(ModEntities.BLAZE_WARDEN, p)
    );
    public static final Item DRY_EXOTEL_ZOMBIE_SPAWN_EGG = ItemRegistrar.createItemWithFactory("dry_exotel_zombie_spawn_egg",
            p -> new SpawnEggItem(ModEntities.DEEP_DWELLER, p)
    );
    public static final Item FLONRE_COW_SPAWN_EGG = ItemRegistrar.createItemWithFactory("flonre_cow_spawn_egg",
            p -> new SpawnEggItem(ModEntities.MEADOW_CREATURE, p)
    );
    public static final Item NERD_CREEPER_SPAWN_EGG = ItemRegistrar.createItemWithFactory("nerd_creeper_spawn_egg",
            p -> new SpawnEggItem(ModEntities.NIGHT_MONSTER, p)
    );
    public static final Item FROST_MAGMA_CUBE_SPAWN_EGG = ItemRegistrar.createItemWithFactory("frost_magma_cube_spawn_egg",
            p -> new SpawnEggItem(ModEntities.SNOW_WALKER, p)
    );
    public static final Item STALKER_SPAWN_EGG = ItemRegistrar.createItemWithFactory("stalker_spawn_egg",
            p -> new SpawnEggItem(ModEntities.WARDEN_LIKE, p)
    );
    public static final Item POECILOTHERIA_METALICA_SPAWN_EGG = ItemRegistrar.createItemWithFactory("poecilotheria_metallica_spawn_egg",
            p -> new SpawnEggItem(ModEntities.CAVE_CRAWLER, p)
    );
    public static final Item EXOTEL_PIGLIN_SPAWN_EGG = ItemRegistrar.createItemWithFactory("exotel_piglin_spawn_egg",
            p -> new SpawnEggItem(ModEntities.PIGLIN_VARIANT, p)
    );

    /**
     * Stores the DEEP_SWIMMER entity, which the exotel cod spawn egg also uses, in
     * ModFluids.DARK_WATER instead of water, with the fish bucket sound. It stacks to 1 like the
     * other mob buckets.
     */
    public static final Item EXOTEL_COD_BUCKET = ItemRegistrar.createItemWithFactory("exotel_cod_bucket",
            p -> new MobDarkWaterBucketItem(
                    ModEntities.DEEP_SWIMMER,
                    ModFluids.DARK_WATER,
                    SoundEvents.BUCKET_EMPTY_FISH,
                    p.stacksTo(1)
            )
    );

    //
    //  Signs
    //

    public static final Item BLOGRE_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.BLOGRE_SIGN,
            (p, b) -> new SignItem(p, ModBlocks.BLOGRE_WALL_SIGN, b),
            new Item.Properties().stacksTo(16)
    );
    /**
     * createBlockItem passes two values to the factory, which pairs them with the matching wall
     * sign block. A single item can therefore place either the standing or the wall block
     * depending on the face clicked. 16 matches vanilla sign stacking.
     */
    public static final Item REDIGRE_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.REDIGRE_SIGN,
            (p, b) -> new SignItem(p, ModBlocks.REDIGRE_WALL_SIGN, b),
            new Item.Properties().stacksTo(16)
    );

    public static final Item FLONRE_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.FLONRE_SIGN,
            (p, b) -> new SignItem(p, ModBlocks.FLONRE_WALL_SIGN, b),
            new Item.Properties().stacksTo(16)
    );

    public static final Item WILD_CHERRY_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.WILD_CHERRY_SIGN,
            (p, b) -> new SignItem(p, ModBlocks.WILD_CHERRY_WALL_SIGN, b),
            new Item.Properties().stacksTo(16)
    );
    public static final Item FIRSUN_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.FIRSUN_SIGN,
            (p, b) -> new SignItem(p, ModBlocks.FIRSUN_WALL_SIGN, b),
            new Item.Properties().stacksTo(16)
    );

    //
    //  Hanging Signs
    //

    public static final Item BLOGRE_HANGING_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.BLOGRE_HANGING_SIGN,
            (p, b) -> new HangingSignItem(p, ModBlocks.BLOGRE_WALL_HANGING_SIGN, b),
            new Item.Properties().stacksTo(16)
    );
    /**
     * Same pattern as the plain signs: HangingSignItem places the wall-hanging block when used on
     * the side of a block.
     */
    public static final Item REDIGRE_HANGING_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.REDIGRE_HANGING_SIGN,
            (p, b) -> new HangingSignItem(p, ModBlocks.REDIGRE_WALL_HANGING_SIGN, b),
            new Item.Properties().stacksTo(16)
    );

    public static final Item FLONRE_HANGING_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.FLONRE_HANGING_SIGN,
            (p, b) -> new HangingSignItem(p, ModBlocks.FLONRE_WALL_HANGING_SIGN, b),
            new Item.Properties().stacksTo(16)
    );

    public static final Item WILD_CHERRY_HANGING_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.WILD_CHERRY_HANGING_SIGN,
            (p, b) -> new HangingSignItem(p, ModBlocks.WILD_CHERRY_WALL_HANGING_SIGN, b),
            new Item.Properties().stacksTo(16)
    );
    public static final Item FIRSUN_HANGING_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.FIRSUN_HANGING_SIGN,
            (p, b) -> new HangingSignItem(p, ModBlocks.FIRSUN_WALL_HANGING_SIGN, b),
            new Item.Properties().stacksTo(16)
    );
    //
    //  Heads
    //

    public static final Item MUTATED_STALK_PIGLIN_HEAD = ItemRegistrar.createBlockItem(
            ModBlocks.MUTATED_STALK_PIGLIN_HEAD,
            (p, b) -> new StandingAndWallBlockItem(p, ModBlocks.MUTATED_STALK_PIGLIN_WALL_HEAD, Direction.DOWN, b),
            new Item.Properties()
                    .rarity(Rarity.UNCOMMON)
                    .equippableUnswappable(EquipmentSlot.HEAD)
    );

    /**
     * A single, epic-rarity plain item with no behavior beyond its properties.
     */
    public static final Item STALK_HEART = ItemRegistrar.createItemWithFactory("stalk_heart",
            p -> new Item(
                    p
                            .stacksTo(1)
                            .rarity(Rarity.EPIC)
            )
    );

    //
    //  Buckets
    //
    public static final Item DARK_WATER_BUCKET = ItemRegistrar.createItemWithFactory("dark_water_bucket",
            p -> new BucketItem(
                    ModFluids.DARK_WATER,
                    p
                            .craftRemainder(Items.BUCKET)
                            .stacksTo(1)
                            .rarity(Rarity.COMMON)
            )
    );

    /**
     * This run of chemical items is all plain Item instances. Each repeats the default stack size
     * of 64, so any of them can be changed alone without affecting the others.
     */
    public static final Item ALUMINIUM_OXIDE = ItemRegistrar.createItemWithFactory("aluminium_oxide",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item AMMONIA = ItemRegistrar.createItemWithFactory("ammonia",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item BARIUM_SULFATE = ItemRegistrar.createItemWithFactory("barium_sulfate",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item BENZENE = ItemRegistrar.createItemWithFactory("benzene",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item BORON_TRIOXIDE = ItemRegistrar.createItemWithFactory("boron_trioxide",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item CALCIUM_BROMIDE = ItemRegistrar.createItemWithFactory("calcium_bromide",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item CRUDE_OIL = ItemRegistrar.createItemWithFactory("crude_oil",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item GLUE = ItemRegistrar.createItemWithFactory("glue",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item HYDROGEN_PEROXIDE = ItemRegistrar.createItemWithFactory("hydrogen_peroxide",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item IRON_SULFIDE = ItemRegistrar.createItemWithFactory("iron_sulfide",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item LATEX = ItemRegistrar.createItemWithFactory("latex",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item LITHIUM_HYDRIDE = ItemRegistrar.createItemWithFactory("lithium_hydride",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item LUMINOL = ItemRegistrar.createItemWithFactory("luminol",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item LYE = ItemRegistrar.createItemWithFactory("lye",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item MAGNESIUM_NITRATE = ItemRegistrar.createItemWithFactory("magnesium_nitrate",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item MAGNESIUM_OXIDE = ItemRegistrar.createItemWithFactory("magnesium_oxide",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item POLYETHYLENE = ItemRegistrar.createItemWithFactory("polyethylene",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item POTASSIUM_IODIDE = ItemRegistrar.createItemWithFactory("potassium_iodide",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item SOAP = ItemRegistrar.createItemWithFactory("soap",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item SODIUM_ACETATE = ItemRegistrar.createItemWithFactory("sodium_acetate",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item SODIUM_FLUORIDE = ItemRegistrar.createItemWithFactory("sodium_fluoride",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item SODIUM_HYDRIDE = ItemRegistrar.createItemWithFactory("sodium_hydride",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item SODIUM_HYPOCHLORITE = ItemRegistrar.createItemWithFactory("sodium_hypochlorite",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item SODIUM_OXIDE = ItemRegistrar.createItemWithFactory("sodium_oxide",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item SULFATE = ItemRegistrar.createItemWithFactory("sulfate",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    /**
     * The id string alone tells these plain items apart; none of them carries components beyond
     * the stack size.
     */
    public static final Item SALT = ItemRegistrar.createItemWithFactory("salt",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item CALCIUM_CHLORIDE = ItemRegistrar.createItemWithFactory("calcium_chloride",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item CERIUM_CHLORIDE = ItemRegistrar.createItemWithFactory("cerium_chloride",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item MERCURIC_CHLORIDE = ItemRegistrar.createItemWithFactory("mercuric_chloride",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item POTASSIUM_CHLORIDE = ItemRegistrar.createItemWithFactory("potassium_chloride",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item TUNGSTEN_CHLORIDE = ItemRegistrar.createItemWithFactory("tungsten_chloride",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );

    /**
     * A plain item with no fluid or bucket link; it is unrelated to Fluids.WATER used by the squid
     * buckets.
     */
    public static final Item WATER = ItemRegistrar.createItemWithFactory("water",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );


    public static final Item GARBAGE = ItemRegistrar.createItemWithFactory("garbage",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );
    /**
     * The fertilizer's behavior lives in Nawoz; here it gets only the default stack size.
     */
    public static final Item SUPER_FERTILIZER = ItemRegistrar.createItemWithFactory("super_fertilizer",
            p -> new Nawoz(
                    p
                            .stacksTo(64)
            )
    );

    public static final Item BLEACH = ItemRegistrar.createItemWithFactory("bleach",
            p -> new Item(
                    p
                            .stacksTo(64)
            )
    );
    /**
     * IceBombItem stacks to 16, a quarter of the default.
     */
    public static final Item ICE_BOMB = ItemRegistrar.createItemWithFactory("ice_bomb",
            p -> new IceBombItem(
                    p
                            .stacksTo(16)
            )
    );

    /**
     * A static factory method takes the place of a constructor; it receives the same Properties
     * that createItemWithFactory supplies.
     */
    public static final Item RUBY_UPGRADE_RUBY_UPGRADING_TEMPLATE = ItemRegistrar.createItemWithFactory("ruby_upgrade_ruby_upgrading_template",RubyUpgradingTemplateItem::createRubyUpgradeTemplate);

    /**
     * Spawns ModEntities.ROAMER.
     */
    public static final Item OLD_VILLAGER_SPAWN_EGG = ItemRegistrar.createItemWithFactory("old_villager_spawn_egg",
            p -> new SpawnEggItem(ModEntities.ROAMER, p)
    );

    public static final Item OLD_ZOMBIE_VILLAGER_SPAWN_EGG = ItemRegistrar.createItemWithFactory("old_zombie_villager_spawn_egg",
            p -> new SpawnEggItem(ModEntities.GLOW_MONSTER, p)
    );
    /**
     * From here most items use vanilla's registerItem instead of ItemRegistrar. This overload
     * takes explicit Properties, and one-argument food copies the cookie's nutrition and adds the
     * default eating consumable.
     */
    public static final Item $3D = registerItem("3d", $3DItem::new,
            new Item.Properties().food(Foods.COOKIE)
    );
    /**
     * The two-argument registerItem builds fresh default Properties and passes them to the
     * constructor reference.
     */
    public static final Item RED_KEY = registerItem("red_key",RedKeyItem::new);
    public static final Item BLUE_KEY = registerItem("blue_key", BlueKeyItem::new);
    public static final Item YELLOW_KEY = registerItem("yellow_key", YellowKeyItem::new);
    /**
     * The one-argument registerItem yields a plain Item with default properties.
     */
    public static final Item FOOTPRINT = registerItem("footprint");
    public static final Item AN_ITEM = registerItem("fine_item");
    /**
     * Stacks are limited to a single item.
     */
    public static final Item DUPE_HACK = registerItem("dupe_hack", DupeHackItem::new,
            new Item.Properties().stacksTo(1)
    );
    public static final Item NAME = registerItem("name", NameItem::new);
    public static final Item TAG = registerItem("tag");
    /**
     * The diamond infers TagContainerItem's type argument from the TagType passed. Nine items
     * follow, one per NBT tag type, and differ only in that argument.
     */
    public static final Item STRING_TAG = registerItem("string_tag", p-> new TagContainerItem<>(p,StringTag.TYPE));
    public static final Item BYTE_TAG = registerItem("byte_tag", p-> new TagContainerItem<>(p,ByteTag.TYPE));
    public static final Item SHORT_TAG = registerItem("short_tag", p-> new TagContainerItem<>(p,ShortTag.TYPE));
    public static final Item INT_TAG = registerItem("int_tag", p-> new TagContainerItem<>(p,IntTag.TYPE));
    public static final Item LONG_TAG = registerItem("long_tag", p-> new TagContainerItem<>(p,LongTag.TYPE));
    public static final Item FLOAT_TAG = registerItem("float_tag", p-> new TagContainerItem<>(p,FloatTag.TYPE));
    public static final Item DOUBLE_TAG = registerItem("double_tag", p-> new TagContainerItem<>(p,DoubleTag.TYPE));
    public static final Item COMPOUND_TAG = registerItem("compound_tag", p-> new TagContainerItem<>(p,CompoundTag.TYPE));
    public static final Item LIST_TAG = registerItem("list_tag", p-> new TagContainerItem<>(p,ListTag.TYPE));
    /**
     * Plain items with default properties.
     */
    public static final Item LEFT_SQUARE = registerItem("left_square");
    public static final Item RIGHT_SQUARE = registerItem("right_square");
    public static final Item LEFT_CURLY = registerItem("left_curly");
    public static final Item RIGHT_CURLY = registerItem("right_curly");
    public static final Item SYNTAX_ERROR = registerItem("syntax_error");
    public static final Item BIT = registerItem("bit");
    public static final Item LE_TRICOLORE = registerItem("le_tricolore");
    /**
     * Uses vanilla's ToolMaterial.WOOD directly rather than a ToolTiers entry; the speed is 4.0 -
     * 2.4 = 1.6 swings per second.
     */
    public static final Item LA_BAGUETTE = registerItem("la_baguette",p-> new SwordItem(ToolMaterial.WOOD, 3, -2.4F, p));
    /**
     * One-argument food pairs ModFoods.NO_NUTRITION_FOOD with the default eating consumable.
     */
    public static final Item AIR_BLOCK = registerItem("air_block",p-> new Item(p.food(ModFoods.NO_NUTRITION_FOOD)));
    /**
     * DEFAULT_DRINK gives the bottle drinking use without any FOOD component, and BottleOfVoidItem
     * decides what drinking does.
     */
    public static final Item BOTTLE_OF_VOID = registerItem("bottle_of_void", p-> new BottleOfVoidItem(p.stacksTo(1).component(DataComponents.CONSUMABLE,Consumables.DEFAULT_DRINK)));
    public static final Item BOTTLE_OF_ENTITY = registerItem("bottle_of_entity", p-> new BottleOfEntityItem(p.stacksTo(1).component(DataComponents.CONSUMABLE,Consumables.DEFAULT_DRINK)));
    /**
     * No CONSUMABLE component is set, unlike the drinkable bottle of entity above.
     */
    public static final Item SPLASH_BOTTLE_OF_ENTITY = registerItem("splash_bottle_of_entity", p-> new SplashBottleOfEntityItem(p.stacksTo(1)));
    public static final Item MOON_COW_SPAWN_EGG = registerItem("moon_cow_spawn_egg", p-> new SpawnEggItem(ModEntities.MOON_COW,p));
    /**
     * Calling a static method declared further down is allowed during initialization. Reading
     * ModBlocks.FLOATATO initializes ModBlocks first if it has not run yet.
     */
    public static final Item FLOATATO = registerFloatatoBlockItem(ModBlocks.FLOATATO);
    public static final Item AMBER_GEM = registerItem("amber_gem");
    public static final Item DENT = registerItem("dent");
    /**
     * Every new stack starts with the RESIN component set to Resin.EMPTY.
     */
    public static final Item TOXIC_RESIN = registerItem("toxic_resin", p-> new Item(p.component(ModDataComponents.RESIN,FletchingBlockEntity.Resin.EMPTY)));

    /**
     * The SNEK component starts as SnekComponent(false). The default eating consumable is set
     * without a FOOD component, so nutrition is not applied through these properties.
     */
    public static final Item VENOMOUS_POTATO = registerItem("snektato",p->
            new VenomousPotatoItem(p
                    .stacksTo(16)
                    .component(ModDataComponents.SNEK,new SnekComponent(false))
                    .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD)));

    public static final Item TOXIC_BEAM = registerItem("toxic_beam");

    /**
     * durability(100) gives the item 100 points of damage to take, and vanilla also forces a max
     * stack size of 1, matching the stacksTo(1) before it.
     */
    public static final Item LASHING_POTATO = registerItem("lashing_potato",p->
            new LashingPotatoItem(p
                    .stacksTo(1)
                    .durability(100)));

    /**
     * ENCHANTMENT_GLINT_OVERRIDE true makes every stack shimmer even without enchantments. XP
     * starts at XpComponent.DEFAULT, and eating uses the default food consumable.
     */
    public static final Item POTATO_OF_KNOWLEDGE = registerItem("potato_of_knowledge",p->
            new PotatoOfKnowledgeItem(p
                    .stacksTo(16)
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE,true)
                    .component(ModDataComponents.XP,XpComponent.DEFAULT)
                    .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD)
    ));

    /**
     * GLIDER together with a chest Equippable lets the wearer glide like an elytra.
     * setDamageOnHurt(false) keeps the wearer's hits from wearing down its 432 durability, the
     * same as the elytra's. Repairs take phantom membrane, and there is no subclass, so all
     * behavior comes from these components.
     */
    public static final Item POISONOUS_POLYTRA = registerItem("poisonous_polytra",p->
            new Item(p
                    .durability(432)
                    .rarity(Rarity.EPIC)
                    .component(DataComponents.GLIDER, Unit.INSTANCE)
                    .component(DataComponents.EQUIPPABLE,
                            Equippable.builder(EquipmentSlot.CHEST)
                                    .setEquipSound(SoundEvents.ARMOR_EQUIP_ELYTRA)
                                    .setAsset(EquipmentAssets.ELYTRA)
                                    .setDamageOnHurt(false)
                                    .build())
                    .repairable(Items.PHANTOM_MEMBRANE)));

    /**
     * The staff stacks to 1 and has epic rarity; its behavior lives in PotatoStaffItem.
     */
    public static final Item POTATO_STAFF = registerItem("potato_staff", p-> new PotatoStaffItem(p.stacksTo(1).rarity(Rarity.EPIC)));

    /**
     * Attribute modifiers and starting enchantments both come from static helpers on
     * PotatoHammerItem, so every new stack begins already enchanted.
     */
    public static final Item POTATO_HAMMER = registerItem("potato_hammer", p->
            new PotatoHammerItem(p
                    .attributes(PotatoHammerItem.createAttributes())
                    .component(DataComponents.ENCHANTMENTS,PotatoHammerItem.createDefaultEnchantments())));

    /**
     * With durability 238 the stack size drops to 1. The POTATO_BANE component starts at
     * PotatoBaneComponent(10.0F), and the attributes come from createAttributes(1, 1.0F).
     */
    public static final Item POTATO_PEELER = registerItem("potato_peeler", p->
                    new PotatoPeelerItem(p
                            .durability(238)
                            .attributes(PotatoPeelerItem.createAttributes(1,1.0F))
                            .component(ModDataComponents.POTATO_BANE,new PotatoBaneComponent(10.0F))
            )
    );

    /**
     * Default properties, with everything else left to PotatoEyeItem.
     */
    public static final Item POTATO_EYE = registerItem("potato_eye", PotatoEyeItem::new);

    /**
     * Passing null means new stacks carry no default INVENTORY_HEAT value. fireResistant protects
     * a dropped hot potato from fire and lava.
     */
    public static final Item HOT_POTATO = registerItem("hot_potato", p->
            new HotPotatoItem(p
                    .stacksTo(1)
                    .fireResistant()
                    .food(ModFoods.ALWAYS_EDIBLE_FOOD)
                    .component(ModDataComponents.INVENTORY_HEAT,null)));

    /**
     * Two-argument food sets both the FOOD and CONSUMABLE components. The fries, sticks, slices
     * and chips share ModConsumables.POISONOUS_POTATO_FOOD and differ only in their ModFoods
     * nutrition profile.
     */
    public static final Item POISONOUS_POTATO_FRIES = registerItem("poisonous_potato_fries", p->
            new Item(p
                    .food(
                            ModFoods.MEDIUM_FOOD,
                            ModConsumables.POISONOUS_POTATO_FOOD))
    );

    public static final Item POISONOUS_POTATO_STICKS = registerItem("poisonous_potato_sticks", p->
            new Item(p
                    .food(
                            ModFoods.BREAD_FOOD,
                            ModConsumables.POISONOUS_POTATO_FOOD))
    );

    public static final Item POISONOUS_POTATO_SLICES = registerItem("poisonous_potato_slices", p->
            new Item(p
                    .food(
                            ModFoods.SMALL_FOOD,
                            ModConsumables.POISONOUS_POTATO_FOOD))
    );

    public static final Item POISONOUS_POTATO_CHIPS = registerItem("poisonous_potato_chips", p->
            new Item(p
                    .food(
                            ModFoods.MINOR_FOOD,
                            ModConsumables.POISONOUS_POTATO_FOOD))
    );

    /**
     * Holds the fixed ModPotions.POTATO_OIL potion and drinks like a potion. usingConvertsTo
     * returns an empty glass bottle after drinking.
     */
    public static final Item POTATO_OIL = registerItem("potato_oil", p->
            new PotionItem(p
                    .stacksTo(1)
                    .component(DataComponents.POTION_CONTENTS, new PotionContents(ModPotions.POTATO_OIL))
                    .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK)
                    .usingConvertsTo(Items.GLASS_BOTTLE)));

    /**
     * Same structure as potato oil, with the poisonous potion contents.
     */
    public static final Item POISONOUS_POTATO_OIL = registerItem("poisonous_potato_oil", p->
            new PotionItem(p
                    .stacksTo(1)
                    .component(DataComponents.POTION_CONTENTS, new PotionContents(ModPotions.POISONOUS_POTATO_OIL))
                    .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK)
                    .usingConvertsTo(Items.GLASS_BOTTLE)));

    /**
     * Same pairing as the other hanging signs, but capped at 13 per stack instead of 16.
     */
    public static final Item POTATO_HANGING_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.POTATO_HANGING_SIGN,
            (p, b) -> new HangingSignItem(p, ModBlocks.POTATO_WALL_HANGING_SIGN, b),
            new Item.Properties().stacksTo(13)
    );

    /**
     * Capped at 23 per stack instead of the 16 used by the other signs.
     */
    public static final Item POTATO_SIGN = ItemRegistrar.createBlockItem(
            ModBlocks.POTATO_SIGN,
            (p, b) -> new SignItem(p, ModBlocks.POTATO_WALL_SIGN, b),
            new Item.Properties().stacksTo(23)
    );

    /**
     * Uses ModFoods.LIGHT_FOOD nutrition and the GOLDEN_POISONOUS_POTATO consume effects.
     */
    public static final Item GOLDEN_POISONOUS_POTATO = registerItem("golden_poisonous_potato", p->
            new Item(p
                    .rarity(Rarity.RARE)
                    .food(
                            ModFoods.LIGHT_FOOD,
                            ModConsumables.GOLDEN_POISONOUS_POTATO))
    );

    /**
     * Forces the enchantment glint on every stack and uses the quick, always-edible food profile.
     */
    public static final Item ENCHANTED_GOLDEN_POISONOUS_POTATO = registerItem("enchanted_golden_poisonous_potato", p->
            new Item(p.rarity(Rarity.EPIC)
                    .food(
                            ModFoods.QUICK_ALWAYS_EDIBLE_FOOD,
                            ModConsumables.ENCHANTED_GOLDEN_POISONOUS_POTATO)
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE,true))
    );

    /**
     * A vanilla ArmorItem in the boots slot built on ArmorMaterials2.TURTLE, with no custom
     * subclass.
     */
    public static final Item POISONOUS_POTA_TOES = registerItem("poisonous_pota_toes", p->
            new ArmorItem(ArmorMaterials2.TURTLE,ArmorType.BOOTS,p)
    );

    /**
     * Same TURTLE material as the boots, but in the chestplate slot and through PotatoArmorItem.
     */
    public static final Item POISONOUS_POTATO_CHESTPLATE = registerItem("poisonous_potato_chestplate", p->
            new PotatoArmorItem(ArmorMaterials2.TURTLE,ArmorType.CHESTPLATE,p)
    );

    /**
     * Declared without an initializer; it is assigned once in the static block below, after the
     * map it is built from exists.
     */
    public static final Ingredient POTATO_PEELS_INGREDIENT;

    /**
     * Maps each dye color to its peel item. The inverse view gives the color for a given peel
     * item.
     */
    public static final ImmutableBiMap<DyeColor, Item> POTATO_PEELS_MAP;
    static {
        // One peel item per dye color; the white one keeps the plain "potato_peels" name
        ImmutableBiMap.Builder<DyeColor, Item> builder = ImmutableBiMap.builder();
        // DyeColor.values() gives the 16 colors in ordinal order, and the peels are registered in
        // that order. Static blocks run in source order, so they register after
        // POISONOUS_POTATO_CHESTPLATE and before CORRUPTED_POTATO_PEELS.
        for (DyeColor color : DyeColor.values()) {
            // For example, RED gives "item.minecraft.potato_peels.red"; every color shares one key
            // prefix.
            String colorString = "item.minecraft.potato_peels." + color.getName();
            // WHITE gives "potato_peels" and RED gives "red_potato_peels", so each id is unique
            // per color.
            String name = color == DyeColor.WHITE ? "potato_peels" : color.getName() + "_potato_peels";
            // The lambda captures color and colorString; both are effectively final within each
            // iteration, so each item keeps its own color. overrideDescription replaces the
            // translation key derived from the id.
            Item peels = registerItem(name, p -> {
                return new PotatoPeelItem(p.overrideDescription(colorString), color);
            });
            // build() rejects duplicate keys or values. Each iteration has its own color and
            // creates a new Item, so neither can repeat.
            builder.put(color, peels);
        }
        // Iteration over the immutable map follows insertion order, which is the DyeColor ordinal
        // order.
        POTATO_PEELS_MAP = builder.build();
        // The values become an ItemLike array for Ingredient.of, so one ingredient matches a peel
        // of any color.
        POTATO_PEELS_INGREDIENT = Ingredient.of(POTATO_PEELS_MAP.values().toArray(ItemLike[]::new));
    }

    /**
     * Registered after the colored peels, with default properties.
     */
    public static final Item CORRUPTED_POTATO_PEELS = registerItem("corrupted_potato_peels", CorruptedPotatoPeelsItem::new);

    /**
     * One-argument food uses ModFoods.PLAIN_FOOD with the default eating consumable.
     */
    public static final Item HASH_BROWNS = registerItem("hash_browns", p-> new Item(p.food(ModFoods.PLAIN_FOOD)));


    /**
     * Worn in the helmet slot with TURTLE material, and also edible with vanilla's poisonous
     * potato food values and effects. Four ModDataComponents start at 0 or false on every new
     * stack.
     */
    public static final Item POISONOUS_POTATO_PLANT = registerItem("poisonous_potato_plant", p->
            new PoisonousPotatoPlantItem(
                    ArmorMaterials2.TURTLE,
                    ArmorType.HELMET
                    ,p
                            .food(Foods.POISONOUS_POTATO,Consumables.POISONOUS_POTATO)
                            .stacksTo(1)
                            .rarity(Rarity.EPIC)
                            .component(ModDataComponents.VIEWS,0)
                            .component(ModDataComponents.UNDERCOVER_ID,0)
                            .component(ModDataComponents.HOVERED,false)
                            .component(ModDataComponents.CLICKS,0)
            ));

    /**
     * The remaining eggs follow the same pattern; only the ModEntities field decides what spawns.
     */
    public static final Item BATATO_SPAWN_EGG = registerItem("batato_spawn_egg", p-> new SpawnEggItem(ModEntities.BATATO, p));

    public static final Item POISONOUS_POTATO_ZOMBIE_SPAWN_EGG = registerItem("poisonous_potato_zombie_spawn_egg", p-> new SpawnEggItem(ModEntities.RIDER_MONSTER, p));

    public static final Item TOXIFIN_SPAWN_EGG = registerItem("toxifin_spawn_egg", p-> new SpawnEggItem(ModEntities.TOXIC_SLIME, p));

    public static final Item PLAGUEWHALE_SPAWN_EGG = registerItem("plaguewhale_spawn_egg", p-> new SpawnEggItem(ModEntities.TOXIC_SLIME_ELDER, p));

    /**
     * Epic rarity is set on this egg alone.
     */
    public static final Item MEGA_SPUD_SPAWN_EGG = registerItem("mega_spud_spawn_egg", p-> new SpawnEggItem(ModEntities.CAVE_DWELLER, p.rarity(Rarity.EPIC)));

    /**
     * The lambda returns Properties, not an Item, so it only adjusts the properties of the plain
     * block item that registerBlock builds. The food uses the DRINK_FOOD profile with the
     * POTATO_FRUIT consume effects.
     */
    public static final Item POTATO_FRUIT = registerBlock(ModBlocks.POTATO_FRUIT,p->p.food(ModFoods.DRINK_FOOD, ModConsumables.POTATO_FRUIT));
    /**
     * Vanilla's registerBlock passes the block and fresh Properties to FloatatoItem's constructor.
     * It takes the item id from the block's registry key, so the block must already be registered.
     */
    public static Item registerFloatatoBlockItem(Block block) {
        return registerBlock(block, FloatatoItem::new);
    }

    /**
     * The body is empty on purpose in effect: the first call to any static method initializes the
     * class, which runs every initializer above exactly once. Later calls do nothing.
     */
    public static void loadClass(){

    }
}
