/*
 * Declares the mod's items as lazily built registry entries. Each static field gives a name and an
 * item-building supplier to the shared ITEMS deferred register, which runs the suppliers during
 * item registration and fills the returned RegistryObject handles. Tools and armor draw on
 * ModItemTier and ModArmorMaterials, tab placement on ModCreativeModeTabs, and signs, spawn eggs
 * and buckets on ModBlocks, ModEntities and ModFluids. Those lookups sit inside suppliers, so they
 * resolve only when the items are built. Calling get() on any field before registration has run
 * fails, so other code should read these handles only after the registry events.
 */
package net.dorrotix.betterminecraft.item;

import net.dorrotix.betterminecraft.block.ModBlocks;
import net.dorrotix.betterminecraft.entity.ModBoatEntity;
import net.dorrotix.betterminecraft.entity.ModEntities;
import net.dorrotix.betterminecraft.fluid.ModFluids;
import net.dorrotix.betterminecraft.item.custom.BlueKeyItem;
import net.dorrotix.betterminecraft.item.custom.EnergyMeterItem;
import net.dorrotix.betterminecraft.item.custom.ExotelItem;
import net.dorrotix.betterminecraft.item.custom.FlonreMilkItem;
import net.dorrotix.betterminecraft.item.custom.HerobrineSword;
import net.dorrotix.betterminecraft.item.custom.ModBoatItem;
import net.dorrotix.betterminecraft.item.custom.ModShieldItem;
import net.dorrotix.betterminecraft.item.custom.RedKeyItem;
import net.dorrotix.betterminecraft.item.custom.YellowKeyItem;
import net.dorrotix.betterminecraft.item.custom.trzydeItem;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry handles; code elsewhere reaches each item through its field's get()
 * once registration is done.
 */
@Mod.EventBusSubscriber
public class ModItems {
    /**
     * Every field below registers through this one register, and the namespace string becomes the
     * prefix of each ID, so gem_of_opal is stored as better_minecraft:gem_of_opal. Reusing a name
     * on it is rejected, and none of its entries exist until the register is attached to the mod
     * event bus.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "better_minecraft");

    /**
     * Plain item with no behaviour of its own; like most entries it passes
     * ModCreativeModeTabs.EXOTELCRAFT to m_41491_, and only the entries noted below use
     * JAVA_DEL_ITEMS instead.
     */
    public static final RegistryObject<Item> GEM_OF_OPAL = ITEMS.register("gem_of_opal",
            ()-> new Item(new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    /**
     * The only entry that calls m_41503_, passing 460 to it before the tab.
     */
    public static final RegistryObject<Item> OPAL_SHIELD = ITEMS.register("opal_shield",
            ()-> new ModShieldItem(new Item.Properties().m_41503_(460).m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    /**
     * SwordItem adds 4 to ModItemTier.OPAL's own damage bonus, and adds -2.4f to the player's base
     * attack speed of 4.0, giving 1.6 attacks per second.
     */
    public static final RegistryObject<Item> OPAL_SWORD = ITEMS.register("opal_sword",
            ()-> new SwordItem(ModItemTier.OPAL, 4, -2.4f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    /**
     * Same tier with a float damage bonus of 2f; -3f on the 4.0 base leaves 1.0 attacks per
     * second.
     */
    public static final RegistryObject<Item> OPAL_SHOVEL = ITEMS.register("opal_shovel",
            ()-> new ShovelItem(ModItemTier.OPAL, 2f, -3f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    /**
     * Integer bonus of 2; -2.8f on the 4.0 base gives 1.2 attacks per second.
     */
    public static final RegistryObject<Item> OPAL_PICKAXE = ITEMS.register("opal_pickaxe",
            ()-> new PickaxeItem(ModItemTier.OPAL, 2, -2.8f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    /**
     * Largest opal bonus at 7f; -3.1f leaves 0.9 attacks per second.
     */
    public static final RegistryObject<Item> OPAL_AXE = ITEMS.register("opal_axe",
            ()-> new AxeItem(ModItemTier.OPAL, 7f, -3.1f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    /**
     * A negative bonus of -2 lowers the tier's damage, and -1f gives 3.0 attacks per second.
     */
    public static final RegistryObject<Item> OPAL_HOE = ITEMS.register("opal_hoe",
            ()-> new HoeItem(ModItemTier.OPAL, -2, -1f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * The four opal armor pieces share ModArmorMaterials.OPAL and differ only in EquipmentSlot,
     * which picks the slot each piece is worn in.
     */
    public static final RegistryObject<Item> OPAL_ARMOR_HELMET = ITEMS.register("opal_armor_helmet",
            () -> new ArmorItem(ModArmorMaterials.OPAL, EquipmentSlot.HEAD, new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    public static final RegistryObject<Item> OPAL_ARMOR_CHESTPLATE = ITEMS.register("opal_armor_chestplate",
            () -> new ArmorItem(ModArmorMaterials.OPAL, EquipmentSlot.CHEST, new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    public static final RegistryObject<Item> OPAL_ARMOR_LEGGINGS = ITEMS.register("opal_armor_leggings",
            () -> new ArmorItem(ModArmorMaterials.OPAL, EquipmentSlot.LEGS, new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    public static final RegistryObject<Item> OPAL_ARMOR_BOOTS = ITEMS.register("opal_armor_boots",
            () -> new ArmorItem(ModArmorMaterials.OPAL, EquipmentSlot.FEET, new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * Also passes Rarity.EPIC to m_41497_, unlike the other ruby items.
     */
    public static final RegistryObject<Item> RUBY = ITEMS.register("ruby",
            ()-> new Item(new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT).m_41497_(Rarity.EPIC)));
    /**
     * RUBY tier with 12 added to its damage bonus and the same 1.6 attacks per second as the opal
     * sword.
     */
    public static final RegistryObject<Item> RUBY_TOOLS_SWORD = ITEMS.register("ruby_tools_sword",
            ()-> new SwordItem(ModItemTier.RUBY, 12, -2.4f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    /**
     * Uses HerobrineSword rather than SwordItem, with the same RUBY tier and -2.4f as the ruby
     * sword but 42 where that one has 12.
     */
    public static final RegistryObject<Item> HEROBRINE_RUBY_SWORD = ITEMS.register("herobrine_ruby_sword",
            ()-> new HerobrineSword(ModItemTier.RUBY, 42, -2.4f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    /**
     * Ruby shovel, pickaxe, axe and hoe keep the opal speed values and change only the damage
     * bonus: 3f, 3, 22f and 0.
     */
    public static final RegistryObject<Item> RUBY_TOOLS_SHOVEL = ITEMS.register("ruby_tools_shovel",
            ()-> new ShovelItem(ModItemTier.RUBY, 3f, -3f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    public static final RegistryObject<Item> RUBY_TOOLS_PICKAXE = ITEMS.register("ruby_tools_pickaxe",
            ()-> new PickaxeItem(ModItemTier.RUBY, 3, -2.8f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    public static final RegistryObject<Item> RUBY_TOOLS_AXE = ITEMS.register("ruby_tools_axe",
            ()-> new AxeItem(ModItemTier.RUBY, 22f, -3.1f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    public static final RegistryObject<Item> RUBY_TOOLS_HOE = ITEMS.register("ruby_tools_hoe",
            ()-> new HoeItem(ModItemTier.RUBY, 0, -1f,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * Helmet, chestplate, leggings and boots all use ModArmorMaterials.RUBY.
     */
    public static final RegistryObject<Item> RUBY_ARMOR_ARMOR_HELMET = ITEMS.register("ruby_armor_armor_helmet",
            () -> new ArmorItem(ModArmorMaterials.RUBY, EquipmentSlot.HEAD, new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    /**
     * The field is named OPAL_ARMOR_ARMOR_CHESTPLATE, yet it registers ruby_armor_armor_chestplate
     * with RUBY material; other code refers to the ruby piece by this field name.
     */
    public static final RegistryObject<Item> OPAL_ARMOR_ARMOR_CHESTPLATE = ITEMS.register("ruby_armor_armor_chestplate",
            () -> new ArmorItem(ModArmorMaterials.RUBY, EquipmentSlot.CHEST, new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    public static final RegistryObject<Item> OPAL_ARMOR_ARMOR_LEGGINGS = ITEMS.register("ruby_armor_armor_leggings",
            () -> new ArmorItem(ModArmorMaterials.RUBY, EquipmentSlot.LEGS, new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));
    public static final RegistryObject<Item> OPAL_ARMOR_ARMOR_BOOTS = ITEMS.register("ruby_armor_armor_boots",
            () -> new ArmorItem(ModArmorMaterials.RUBY, EquipmentSlot.FEET, new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * Placed in the JAVA_DEL_ITEMS tab, and gets the shared Foods.f_38827_ constant through
     * m_41489_ instead of building its own FoodProperties.
     */
    public static final RegistryObject<Item> I_3D = ITEMS.register("i_3d",
            () -> new trzydeItem(new Item.Properties().m_41491_(ModCreativeModeTabs.JAVA_DEL_ITEMS).m_41489_(Foods.f_38827_)));

    /**
     * Builds its FoodProperties inline; the cooked cod below makes the same three builder calls
     * with 5 and 6f where this one has 2 and 0.4f.
     */
    public static final RegistryObject<Item> EXOTEL_COD_FISH = ITEMS.register("exotel_cod_fish",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)
                    .m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.4f).m_38767_())));

    public static final RegistryObject<Item> COOKED_EXOTEL_COD = ITEMS.register("cooked_exotel_cod",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)
                    .m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(6f).m_38767_())));

    /**
     * Passes Items.f_42446_ to m_41495_ and 1 to m_41487_, the same pair DARK_WATER_BUCKET passes.
     */
    public static final RegistryObject<Item> FLONRE_MILK = ITEMS.register("flonre_milk",
            () -> new FlonreMilkItem(new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1).m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * Passes 64 to m_41487_; the signs pass 16 and PIECE_OF_PIGLIN_STATUE passes 32.
     */
    public static final RegistryObject<Item> BLUE_CRYSTAL_ITEM = ITEMS.register("blue_crystal_item",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)
            .m_41487_(64)));

    /**
     * SignItem takes the standing sign block then the wall sign block. The get() calls sit inside
     * the supplier, so they run at item registration, after ModBlocks' blocks exist; calling them
     * at class load would fail. Each of the four wood types repeats this pattern with its own
     * block pair.
     */
    public static final RegistryObject<Item> BLOGRE_SIGN = ITEMS.register("blogre_sign",
            ()-> new SignItem(new Item.Properties().m_41487_(16).m_41491_(ModCreativeModeTabs.EXOTELCRAFT),
                    ModBlocks.BLOGRE_SIGN.get(), ModBlocks.BLOGRE_WALL_SIGN.get()));
    public static final RegistryObject<Item> REDIGRE_SIGN = ITEMS.register("redigre_sign",
            ()-> new SignItem(new Item.Properties().m_41487_(16).m_41491_(ModCreativeModeTabs.EXOTELCRAFT),
                    ModBlocks.REDIGRE_SIGN.get(), ModBlocks.REDIGRE_WALL_SIGN.get()));
    public static final RegistryObject<Item> FLONRE_SIGN = ITEMS.register("flonre_sign",
            ()-> new SignItem(new Item.Properties().m_41487_(16).m_41491_(ModCreativeModeTabs.EXOTELCRAFT),
                    ModBlocks.FLONRE_SIGN.get(), ModBlocks.FLONRE_WALL_SIGN.get()));
    public static final RegistryObject<Item> CHERRY_SIGN = ITEMS.register("cherry_sign",
            ()-> new SignItem(new Item.Properties().m_41487_(16).m_41491_(ModCreativeModeTabs.EXOTELCRAFT),
                    ModBlocks.CHERRY_SIGN.get(), ModBlocks.CHERRY_WALL_SIGN.get()));

    /**
     * The constructor reference is the supplier, so ExotelItem must have a no-argument constructor
     * and set up its own properties; the keys and energy meter below follow the same pattern.
     */
    public static final RegistryObject<Item> EXOTEL = ITEMS.register("exotel",
            ExotelItem::new);

    /**
     * ForgeSpawnEggItem takes the entity as a supplier, so the RegistryObject from ModEntities is
     * passed without get() and resolved later; the two ints are its background and highlight
     * colours.
     */
    public static final RegistryObject<Item> EXOTEL_COD_SPAWN_EGG = ITEMS.register("exotel_cod_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.EXOTEL_COD, 0xFF33FFFF, 0xFF0000FF,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    public static final RegistryObject<Item> PIGLIN_STATUE_LIVES_SPAWN_EGG = ITEMS.register("piglin_statue_lives_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.PIGLIN_STATUE_LIVES, 0xFF99FFFF, 0xFF00FFFF,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    public static final RegistryObject<Item> DRY_EXOTEL_ZOMBIE_SPAWN_EGG = ITEMS.register("dry_exotel_zombie_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.DRY_EXOTEL_ZOMBIE, 0xFF000000, 0xFF006666,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    public static final RegistryObject<Item> FLONRE_COW_SPAWN_EGG = ITEMS.register("flonre_cow_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.FLONRE_COW, 0xFF990099, 0xFFFFFFFF,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * Unlike the other spawn eggs, this one goes in the JAVA_DEL_ITEMS tab.
     */
    public static final RegistryObject<Item> NERD_CREEPER_SPAWN_EGG = ITEMS.register("nerd_creeper_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.NERD_CREEPER, 0xFF339900, 0xFFFFFFFF,
                    new Item.Properties().m_41491_(ModCreativeModeTabs.JAVA_DEL_ITEMS)));

    public static final RegistryObject<Item> PIECE_OF_PIGLIN_STATUE = ITEMS.register("piece_of_piglin_statue",
            ()-> new Item(new Item.Properties().m_41487_(32).m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * Entity, fluid and sound are each given as suppliers, so ModFluids.DARK_WATER is read only
     * after the fluid registry has been filled, rather than while this class initialises.
     */
    public static final RegistryObject<Item> EXOTEL_COD_BUCKET = ITEMS.register("exotel_cod_bucket",
            ()-> new MobBucketItem(ModEntities.EXOTEL_COD, () -> ModFluids.DARK_WATER.get(),
                    () -> SoundEvents.f_11779_,
                    new Item.Properties().m_41487_(1).m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * Vanilla entity type, fluid and sound are passed as plain values rather than suppliers, using
     * a different MobBucketItem constructor from the exotel cod bucket.
     */
    public static final RegistryObject<Item> SQUID_BUCKET = ITEMS.register("squid_bucket",
            ()-> new MobBucketItem(EntityType.f_20480_, Fluids.f_76193_,
                    SoundEvents.f_11778_,
                    new Item.Properties().m_41487_(1).m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * Same fluid and sound as the squid bucket; only the entity type, EntityType.f_147034_,
     * differs.
     */
    public static final RegistryObject<Item> GLOW_SQUID_BUCKET = ITEMS.register("glow_squid_bucket",
            ()-> new MobBucketItem(EntityType.f_147034_, Fluids.f_76193_,
                    SoundEvents.f_11778_,
                    new Item.Properties().m_41487_(1).m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * ModBoatItem takes the properties first and the ModBoatEntity.Type last; the other three
     * boats repeat this with their own wood type.
     */
    public static final RegistryObject<Item> BLOGRE_BOAT = ITEMS.register("blogre_boat",
            () -> new ModBoatItem(new Item.Properties().m_41487_(1).m_41491_(ModCreativeModeTabs.EXOTELCRAFT), ModBoatEntity.Type.BLOGRE));
    public static final RegistryObject<Item> REDIGRE_BOAT = ITEMS.register("redigre_boat",
            () -> new ModBoatItem(new Item.Properties().m_41487_(1).m_41491_(ModCreativeModeTabs.EXOTELCRAFT), ModBoatEntity.Type.REDIGRE));
    public static final RegistryObject<Item> FLONRE_BOAT = ITEMS.register("flonre_boat",
            () -> new ModBoatItem(new Item.Properties().m_41487_(1).m_41491_(ModCreativeModeTabs.EXOTELCRAFT), ModBoatEntity.Type.FLONRE));
    public static final RegistryObject<Item> CHERRY_BOAT = ITEMS.register("cherry_boat",
            () -> new ModBoatItem(new Item.Properties().m_41487_(1).m_41491_(ModCreativeModeTabs.EXOTELCRAFT), ModBoatEntity.Type.CHERRY));

    /**
     * Three key items, each built by its own class's no-argument constructor, with no shared
     * properties set here.
     */
    public static final RegistryObject<Item> RED_KEY = ITEMS.register("red_key", RedKeyItem::new);
    public static final RegistryObject<Item> BLUE_KEY = ITEMS.register("blue_key", BlueKeyItem::new);
    public static final RegistryObject<Item> YELLOW_KEY = ITEMS.register("yellow_key", YellowKeyItem::new);

    public static final RegistryObject<Item> ENERGY_METER = ITEMS.register("energy_meter", EnergyMeterItem::new);

    /**
     * ModFluids.DARK_WATER is a RegistryObject, which already acts as a supplier, so BucketItem
     * receives it without get(); Rarity.COMMON is passed explicitly to m_41497_.
     */
    public static final RegistryObject<Item> DARK_WATER_BUCKET = ITEMS.register("dark_water_bucket", () -> new BucketItem(ModFluids.DARK_WATER, new Item.Properties()
            .m_41495_(Items.f_42446_).m_41487_(1).m_41497_(Rarity.COMMON).m_41491_(ModCreativeModeTabs.EXOTELCRAFT)));

    /**
     * Plain item in the JAVA_DEL_ITEMS tab.
     */
    public static final RegistryObject<Item> FOOTPRINT = ITEMS.register("footprint",
            ()-> new Item(new Item.Properties().m_41491_(ModCreativeModeTabs.JAVA_DEL_ITEMS)));

    /**
     * The registry ID is fine_item, which differs from the field name AN_ITEM; code reaches it by
     * the field, while data files use the ID.
     */
    public static final RegistryObject<Item> AN_ITEM = ITEMS.register("fine_item",
            ()-> new Item(new Item.Properties().m_41491_(ModCreativeModeTabs.JAVA_DEL_ITEMS)));
}
