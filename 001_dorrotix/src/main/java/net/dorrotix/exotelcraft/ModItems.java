/*
 * Creates and registers the mod's items while the class initializes: the static field initializers
 * and static blocks run in textual order, and most of them pass a registry name plus an item
 * factory, item properties or a block to ItemRegistry and keep the returned item as a shared
 * constant. Most names come from stringTable, which the first static block fills through
 * initStrings, fillStringTable and decryptString before any field reads it; the later fields pass
 * literal names instead. A second static block registers one dye item per DyeColor into a bimap
 * and builds an ingredient from those items. Since all of this is static initialization, the first
 * access to any member, noOp included, performs the whole registration once.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableBiMap;

import java.util.List;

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
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

public class ModItems {
    /**
     * Holds registry names, three lore translation keys (indices 167, 169 and 171) and the white
     * dye's name, all addressed by position. It stays null until the static block below runs, and
     * every field initializer and the dye block read from it.
     */
    private static String[] stringTable;

    // The string table has to be filled before any item below is registered.
    static {
        // Java runs static initializers in source order, so this call has to stay above the first
        // field that indexes stringTable. If it were moved lower, that field would index a null
        // array, class initialization would fail with ExceptionInInitializerError, and later
        // accesses to the class would fail as well.
        ModItems.initStrings();
    }

    /**
     * A FloatComponent holding 0.0f, created once as a shared constant. It is the only field
     * before the item block that registers nothing.
     */
    public static final FloatComponent zeroStat = new FloatComponent(0.0f);
    /**
     * Factory form of register: the name comes from table slot 0, and the constructor reference
     * receives the Item.Properties that ItemRegistry supplies.
     */
    public static final Item durableBlockPlacer = ItemRegistry.register(ModItems.stringTable[0], DurableBlockPlacerItem::new);
    /**
     * Name-only form: registerItem takes just the table entry, so no item subclass and no custom
     * properties are involved.
     */
    public static final Item plainItem = ItemRegistry.registerItem(ModItems.stringTable[1]);
    /**
     * The basic tier. It uses ToolMaterials.BASIC_MATERIAL and the same -2.4f second float as
     * advancedSword, eliteBlade and woodSword, so damage (3.0f here, 6.0f for the advanced sword)
     * and material are what separate the swords.
     */
    public static final Item basicSword = ItemRegistry.register(ModItems.stringTable[2], (properties) -> new CustomSwordItem(ToolMaterials.BASIC_MATERIAL, 3.0f, -2.4f, properties));
    /**
     * Here the shovel behaviour is set on a fresh Item.Properties rather than through a subclass.
     * Both shovel tiers pass -3.0f, so only the first float (1.5f against 2.25f) and the material
     * differ.
     */
    public static final Item basicShovel = ItemRegistry.registerItem(ModItems.stringTable[3], (new Item.Properties()).shovel(ToolMaterials.BASIC_MATERIAL, 1.5f, -3.0f));
    /**
     * ModPickaxeItem takes material, two floats and the properties, the same argument order as
     * CustomSwordItem; advancedPickaxe doubles the first float from 1.0f to 2.0f.
     */
    public static final Item basicPickaxe = ItemRegistry.register(ModItems.stringTable[4], (properties) -> new ModPickaxeItem(ToolMaterials.BASIC_MATERIAL, 1.0f, -2.8f, properties));
    /**
     * The basic axe is the only axe with -3.1f; advancedAxe and eliteAxe both use -3.0f with 7.0f
     * damage.
     */
    public static final Item basicAxe = ItemRegistry.registerItem(ModItems.stringTable[5], (new Item.Properties()).axe(ToolMaterials.BASIC_MATERIAL, 5.5f, -3.1f));
    /**
     * Hoes pass negative first floats that fall as the tier rises: -2.0f, -5.0f and -6.0f. Their
     * second floats rise with the tier: -1.0f, 1.0f and 2.0f.
     */
    public static final Item basicHoe = ItemRegistry.registerItem(ModItems.stringTable[6], (new Item.Properties()).hoe(ToolMaterials.BASIC_MATERIAL, -2.0f, -1.0f));
    public static final Item ironHelmet = ItemRegistry.register(ModItems.stringTable[7], (properties) -> new HumanoidArmorItem(ArmorMaterials2.IRON, ArmorType.HELMET, properties));
    public static final Item ironChestplate = ItemRegistry.register(ModItems.stringTable[8], (properties) -> new HumanoidArmorItem(ArmorMaterials2.IRON, ArmorType.CHESTPLATE, properties));
    public static final Item ironLeggings = ItemRegistry.register(ModItems.stringTable[9], (properties) -> new HumanoidArmorItem(ArmorMaterials2.IRON, ArmorType.LEGGINGS, properties));
    public static final Item ironBoots = ItemRegistry.register(ModItems.stringTable[10], (properties) -> new HumanoidArmorItem(ArmorMaterials2.IRON, ArmorType.BOOTS, properties));
    /**
     * The spear's nine floats go into Item.Properties.spear after the material, in the order that
     * method expects. The basic spear's values differ from those of the advanced and elite spears.
     */
    public static final Item basicSpear = ItemRegistry.registerItem(ModItems.stringTable[11], (new Item.Properties()).spear(ToolMaterials.BASIC_MATERIAL, 0.95F, 0.95F, 0.6F, 2.5F, 8.0F, 4.5F, 5.1F, 11.25F, 4.6F));
    /**
     * Only the rarity changes here; no subclass is used and the stack size is left as set
     * elsewhere.
     */
    public static final Item epicItem = ItemRegistry.registerItem(ModItems.stringTable[12], (new Item.Properties()).rarity(Rarity.EPIC));
    /**
     * The same CustomSwordItem as the basic sword, but with ADVANCED_MATERIAL and 6.0f damage.
     */
    public static final Item advancedSword = ItemRegistry.register(ModItems.stringTable[13], (properties) -> new CustomSwordItem(ToolMaterials.ADVANCED_MATERIAL, 6.0f, -2.4f, properties));
    /**
     * FoilToolItem receives 42.0f as its first float, far above every other tool here, with the
     * sword's -2.4f second float.
     */
    public static final Item advancedFoilTool = ItemRegistry.register(ModItems.stringTable[14], (properties) -> new FoilToolItem(ToolMaterials.ADVANCED_MATERIAL, 42.0f, -2.4f, properties));
    public static final Item advancedShovel = ItemRegistry.registerItem(ModItems.stringTable[15], (new Item.Properties()).shovel(ToolMaterials.ADVANCED_MATERIAL, 2.25f, -3.0f));
    public static final Item advancedPickaxe = ItemRegistry.register(ModItems.stringTable[16], (properties) -> new ModPickaxeItem(ToolMaterials.ADVANCED_MATERIAL, 2.0f, -2.8f, properties));
    public static final Item advancedAxe = ItemRegistry.registerItem(ModItems.stringTable[17], (new Item.Properties()).axe(ToolMaterials.ADVANCED_MATERIAL, 7.0f, -3.0f));
    /**
     * The advanced hoe is the first tool here with a positive second float (1.0f).
     */
    public static final Item advancedHoe = ItemRegistry.registerItem(ModItems.stringTable[18], (new Item.Properties()).hoe(ToolMaterials.ADVANCED_MATERIAL, -5.0f, 1.0f));
    public static final Item diamondHelmet = ItemRegistry.register(ModItems.stringTable[19], (properties) -> new HumanoidArmorItem(ArmorMaterials2.DIAMOND, ArmorType.HELMET, properties));
    public static final Item diamondChestplate = ItemRegistry.register(ModItems.stringTable[20], (properties) -> new HumanoidArmorItem(ArmorMaterials2.DIAMOND, ArmorType.CHESTPLATE, properties));
    public static final Item diamondLeggings = ItemRegistry.register(ModItems.stringTable[21], (properties) -> new HumanoidArmorItem(ArmorMaterials2.DIAMOND, ArmorType.LEGGINGS, properties));
    public static final Item diamondBoots = ItemRegistry.register(ModItems.stringTable[22], (properties) -> new HumanoidArmorItem(ArmorMaterials2.DIAMOND, ArmorType.BOOTS, properties));
    /**
     * In the elite tier, fireResistant and EPIC rarity are added to the supplied properties inside
     * the lambda, so they apply before GlintToolItem is constructed.
     */
    public static final Item eliteBlade = ItemRegistry.register(ModItems.stringTable[23], (properties) -> new GlintToolItem(ToolMaterials.ELITE_MATERIAL, 6.0f, -2.4f, properties.fireResistant().rarity(Rarity.EPIC)));
    /**
     * GlintItem wraps properties that already carry the shovel setup, so the tool behaviour comes
     * from the properties and the class adds only its own behaviour on top. eliteAxe, eliteHoe and
     * eliteSpear follow the same pattern.
     */
    public static final Item eliteShovel = ItemRegistry.register(ModItems.stringTable[24], (properties) -> new GlintItem(properties.shovel(ToolMaterials.ELITE_MATERIAL, 3.0f, -3.0f).fireResistant().rarity(Rarity.EPIC)));
    /**
     * NoFoilToolItem takes the pickaxe-like pair 2.0f and -2.8f; it is the elite tier's only
     * direct tool subclass besides GlintToolItem.
     */
    public static final Item eliteSpecialTool = ItemRegistry.register(ModItems.stringTable[25], (properties) -> new NoFoilToolItem(ToolMaterials.ELITE_MATERIAL, 2.0f, -2.8f, properties.fireResistant().rarity(Rarity.EPIC)));
    public static final Item eliteAxe = ItemRegistry.register(ModItems.stringTable[26], (properties) -> new GlintItem(properties.axe(ToolMaterials.ELITE_MATERIAL, 7.0f, -3.0f).fireResistant().rarity(Rarity.EPIC)));
    public static final Item eliteHoe = ItemRegistry.register(ModItems.stringTable[27], (properties) -> new GlintItem(properties.hoe(ToolMaterials.ELITE_MATERIAL, -6.0f, 2.0f).fireResistant().rarity(Rarity.EPIC)));
    public static final Item netheriteHelmet = ItemRegistry.register(ModItems.stringTable[28], (properties) -> new NetheriteTrimArmorItem(ArmorMaterials2.NETHERITE, ArmorType.HELMET, properties.fireResistant().rarity(Rarity.EPIC)));
    public static final Item netheriteChestplate = ItemRegistry.register(ModItems.stringTable[29], (properties) -> new NetheriteTrimArmorItem(ArmorMaterials2.NETHERITE, ArmorType.CHESTPLATE, properties.fireResistant().rarity(Rarity.EPIC)));
    public static final Item netheriteLeggings = ItemRegistry.register(ModItems.stringTable[30], (properties) -> new NetheriteTrimArmorItem(ArmorMaterials2.NETHERITE, ArmorType.LEGGINGS, properties.fireResistant().rarity(Rarity.EPIC)));
    public static final Item netheriteBoots = ItemRegistry.register(ModItems.stringTable[31], (properties) -> new NetheriteTrimArmorItem(ArmorMaterials2.NETHERITE, ArmorType.BOOTS, properties.fireResistant().rarity(Rarity.EPIC)));
    /**
     * advancedSpear and eliteSpear share all nine floats. They differ only in material, the
     * GlintItem wrapper, fire resistance and rarity.
     */
    public static final Item advancedSpear = ItemRegistry.registerItem(ModItems.stringTable[32], (new Item.Properties()).spear(ToolMaterials.ADVANCED_MATERIAL, 1.15F, 1.2F, 0.4F, 2.5F, 7.0F, 3.5F, 5.1F, 8.75F, 4.6F));
    public static final Item eliteSpear = ItemRegistry.register(ModItems.stringTable[33], (properties) -> new GlintItem(properties.spear(ToolMaterials.ELITE_MATERIAL, 1.15F, 1.2F, 0.4F, 2.5F, 7.0F, 3.5F, 5.1F, 8.75F, 4.6F).fireResistant().rarity(Rarity.EPIC)));
    /**
     * Vanilla's FoodProperties.Builder turns the modifier into saturation as nutrition × modifier
     * × 2, so this snack restores 2 hunger and 2 × 0.4 × 2 = 1.6 saturation.
     */
    public static final Item snackItem = ItemRegistry.register(ModItems.stringTable[34], (properties) -> new Item(properties.food((new FoodProperties.Builder()).nutrition(2).saturationModifier(0.4F).build())));
    /**
     * By the same formula this gives 5 × 6.0 × 2 = 60 saturation. When eaten, vanilla FoodData
     * clamps the player's saturation to their food level, so at most 20 of it takes effect.
     */
    public static final Item snackItemAlt = ItemRegistry.register(ModItems.stringTable[35], (properties) -> new Item(properties.food((new FoodProperties.Builder()).nutrition(5).saturationModifier(6.0F).build())));
    /**
     * The drink leaves a bucket in two ways: craftRemainder covers crafting grids, and
     * usingConvertsTo covers finishing the drink. The CONSUMABLE component comes from
     * ModConsumables.drinkConsumable, and stacksTo(1) keeps one drink per bucket.
     */
    public static final Item drinkItem = ItemRegistry.register(ModItems.stringTable[36], (properties) -> new Item(properties.craftRemainder(Items.BUCKET).component(DataComponents.CONSUMABLE, ModConsumables.drinkConsumable).usingConvertsTo(Items.BUCKET).stacksTo(1)));
    /**
     * An explicit stack size of 64; the next item caps at 32.
     */
    public static final Item stackItem = ItemRegistry.register(ModItems.stringTable[37], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item stackableItem = ItemRegistry.register(ModItems.stringTable[38], (properties) -> new Item(properties.stacksTo(32)));
    /**
     * A vanilla MobBucketItem that empties water and releases a squid, playing the plain
     * BUCKET_EMPTY sound; the glow squid bucket differs only in entity type.
     */
    public static final Item squidBucket = ItemRegistry.register(ModItems.stringTable[39], (properties) -> new MobBucketItem(EntityTypes.SQUID, Fluids.WATER, SoundEvents.BUCKET_EMPTY, properties.stacksTo(1)));
    public static final Item glowSquidBucket = ItemRegistry.register(ModItems.stringTable[40], (properties) -> new MobBucketItem(EntityTypes.GLOW_SQUID, Fluids.WATER, SoundEvents.BUCKET_EMPTY, properties.stacksTo(1)));
    public static final Item spiritItemA = ItemRegistry.register(ModItems.stringTable[41], (properties) -> new ModBoatItem(false, ModBoat.Type.BLOGRE, properties.stacksTo(1)));
    public static final Item spiritItemB = ItemRegistry.register(ModItems.stringTable[42], (properties) -> new ModBoatItem(true, ModBoat.Type.BLOGRE, properties.stacksTo(1)));
    public static final Item spiritItemC = ItemRegistry.register(ModItems.stringTable[43], (properties) -> new ModBoatItem(false, ModBoat.Type.REDIGRE, properties.stacksTo(1)));
    public static final Item spiritItemD = ItemRegistry.register(ModItems.stringTable[44], (properties) -> new ModBoatItem(true, ModBoat.Type.REDIGRE, properties.stacksTo(1)));
    public static final Item spiritItemE = ItemRegistry.register(ModItems.stringTable[45], (properties) -> new ModBoatItem(false, ModBoat.Type.FLONRE, properties.stacksTo(1)));
    public static final Item spiritItemF = ItemRegistry.register(ModItems.stringTable[46], (properties) -> new ModBoatItem(true, ModBoat.Type.FLONRE, properties.stacksTo(1)));
    public static final Item spiritItemG = ItemRegistry.register(ModItems.stringTable[47], (properties) -> new ModBoatItem(false, ModBoat.Type.WILD_CHERRY, properties.stacksTo(1)));
    public static final Item spiritItemH = ItemRegistry.register(ModItems.stringTable[48], (properties) -> new ModBoatItem(true, ModBoat.Type.WILD_CHERRY, properties.stacksTo(1)));
    public static final Item spiritItemI = ItemRegistry.register(ModItems.stringTable[49], (properties) -> new ModBoatItem(false, ModBoat.Type.FIRSUN, properties.stacksTo(1)));
    public static final Item spiritItemJ = ItemRegistry.register(ModItems.stringTable[50], (properties) -> new ModBoatItem(true, ModBoat.Type.FIRSUN, properties.stacksTo(1)));
    public static final Item deepSwimmerEgg = ItemRegistry.register(ModItems.stringTable[51], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.DEEP_SWIMMER));
    public static final Item emberWalkerEgg = ItemRegistry.register(ModItems.stringTable[52], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.BLAZE_WARDEN));
    public static final Item stoneGuardEgg = ItemRegistry.register(ModItems.stringTable[53], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.DEEP_DWELLER));
    public static final Item meadowGrazerEgg = ItemRegistry.register(ModItems.stringTable[54], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.MEADOW_CREATURE));
    public static final Item shadowStalkerEgg = ItemRegistry.register(ModItems.stringTable[55], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.NIGHT_MONSTER));
    public static final Item ashBeastEgg = ItemRegistry.register(ModItems.stringTable[56], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.SNOW_WALKER));
    public static final Item wardenRiderEgg = ItemRegistry.register(ModItems.stringTable[57], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.WARDEN_LIKE));
    public static final Item caveBruteEgg = ItemRegistry.register(ModItems.stringTable[58], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.CAVE_CRAWLER));
    public static final Item mireHulkEgg = ItemRegistry.register(ModItems.stringTable[59], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.PIGLIN_VARIANT));
    /**
     * The cod bucket starts with empty BUCKET_ENTITY_DATA and also carries vanilla cod food. It
     * uses ModFluids.waterSource, the same fluid fluidABucket places.
     */
    public static final Item codBucket = ItemRegistry.register(ModItems.stringTable[60], (properties) -> new MobBucketItem2(ModEntities.DEEP_SWIMMER, ModFluids.waterSource, SoundEvents.BUCKET_EMPTY_FISH, properties.stacksTo(1).component(DataComponents.BUCKET_ENTITY_DATA, CustomData.EMPTY).component(DataComponents.FOOD, Foods.COD)));
    /**
     * Block-item form: the block comes first, then a factory that gets both the block and the
     * properties, then the properties. StandingAndWallBlockItem pairs the standing torch with its
     * wall variant, and Direction.DOWN is the attachment direction vanilla torches use. All five
     * of these items stack to 16.
     */
    public static final Item wallItemOne = ItemRegistry.blockItem(ModBlocks.torchBlock, (block, properties) -> new StandingAndWallBlockItem(block, ModBlocks.wallTorchBlock, Direction.DOWN, properties), (new Item.Properties()).stacksTo(16));
    public static final Item wallItemTwo = ItemRegistry.blockItem(ModBlocks.soulTorchBlock, (block, properties) -> new StandingAndWallBlockItem(block, ModBlocks.soulWallTorchBlock, Direction.DOWN, properties), (new Item.Properties()).stacksTo(16));
    public static final Item wallItemThree = ItemRegistry.blockItem(ModBlocks.redstoneTorchBlock, (block, properties) -> new StandingAndWallBlockItem(block, ModBlocks.redstoneWallTorchBlock, Direction.DOWN, properties), (new Item.Properties()).stacksTo(16));
    public static final Item wallItemFour = ItemRegistry.blockItem(ModBlocks.signBlock, (block, properties) -> new StandingAndWallBlockItem(block, ModBlocks.wallSignBlock, Direction.DOWN, properties), (new Item.Properties()).stacksTo(16));
    public static final Item wallItemFive = ItemRegistry.blockItem(ModBlocks.signBlockB, (block, properties) -> new StandingAndWallBlockItem(block, ModBlocks.wallSignBlockB, Direction.DOWN, properties), (new Item.Properties()).stacksTo(16));
    public static final Item hangingSignItemOne = ItemRegistry.blockItem(ModBlocks.hangingSignBlockB, (block, properties) -> new HangingSignItem(block, ModBlocks.hangingSignWallBlockB, properties), (new Item.Properties()).stacksTo(16));
    public static final Item hangingSignItemTwo = ItemRegistry.blockItem(ModBlocks.hangingSignBlockC, (block, properties) -> new HangingSignItem(block, ModBlocks.hangingSignWallBlockC, properties), (new Item.Properties()).stacksTo(16));
    public static final Item hangingSignItemThree = ItemRegistry.blockItem(ModBlocks.hangingSignBlockD, (block, properties) -> new HangingSignItem(block, ModBlocks.hangingSignWallBlockD, properties), (new Item.Properties()).stacksTo(16));
    public static final Item hangingSignItemFour = ItemRegistry.blockItem(ModBlocks.hangingSignBlockE, (block, properties) -> new HangingSignItem(block, ModBlocks.hangingSignWallBlockE, properties), (new Item.Properties()).stacksTo(16));
    public static final Item hangingSignItemFive = ItemRegistry.blockItem(ModBlocks.hangingSignBlockF, (block, properties) -> new HangingSignItem(block, ModBlocks.hangingSignWallBlockF, properties), (new Item.Properties()).stacksTo(16));
    /**
     * equippableUnswappable(HEAD) makes the item wearable on the head without letting a use click
     * swap it into the head slot, and it shows UNCOMMON rarity.
     */
    public static final Item wallHeadItem = ItemRegistry.blockItem(ModBlocks.wallHeadBlock, (block, properties) -> new StandingAndWallBlockItem(block, ModBlocks.wallHeadWallBlock, Direction.DOWN, properties), (new Item.Properties()).rarity(Rarity.UNCOMMON).equippableUnswappable(EquipmentSlot.HEAD));
    /**
     * A stack size of 1 combined with EPIC rarity, on a plain Item.
     */
    public static final Item epicPlainItem = ItemRegistry.register(ModItems.stringTable[61], (properties) -> new Item(properties.stacksTo(1).rarity(Rarity.EPIC)));
    /**
     * A vanilla BucketItem for ModFluids.waterSource. It hands back an empty bucket as its
     * crafting remainder and is explicitly COMMON.
     */
    public static final Item fluidABucket = ItemRegistry.register(ModItems.stringTable[62], (properties) -> new BucketItem(ModFluids.waterSource, properties.craftRemainder(Items.BUCKET).stacksTo(1).rarity(Rarity.COMMON)));
    public static final Item plainItemA = ItemRegistry.register(ModItems.stringTable[63], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemB = ItemRegistry.register(ModItems.stringTable[64], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemC = ItemRegistry.register(ModItems.stringTable[65], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemD = ItemRegistry.register(ModItems.stringTable[66], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemE = ItemRegistry.register(ModItems.stringTable[67], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemF = ItemRegistry.register(ModItems.stringTable[68], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemG = ItemRegistry.register(ModItems.stringTable[69], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemH = ItemRegistry.register(ModItems.stringTable[70], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemI = ItemRegistry.register(ModItems.stringTable[71], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemJ = ItemRegistry.register(ModItems.stringTable[72], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemK = ItemRegistry.register(ModItems.stringTable[73], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemL = ItemRegistry.register(ModItems.stringTable[74], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemM = ItemRegistry.register(ModItems.stringTable[75], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemN = ItemRegistry.register(ModItems.stringTable[76], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemO = ItemRegistry.register(ModItems.stringTable[77], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemP = ItemRegistry.register(ModItems.stringTable[78], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemQ = ItemRegistry.register(ModItems.stringTable[79], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemR = ItemRegistry.register(ModItems.stringTable[80], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemS = ItemRegistry.register(ModItems.stringTable[81], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemT = ItemRegistry.register(ModItems.stringTable[82], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemU = ItemRegistry.register(ModItems.stringTable[83], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemV = ItemRegistry.register(ModItems.stringTable[84], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemW = ItemRegistry.register(ModItems.stringTable[85], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemX = ItemRegistry.register(ModItems.stringTable[86], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemY = ItemRegistry.register(ModItems.stringTable[87], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemZ = ItemRegistry.register(ModItems.stringTable[88], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemAa = ItemRegistry.register(ModItems.stringTable[89], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemAb = ItemRegistry.register(ModItems.stringTable[90], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemAc = ItemRegistry.register(ModItems.stringTable[91], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemAd = ItemRegistry.register(ModItems.stringTable[92], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemAe = ItemRegistry.register(ModItems.stringTable[93], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemAf = ItemRegistry.register(ModItems.stringTable[94], (properties) -> new Item(properties.stacksTo(64)));
    public static final Item plainItemAg = ItemRegistry.register(ModItems.stringTable[95], (properties) -> new Item(properties.stacksTo(64)));
    /**
     * AquaticBoneMealItem sits in the middle of the plain run and reads slot 96, so shifting these
     * lines without shifting their indices renames neighbouring items.
     */
    public static final Item bonemealItem = ItemRegistry.register(ModItems.stringTable[96], (properties) -> new AquaticBoneMealItem(properties.stacksTo(64)));
    public static final Item plainItemAh = ItemRegistry.register(ModItems.stringTable[97], (properties) -> new Item(properties.stacksTo(64)));
    /**
     * CustomBlockItem gets only properties, capped at 16 per stack, and no block reference.
     */
    public static final Item customBlockItemA = ItemRegistry.register(ModItems.stringTable[98], (properties) -> new CustomBlockItem(properties.stacksTo(16)));
    /**
     * A static factory method rather than a constructor; ChainItem.create has to accept the
     * Item.Properties that register supplies.
     */
    public static final Item customBlockItemB = ItemRegistry.register(ModItems.stringTable[99], ChainItem::create);
    /**
     * GenericModItem is built through the factory form with default properties, like the name-only
     * items but through a subclass.
     */
    public static final Item fqpItem = ItemRegistry.register(ModItems.stringTable[100], GenericModItem::new);
    /**
     * This blockItem overload takes the name first, from slot 101, then the block and a factory.
     * The factory adds the compost chance to the properties before DoubleHighBlockItem is built.
     */
    public static final Item doubleHighItem = ItemRegistry.blockItem(ModItems.stringTable[101], ModBlocks.doubleHighBlock, (block, properties) -> new DoubleHighBlockItem(block, properties.compostable(ContextIntProviders.COMPOSTABLE_MEDIUM)));
    /**
     * Spawn eggs registered in two separate batches; these two read slots 102 and 103.
     */
    public static final Item spawnEggPA = ItemRegistry.register(ModItems.stringTable[102], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.ROAMER));
    public static final Item spawnEggPB = ItemRegistry.register(ModItems.stringTable[103], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.GLOW_MONSTER));
    /**
     * ModCookieItem gets properties that already carry vanilla's cookie food values.
     */
    public static final Item cookieItem = ItemRegistry.register(ModItems.stringTable[104], ModCookieItem::new, (new Item.Properties()).food(Foods.COOKIE));
    /**
     * SimpleItem, TooltipItem2 and TooltipItem are built through the factory form from slots 105
     * to 107.
     */
    public static final Item sdItem = ItemRegistry.register(ModItems.stringTable[105], SimpleItem::new);
    public static final Item tooltipItem = ItemRegistry.register(ModItems.stringTable[106], TooltipItem2::new);
    public static final Item tooltipItemB = ItemRegistry.register(ModItems.stringTable[107], TooltipItem::new);
    /**
     * registeredItemA and registeredItemB are name-only registrations from slots 108 and 109.
     */
    public static final Item registeredItemA = ItemRegistry.registerItem(ModItems.stringTable[108]);
    public static final Item registeredItemB = ItemRegistry.registerItem(ModItems.stringTable[109]);
    /**
     * The three-argument form caps CustomItem at one per stack.
     */
    public static final Item customItem = ItemRegistry.register(ModItems.stringTable[110], CustomItem::new, (new Item.Properties()).stacksTo(1));
    public static final Item namedItem = ItemRegistry.register(ModItems.stringTable[111], NamedItem::new);
    public static final Item registeredItemC = ItemRegistry.registerItem(ModItems.stringTable[112]);
    public static final Item nbtStringItem = ItemRegistry.register(ModItems.stringTable[113], (properties) -> new NbtDataItem<>(properties, StringTag.TYPE));
    public static final Item nbtByteItem = ItemRegistry.register(ModItems.stringTable[114], (properties) -> new NbtDataItem<>(properties, ByteTag.TYPE));
    public static final Item nbtShortItem = ItemRegistry.register(ModItems.stringTable[115], (properties) -> new NbtDataItem<>(properties, ShortTag.TYPE));
    public static final Item nbtIntItem = ItemRegistry.register(ModItems.stringTable[116], (properties) -> new NbtDataItem<>(properties, IntTag.TYPE));
    public static final Item nbtLongItem = ItemRegistry.register(ModItems.stringTable[117], (properties) -> new NbtDataItem<>(properties, LongTag.TYPE));
    public static final Item nbtFloatItem = ItemRegistry.register(ModItems.stringTable[118], (properties) -> new NbtDataItem<>(properties, FloatTag.TYPE));
    public static final Item nbtDoubleItem = ItemRegistry.register(ModItems.stringTable[119], (properties) -> new NbtDataItem<>(properties, DoubleTag.TYPE));
    public static final Item nbtCompoundItem = ItemRegistry.register(ModItems.stringTable[120], (properties) -> new NbtDataItem<>(properties, CompoundTag.TYPE));
    public static final Item nbtListItem = ItemRegistry.register(ModItems.stringTable[121], (properties) -> new NbtDataItem<>(properties, ListTag.TYPE));
    /**
     * Seven name-only items, registeredItemD to registeredItemJ, which read slots 122 to 128.
     */
    public static final Item registeredItemD = ItemRegistry.registerItem(ModItems.stringTable[122]);
    public static final Item registeredItemE = ItemRegistry.registerItem(ModItems.stringTable[123]);
    public static final Item registeredItemF = ItemRegistry.registerItem(ModItems.stringTable[124]);
    public static final Item registeredItemG = ItemRegistry.registerItem(ModItems.stringTable[125]);
    public static final Item registeredItemH = ItemRegistry.registerItem(ModItems.stringTable[126]);
    public static final Item registeredItemI = ItemRegistry.registerItem(ModItems.stringTable[127]);
    public static final Item registeredItemJ = ItemRegistry.registerItem(ModItems.stringTable[128]);
    /**
     * This sword uses vanilla's ToolMaterial.WOOD, unlike the other CustomSwordItem fields, with
     * the basic sword's 3.0f and -2.4f.
     */
    public static final Item woodSword = ItemRegistry.register(ModItems.stringTable[129], (properties) -> new CustomSwordItem(ToolMaterial.WOOD, 3.0f, -2.4f, properties));
    /**
     * FoodConstants.EMPTY supplies the food values; no consumable is passed.
     */
    public static final Item cookedFood = ItemRegistry.register(ModItems.stringTable[130], (properties) -> new Item(properties.food(FoodConstants.EMPTY)));
    /**
     * Both bottle items use vanilla's default drink consumable and stack to 1. They differ only in
     * the item class.
     */
    public static final Item randomEffectBottle = ItemRegistry.register(ModItems.stringTable[131], (properties) -> new RandomEffectBottleItem(properties.stacksTo(1).component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK)));
    public static final Item bottleEntityItem = ItemRegistry.register(ModItems.stringTable[132], (properties) -> new EntityBottleItem(properties.stacksTo(1).component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK)));
    /**
     * ShootingItem with a stack size of 1 and no further components.
     */
    public static final Item shootingItem = ItemRegistry.register(ModItems.stringTable[133], (properties) -> new ShootingItem(properties.stacksTo(1)));
    /**
     * A single spawn egg for ModEntities.MOON_COW, read from slot 134.
     */
    public static final Item spawnEggCo = ItemRegistry.register(ModItems.stringTable[134], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.MOON_COW));
    /**
     * The only field that goes through createBlockItem below, so its factory is ModBlockItem::new.
     */
    public static final Item blockItemA = ModItems.createBlockItem(ModBlocks.blockA);
    public static final Item registeredItemK = ItemRegistry.registerItem(ModItems.stringTable[135]);
    public static final Item registeredItemL = ItemRegistry.registerItem(ModItems.stringTable[136]);
    /**
     * The resin component starts as ResinFletchingBlockEntity.Resin.EMPTY, so a freshly created
     * stack already carries a value.
     */
    public static final Item componentItem = ItemRegistry.register(ModItems.stringTable[137], (properties) -> new Item(properties.component(DataComponents2.resinComponent, ResinFletchingBlockEntity.Resin.EMPTY)));
    /**
     * Each stack starts with RevealState(false) and eats with vanilla's default food consumable;
     * at most 16 stack together.
     */
    public static final Item poisonFoodItem = ItemRegistry.register(ModItems.stringTable[138], (properties) -> new PoisonFoodItem(properties.stacksTo(16).component(DataComponents2.revealState, new RevealState(false)).component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD)));
    public static final Item registeredItemM = ItemRegistry.registerItem(ModItems.stringTable[139]);
    /**
     * Vanilla's durability(100) sets a maximum damage of 100 and forces a stack size of 1, which
     * matches the stacksTo(1) before it.
     */
    public static final Item durableItem = ItemRegistry.register(ModItems.stringTable[140], (properties) -> new DurabilityItem(properties.stacksTo(1).durability(100)));
    /**
     * GlintItem forces the enchantment glint, starts with ExperienceAmountComponent.DEFAULT and is
     * consumed like a default food.
     */
    public static final Item glintFoodItem = ItemRegistry.register(ModItems.stringTable[141], (properties) -> new GlintItem(properties.stacksTo(16).component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true).component(ModDataComponents.experienceComponent, ExperienceAmountComponent.DEFAULT).component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD)));
    /**
     * A glider worn in the chest slot. GLIDER enables gliding, setDamageOnHurt(false) keeps damage
     * to the wearer from wearing it down, phantom membrane repairs it, and 432 uses are allowed.
     */
    public static final Item elytraItem = ItemRegistry.register(ModItems.stringTable[142], (properties) -> new Item(properties.durability(432).rarity(Rarity.EPIC).component(DataComponents.GLIDER, Unit.INSTANCE).component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.CHEST).setEquipSound(SoundEvents.ARMOR_EQUIP_ELYTRA).setAsset(EquipmentAssets.ELYTRA).setDamageOnHurt(false).build()).repairable(Items.PHANTOM_MEMBRANE)));
    /**
     * CompostItem is a single EPIC stack that carries a compost chance from ContextIntProviders.
     */
    public static final Item compostItem = ItemRegistry.register(ModItems.stringTable[143], (properties) -> new CompostItem(properties.stacksTo(1).rarity(Rarity.EPIC).compostable(ContextIntProviders.COMPOSTABLE_ALWAYS_ADD_ONE)));
    /**
     * delayedComponent takes a function instead of a value because enchantments are data-driven
     * registry entries, so the ENCHANTMENTS component can only be built once registry lookups are
     * available. The attribute modifiers, by contrast, are built immediately.
     */
    public static final Item enchantedItem = ItemRegistry.register(ModItems.stringTable[144], (properties) -> new PoisonBladeItem2(properties.attributes(PoisonBladeItem2.createAttributeModifiers()).delayedComponent(DataComponents.ENCHANTMENTS, PoisonBladeItem2::createEnchantments)));
    /**
     * The float component starts at 10.0f, and the attributes come from createAttributes(1, 1.0f);
     * 238 uses are allowed.
     */
    public static final Item transformItem = ItemRegistry.register(ModItems.stringTable[145], (properties) -> new TransformEffects(properties.durability(238).attributes(TransformEffects.createAttributes(1, 1.0f)).component(DataComponents2.floatComponent, new FloatComponent(10.0f))));
    /**
     * StructureLocatorItem is built with default properties.
     */
    public static final Item structureLocatorItem = ItemRegistry.register(ModItems.stringTable[146], StructureLocatorItem::new);
    /**
     * The properties chain sets fire resistance, always-edible snack food, a tracking-data
     * component passed as null and a medium-high compost chance, all before ScorchingPotatoItem is
     * built.
     */
    public static final Item scorchingPotatoItem = ItemRegistry.register(ModItems.stringTable[147], (properties) -> new ScorchingPotatoItem(properties.stacksTo(1).fireResistant().food(FoodConstants.ALWAYS_EDIBLE_SNACK).component(DataComponents2.trackingData, null).compostable(ContextIntProviders.COMPOSTABLE_MEDIUM_HIGH)));
    /**
     * The two-argument food call sets both the food values and the consumable. foodItemA to
     * foodItemD all use ModConsumables.soundFoodConsumable with different FoodConstants entries.
     */
    public static final Item foodItemA = ItemRegistry.register(ModItems.stringTable[148], (properties) -> new Item(properties.food(FoodConstants.HEARTY_MEAL, ModConsumables.soundFoodConsumable)));
    public static final Item foodItemB = ItemRegistry.register(ModItems.stringTable[149], (properties) -> new Item(properties.food(FoodConstants.LARGE_MEAL, ModConsumables.soundFoodConsumable)));
    public static final Item foodItemC = ItemRegistry.register(ModItems.stringTable[150], (properties) -> new Item(properties.food(FoodConstants.LIGHT_SNACK_ALT, ModConsumables.soundFoodConsumable)));
    public static final Item foodItemD = ItemRegistry.register(ModItems.stringTable[151], (properties) -> new Item(properties.food(FoodConstants.MEDIUM_MEAL, ModConsumables.soundFoodConsumable)));
    /**
     * Vanilla PotionItem with fixed contents, from ModPotions.strongPotion here and poisonPotion
     * on the next line. It drinks with the default consumable and turns into a glass bottle after
     * use.
     */
    public static final Item potionItemA = ItemRegistry.register(ModItems.stringTable[152], (properties) -> new PotionItem(properties.stacksTo(1).component(DataComponents.POTION_CONTENTS, new PotionContents(ModPotions.strongPotion)).component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK).usingConvertsTo(Items.GLASS_BOTTLE)));
    public static final Item potionItemB = ItemRegistry.register(ModItems.stringTable[153], (properties) -> new PotionItem(properties.stacksTo(1).component(DataComponents.POTION_CONTENTS, new PotionContents(ModPotions.poisonPotion)).component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK).usingConvertsTo(Items.GLASS_BOTTLE)));
    /**
     * Stack sizes of 13 and 23 for these two sign items, compared with 16 for the earlier ones.
     */
    public static final Item hangingSignItemSix = ItemRegistry.blockItem(ModBlocks.hangingSignBlockG, (block, properties) -> new HangingSignItem(block, ModBlocks.hangingSignWallBlockG, properties), (new Item.Properties()).stacksTo(13));
    public static final Item wallItemSix = ItemRegistry.blockItem(ModBlocks.signBlockC, (block, properties) -> new StandingAndWallBlockItem(block, ModBlocks.wallSignBlockC, Direction.DOWN, properties), (new Item.Properties()).stacksTo(23));
    /**
     * Rare food that uses ModConsumables.poisonFoodConsumable in place of a default consumable.
     */
    public static final Item rareFoodItem = ItemRegistry.register(ModItems.stringTable[154], (properties) -> new Item(properties.rarity(Rarity.RARE).food(FoodConstants.SMALL_MEAL, ModConsumables.poisonFoodConsumable)));
    /**
     * Adds a forced glint on top of the multi-effect consumable and EPIC rarity.
     */
    public static final Item epicFoodItem = ItemRegistry.register(ModItems.stringTable[155], (properties) -> new Item(properties.rarity(Rarity.EPIC).food(FoodConstants.ALWAYS_EDIBLE_SMALL, ModConsumables.multiEffectFoodConsumable).component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));
    /**
     * Both turtle pieces use ArmorMaterials2.TURTLE, but as different classes: HumanoidArmorItem
     * for the boots and DyedArmorItem for the chestplate.
     */
    public static final Item turtleBoots = ItemRegistry.register(ModItems.stringTable[156], (properties) -> new HumanoidArmorItem(ArmorMaterials2.TURTLE, ArmorType.BOOTS, properties));
    public static final Item dyedChestplate = ItemRegistry.register(ModItems.stringTable[157], (properties) -> new DyedArmorItem(ArmorMaterials2.TURTLE, ArmorType.CHESTPLATE, properties));
    public static final Item foodItemE = ItemRegistry.register(ModItems.stringTable[158], (properties) -> new Item(properties.food(FoodConstants.LIGHT_SNACK)));
    /**
     * An armor item that is also edible as a poisonous potato. It starts with three int components
     * at 0 and one boolean at false, and it is a single EPIC stack.
     */
    public static final Item poisonHelmet = ItemRegistry.register(ModItems.stringTable[159], (properties) -> new BondingArmorItem(ArmorMaterials2.TURTLE, ArmorType.HELMET, properties.food(Foods.POISONOUS_POTATO, Consumables.POISONOUS_POTATO).stacksTo(1).rarity(Rarity.EPIC).component(DataComponents2.intCount, 0).component(DataComponents2.intLevel, 0).component(DataComponents2.boolFlag, Boolean.valueOf(false)).component(DataComponents2.intValue, 0)));
    public static final Item spawnEggMX = ItemRegistry.register(ModItems.stringTable[160], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.BATATO));
    public static final Item spawnEggJJ = ItemRegistry.register(ModItems.stringTable[161], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.RIDER_MONSTER));
    public static final Item spawnEggKWC = ItemRegistry.register(ModItems.stringTable[162], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.TOXIC_SLIME));
    public static final Item spawnEggSCNI = ItemRegistry.register(ModItems.stringTable[163], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.TOXIC_SLIME_ELDER));
    public static final Item spawnEggBB = ItemRegistry.register(ModItems.stringTable[164], SpawnEggItem::new, (new Item.Properties()).spawnEgg(ModEntities.CAVE_DWELLER).rarity(Rarity.EPIC));
    /**
     * This blockItem overload takes a function that only adjusts the properties; here it adds food
     * with a weak-poison consumable and a low compost chance.
     */
    public static final Item torchItem = ItemRegistry.blockItem(ModBlocks.edibleBlock, (properties) -> properties.food(FoodConstants.ALWAYS_EDIBLE_SMALL_ALT, ModConsumables.weakPoisonConsumable).compostable(ContextIntProviders.COMPOSTABLE_LOW));
    /**
     * The cast exposes experienceExchangeValue, which Item.Properties itself does not declare. It
     * only succeeds if the runtime Item.Properties instance implements ItemPropertiesAccess;
     * otherwise a ClassCastException aborts class initialization. The vanilla setters run first
     * because the custom call must come after the cast.
     */
    public static final Item experienceItem = ItemRegistry.registerItem(ModItems.stringTable[165], ((ItemPropertiesAccess) (new Item.Properties())
            .stacksTo(1)
            .rarity(Rarity.UNCOMMON)
            .jukeboxPlayable(JukeboxSongKeys.songKey))
            .experienceExchangeValue(1.0F));
    /**
     * The LORE holds a single tooltip line translated from table slot 167, so this slot is a
     * translation key, not an item name. useCooldown(0.5F) is in seconds, which is 10 ticks.
     */
    public static final Item soulTorchItem = ItemRegistry.register(ModItems.stringTable[166], FireballItem::new, (new Item.Properties()).stacksTo(1).rarity(Rarity.EPIC).useCooldown(0.5F)
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
            .component(DataComponents.LORE, new ItemLore(List.of(Component.translatable(ModItems.stringTable[167])))));
    /**
     * Same pattern as the previous item, with CooldownItem and lore key slot 169.
     */
    public static final Item ancientItem = ItemRegistry.register(ModItems.stringTable[168], CooldownItem::new, (new Item.Properties()).stacksTo(1).rarity(Rarity.EPIC).useCooldown(0.5F)
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
            .component(DataComponents.LORE, new ItemLore(List.of(Component.translatable(ModItems.stringTable[169])))));
    /**
     * This item has a 2.5 second cooldown, which is 50 ticks, and its lore key is slot 171.
     */
    public static final Item redstoneItem = ItemRegistry.register(ModItems.stringTable[170], EnderPearlWandItem::new, (new Item.Properties()).stacksTo(1).useCooldown(2.5F).rarity(Rarity.EPIC)
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
            .component(DataComponents.LORE, new ItemLore(List.of(Component.translatable(ModItems.stringTable[171])))));
    /**
     * The cast wraps a bare Item.Properties, so only experienceExchangeValue is set.
     */
    public static final Item strongholdItem = ItemRegistry.register(ModItems.stringTable[172], StrongholdLocatorItem::new, ((ItemPropertiesAccess) ((new Item.Properties()))).experienceExchangeValue(1.0f));
    /**
     * Vanilla chainmail boots values, set through humanoidArmor on the properties rather than
     * through an armor subclass.
     */
    public static final Item chainmailBoots = ItemRegistry.registerItem(ModItems.stringTable[173], (new Item.Properties()).humanoidArmor(ArmorMaterials.CHAINMAIL, ArmorType.BOOTS));
    /**
     * A single-stack EPIC plain item; WORLD_EFFECT_ITEM below refers to this same object.
     */
    public static final Item epicStackItem = ItemRegistry.registerItem(ModItems.stringTable[174], (new Item.Properties()).rarity(Rarity.EPIC).stacksTo(1));
    // The item that carries world effects (DataComponents2.encodedComponent): the dimension/research output
    // of DimensionMenu and ResearchMenu and the trait stacks ExotelBiomeModifiers builds; one per stack.
    public static final Item WORLD_EFFECT_ITEM = epicStackItem;
    /**
     * The parentheses decide what the cast covers: rarity and stacksTo run on the plain
     * Item.Properties first, and the cast applies to their result so that withoutComponent can be
     * called last.
     */
    public static final Item signItem = ItemRegistry.blockItem(
            ModBlocks.epicBlock, ((ItemPropertiesAccess) (new Item.Properties()).rarity(Rarity.EPIC).stacksTo(16))
                    .withoutComponent(ModDataComponents.defaultComponent));
    /**
     * Two block items with bare properties except for the withoutComponent call, for
     * ModBlocks.bareBlock and bareBlockB.
     */
    public static final Item wallSignItem = ItemRegistry.blockItem(
            ModBlocks.bareBlock, ((ItemPropertiesAccess) (((new Item.Properties())))).withoutComponent(ModDataComponents.defaultComponent));
    public static final Item hangingSignItemSeven = ItemRegistry.blockItem(
            ModBlocks.bareBlockB, ((ItemPropertiesAccess) (((new Item.Properties())))).withoutComponent(ModDataComponents.defaultComponent));
    /**
     * DoorKeyItem uses the same withoutComponent call as the block items above it.
     */
    public static final Item keyItem = ItemRegistry.register(ModItems.stringTable[175], DoorKeyItem::new, ((ItemPropertiesAccess) ((new Item.Properties()))).withoutComponent(ModDataComponents.defaultComponent));
    /**
     * Of the three UNCOMMON items, only uncommonItemA passes through withoutComponent.
     */
    public static final Item uncommonItemA = ItemRegistry.registerItem(ModItems.stringTable[176], ((ItemPropertiesAccess) (((new Item.Properties())).rarity(Rarity.UNCOMMON))).withoutComponent(ModDataComponents.defaultComponent));
    public static final Item uncommonItemB = ItemRegistry.registerItem(ModItems.stringTable[177], (new Item.Properties()).rarity(Rarity.UNCOMMON));
    public static final Item uncommonItemC = ItemRegistry.registerItem(ModItems.stringTable[178], (new Item.Properties()).rarity(Rarity.UNCOMMON));
    /**
     * In this chain, rarity and component are applied before the cast, so
     * ItemComponentValue.DEFAULT is in place before withoutComponent runs.
     */
    public static final Item rareItem = ItemRegistry.blockItem(ModBlocks.rareBlock, ((ItemPropertiesAccess) ((new Item.Properties()).rarity(Rarity.RARE)).component(ModDataComponents.itemComponent, ItemComponentValue.DEFAULT))
            .withoutComponent(ModDataComponents.defaultComponent));
    public static final ActionItem interactionItem = ItemRegistry.register(ModItems.stringTable[179], ActiveItem::new, (new Item.Properties()).stacksTo(1));
    /**
     * The boolean toggle starts at false on every new stack.
     */
    public static final ActionItem leadItem = ItemRegistry.register(ModItems.stringTable[180], LeadItem::new, ((new Item.Properties()).stacksTo(1)).component(DataComponents2.boolToggle, false));
    public static final ActionItem targetItem = ItemRegistry.register(ModItems.stringTable[181], EmptyTargetItem::new, (new Item.Properties()).stacksTo(1));
    /**
     * rangeItem and rangeItemB share InteractionRangeItem.createAttributeModifiers() while using
     * different item classes.
     */
    public static final ActionItem rangeItem = ItemRegistry.register(ModItems.stringTable[182], InteractionRangeItem::new, ((new Item.Properties()).stacksTo(1)).attributes(InteractionRangeItem.createAttributeModifiers()));
    public static final ActionItem reachItem = ItemRegistry.register(ModItems.stringTable[183], ReachWandItem::new, ((new Item.Properties()).stacksTo(1)).attributes(ReachWandItem.createAttributes()));
    public static final ActionItem rangeItemB = ItemRegistry.register(ModItems.stringTable[184], RangeItemB::new, ((new Item.Properties()).stacksTo(1)).attributes(InteractionRangeItem.createAttributeModifiers()));
    public static final ActionItem exoItem = ItemRegistry.register(ModItems.stringTable[185], ExotelcraftItem::new, ((new Item.Properties()).stacksTo(1)).attributes(ExotelcraftItem.createAttributes()));
    public static final ActionItem actionItemB = ItemRegistry.register(ModItems.stringTable[186], ActionItem::new, (new Item.Properties()).stacksTo(1));
    /**
     * Passes ItemRegistry::blockItem as a callback, so BlockItemRegistrar decides which blocks of
     * ModBlocks.blockRegistry get items. It runs after every block item above has already been
     * created.
     */
    public static final BlockItemRegistrar blockItemRegistrar = BlockItemRegistrar.register(ModBlocks.blockRegistry, ItemRegistry::blockItem);
    /**
     * A blank final, assigned once in the static block below; Java rejects reading or assigning it
     * anywhere else during initialization.
     */
    public static final Ingredient dyeIngredient;
    // Besides plain potatoes, what the frying table (CampfireBlockEntity) accepts.
    public static final Ingredient FRYING_TABLE_FOODS = Ingredient.of(Items.POISONOUS_POTATO, Items.BAKED_POTATO);
    /**
     * Maps each dye color to its item and back. It is assigned in the static block below, after
     * every field above it exists.
     */
    public static final ImmutableBiMap<DyeColor, Item> dyeItemsByColor;

    // One dyed item per color; white uses its own table entry as the registry name.
    static {
        // Guava's builder collects the entries; build() rejects a repeated key or a repeated
        // value.
        ImmutableBiMap.Builder<DyeColor, Item> builder = ImmutableBiMap.builder();
        for (DyeColor color : DyeColor.values()) {
            // Copied into a local so the lambda captures this iteration's name, because the
            // factory may run when register calls it rather than right away.
            String name = color.getName();
            // Only WHITE uses a table entry (slot 187) as its registry name; every other color
            // registers under its own name, so LIGHT_BLUE registers as "light_blue". The
            // description override still passes name, so white's description is "white".
            builder.put(color, ItemRegistry.register(color == DyeColor.WHITE ? ModItems.stringTable[187] : color.getName(),
                    (properties) -> new DyeItem(properties.overrideDescription(name), color)));
        }
        // Built after the loop, once per class, over the 16 vanilla colors.
        dyeItemsByColor = builder.build();
        // Ingredient.of accepts any of the 16 dye items. The zero-length array only tells toArray
        // the element type; it allocates one of the right size.
        dyeIngredient = Ingredient.of(dyeItemsByColor.values().toArray(new ItemLike[0]));
    }

    // The exotel farmer's journeyman, expert and master trade items (VillagerProfessions.registerTrades).
    public static final Item journeymanSellItem = ItemRegistry.registerItem("journeyman_sell_item");
    /**
     * From here on, names are string literals rather than table slots, so these registrations do
     * not depend on stringTable.
     */
    public static final Item journeymanExtraSellItem = ItemRegistry.registerItem("journeyman_extra_sell_item");
    public static final Item expertBuyItem = ItemRegistry.registerItem("expert_buy_item");
    public static final Item masterSellItem = ItemRegistry.registerItem("master_sell_item");
    /**
     * Slot 188 is the highest index read and the last one fillStringTable writes; it falls within
     * the array of 189.
     */
    public static final Item activatorItem = ItemRegistry.register(ModItems.stringTable[188], ActivatorItem::new);
    // The lashing potato: thrown as a GrapplingHook (entity "lashing_potato_hook").
    // What a structure locator that finds no structure leaves behind (StructureLocatorItem).
    public static final Item FALLBACK_DROP = Items.POTATO;
    /**
     * Registered under the literal "lashing_potato" with GrapplingHookItem built from default
     * properties.
     */
    public static final Item GRAPPLING_HOOK = ItemRegistry.register("lashing_potato", GrapplingHookItem::new);
    // The boss piglin's weapon and drops, the piglins' barter currency and the armor they leave alone (named by their callers).
    public static final Item bossWeapon = ItemRegistry.register("boss_weapon", (properties) -> new CustomSwordItem(ToolMaterials.ELITE_MATERIAL, 6.0f, -2.4f, properties.fireResistant().rarity(Rarity.EPIC)));
    /**
     * A single-stack EPIC drop with no subclass.
     */
    public static final Item bossDrop = ItemRegistry.registerItem("boss_drop", (new Item.Properties()).stacksTo(1).rarity(Rarity.EPIC));
    // Composter items (CompostingRegistrar): one always adds a layer, the other at 0.85.
    public static final Item fullChanceCompostableItem = ItemRegistry.registerItem("full_chance_compostable_item");
    public static final Item veryHighChanceCompostableItem = ItemRegistry.registerItem("very_high_chance_compostable_item");
    /**
     * A block item for ModBlocks.bossTrophy that stacks to 1 with EPIC rarity; the registry name
     * comes from the block.
     */
    public static final Item bossTrophy = ItemRegistry.blockItem(ModBlocks.bossTrophy, (new Item.Properties()).stacksTo(1).rarity(Rarity.EPIC));
    public static final Item BARTER_CURRENCY = ItemRegistry.registerItem("barter_currency");
    public static final Item SAFE_HELMET = ItemRegistry.registerItem("safe_helmet", (new Item.Properties()).humanoidArmor(ArmorMaterials2.IRON, ArmorType.HELMET));
    public static final Item SAFE_CHESTPLATE = ItemRegistry.registerItem("safe_chestplate", (new Item.Properties()).humanoidArmor(ArmorMaterials2.IRON, ArmorType.CHESTPLATE));
    public static final Item SAFE_LEGGINGS = ItemRegistry.registerItem("safe_leggings", (new Item.Properties()).humanoidArmor(ArmorMaterials2.IRON, ArmorType.LEGGINGS));
    public static final Item SAFE_BOOTS = ItemRegistry.registerItem("safe_boots", (new Item.Properties()).humanoidArmor(ArmorMaterials2.IRON, ArmorType.BOOTS));
    // The stack SkyMenu shows and takes: it carries a dimension's sky (DataComponents2.skyComponent).
    public static final Item SKY_ITEM = ItemRegistry.registerItem("sky", (new Item.Properties()).stacksTo(1));
    // Items the mixins name: the jump boots (LocalPlayerMixin/PlayerMixin), the crafted eyes that advance the potato
    // quest (ResultSlotMixin), the quest helmet whose overlay the hud draws (GuiMixin), the boots a respawned player is
    // given (PlayerListMixin), the golden item tagged items turn into in lava (ItemEntityMixin) and the wildcard that
    // matches any inventory slot (InventoryMixin).
    public static final Item SHAZBOOTS = ItemRegistry.registerItem("shazboots", (new Item.Properties()).humanoidArmor(ArmorMaterials2.IRON, ArmorType.BOOTS));
    /**
     * Plain name-only registrations, with no item subclass.
     */
    public static final Item craftedEyesItem = ItemRegistry.registerItem("crafted_eyes");
    /**
     * The quest helmet and the respawn boots reuse ArmorMaterials2.IRON through humanoidArmor.
     */
    public static final Item QUEST_HELMET = ItemRegistry.registerItem("quest_helmet", (new Item.Properties()).humanoidArmor(ArmorMaterials2.IRON, ArmorType.HELMET));
    public static final Item respawnFeetItem = ItemRegistry.registerItem("respawn_boots", (new Item.Properties()).humanoidArmor(ArmorMaterials2.IRON, ArmorType.BOOTS));
    public static final Item GOLD_ITEM = ItemRegistry.registerItem("golden_item");
    public static final Item wildcardItem = ItemRegistry.registerItem("wildcard_item");
    // The map whose holder may open the world map (MinecraftMixin) and sees the world markers on the hud (HudMixin).
    // The potato plant a player wears on the head to take part in the potato quest (PlayerMixin.isPotatoPlant).
    public static final Item POTATO_PLANT = ItemRegistry.registerItem("potato_plant", (new Item.Properties()).stacksTo(1).equippable(EquipmentSlot.HEAD));
    /**
     * A single-stack item under "world_map"; it has no subclass, so its behaviour comes from code
     * outside this class.
     */
    public static final Item MAP_ITEM = ItemRegistry.registerItem("world_map", (new Item.Properties()).stacksTo(1));
    // Items ItemEnabledChecks gates: the lava entry (on the ruin rule), ten extras (on extra content) and a bonus item
    // (on the structure rule).
    public static final Item LAVA_ENTRY = ItemRegistry.registerItem("lava_entry_item");
    public static final Item EXTRA_ITEM_ONE = ItemRegistry.registerItem("extra_item_one");
    public static final Item EXTRA_ITEM_TWO = ItemRegistry.registerItem("extra_item_two");
    public static final Item EXTRA_ITEM_THREE = ItemRegistry.registerItem("extra_item_three");
    public static final Item EXTRA_ITEM_FOUR = ItemRegistry.registerItem("extra_item_four");
    public static final Item EXTRA_ITEM_FIVE = ItemRegistry.registerItem("extra_item_five");
    public static final Item EXTRA_ITEM_SIX = ItemRegistry.registerItem("extra_item_six");
    public static final Item EXTRA_ITEM_SEVEN = ItemRegistry.registerItem("extra_item_seven");
    public static final Item EXTRA_ITEM_EIGHT = ItemRegistry.registerItem("extra_item_eight");
    public static final Item EXTRA_ITEM_NINE = ItemRegistry.registerItem("extra_item_nine");
    public static final Item EXTRA_ITEM_TEN = ItemRegistry.registerItem("extra_item_ten");
    public static final Item EXTRA_ITEM_ELEVEN = ItemRegistry.registerItem("extra_item_eleven");
    public static final Item BONUS_ITEM = ItemRegistry.registerItem("bonus_item");
    // The charms ExoAdvancements' unlocks show and give (the cart charm is given enchanted).
    public static final Item CART_CHARM = ItemRegistry.registerItem("cart_charm");
    /**
     * Name-only registrations; any enchantment is applied by whoever gives the item, not here.
     */
    public static final Item TRAVEL_CHARM = ItemRegistry.registerItem("travel_charm");
    public static final Item FIRST_CHARM = ItemRegistry.registerItem("first_charm");
    public static final Item SECOND_CHARM = ItemRegistry.registerItem("second_charm");
    public static final Item THIRD_CHARM = ItemRegistry.registerItem("third_charm");
    // Entries of CreativeTabs that no registered item answers to: the tools tab's last item
    // and the stack that carries a shown entity (DataComponents2.shinyEntityTooltip).
    public static final Item mainItem28 = ItemRegistry.registerItem("main_item_28");
    /**
     * The last item field; createBlockItem and noOp below register nothing by themselves.
     */
    public static final Item shinyEntityItem = ItemRegistry.registerItem("shiny_entity_item");

    /**
     * Wraps ItemRegistry.blockItem with ModBlockItem::new as the factory; blockItemA is the only
     * field that calls it.
     */
    public static Item createBlockItem(Block block) {
        return ItemRegistry.blockItem(block, ModBlockItem::new);
    }

    /**
     * The body is empty, but invoking any static method initializes the class on first use, which
     * runs every registration above in order; calls after that change nothing.
     */
    public static void noOp() {
    }

    // Decodes one entry of the string table.
    private static String decryptString(char[] data, long key, int seed) {
        // The running mask state starts at the seed.
        int hash = seed;
        // Masks depend only on key, seed and position, never on the characters themselves, so
        // applying the same call to the output restores the input.
        for (int i = 0; i < data.length; i++) {
            // Taken before key is updated, so position i uses key XORed with every index below i.
            // Only the low 32 bits of key reach the mask because of the int cast.
            int keyPart = (int) key;
            // The char cast keeps the low 16 bits of the mask, and the array is changed in place;
            // each call in fillStringTable passes a fresh toCharArray, so no shared array is
            // altered.
            data[i] ^= (char)(hash ^ keyPart ^ (~i));
            // With seed 1, index 0 leaves hash at 8: 1 rotated left by 3 is 8, and 0 × 1850440538
            // adds nothing. From index 1 on, the multiply mixes in high bits.
            hash = Integer.rotateLeft(hash, 3) ^ (i * 1850440538);
            // The cumulative XOR of 0 to n repeats with period 4: n when n % 4 is 0, 1, n + 1,
            // then 0. So position 3 uses key ^ 3 and position 4 uses the original key.
            key ^= i;
        }
        // The String constructor copies the masked chars, so later changes to data do not affect
        // the table entry.
        return new String(data);
    }

    /**
     * Requires the array from initStrings; it writes slots 0 to 188 in ascending order, one call
     * each.
     */
    private static void fillStringTable() {
        // Each key is written as the XOR of two long literals, which Java folds into a single
        // constant at compile time. Slots are positional: fields read them by number, so swapping
        // two of these lines swaps the names of the items that read them.
        stringTable[0] = decryptString("".toCharArray(), 0xCBA06197DCAF4970L ^ 0x363F375C13EA3157L, -1347584422);
        stringTable[1] = decryptString("".toCharArray(), 0x4B42EF970D12D72DL ^ 0xF9D5B07FA0351BA2L, -809780961);
        stringTable[2] = decryptString("".toCharArray(), 0x38A86112CF466314L ^ 0x25B9D67F0814A63DL, 597877988);
        stringTable[3] = decryptString("".toCharArray(), 0xC550463EDCC6C241L ^ 0xA1D262B831D30907L, -671868413);
        stringTable[4] = decryptString("".toCharArray(), 0x331AE66EA0606F77L ^ 0xD95E4410DB367499L, -1552478212);
        stringTable[5] = decryptString("".toCharArray(), 0xF7B03518183CBD7BL ^ 0xD7CB4084FCC73AB4L, 246028465);
        stringTable[6] = decryptString("".toCharArray(), 0xEF850C61C291CE31L ^ 0x5947185549779110L, -1807933659);
        stringTable[7] = decryptString("".toCharArray(), 0xB12F39F6DD5AAB58L ^ 0x777A4737521A8BF2L, -1214937604);
        stringTable[8] = decryptString("".toCharArray(), 0xBE3BDA4C87438465L ^ 0x3FA68949AF46FF28L, -255241894);
        stringTable[9] = decryptString("".toCharArray(), 0x69F5E476B13C1C9EL ^ 0xBF65FDF16E909F52L, 950328017);
        stringTable[10] = decryptString("".toCharArray(), 0xF4FBC42E22343579L ^ 0x15D215C07EF209D9L, -172230628);
        stringTable[11] = decryptString("".toCharArray(), 0xCB43027B6DE3CE3FL ^ 0xA9F1EB8B8FAA0A31L, 12045408);
        stringTable[12] = decryptString("".toCharArray(), 0x6971CB63261C9631L ^ 0x31FCAF6DE54FAAC0L, -408305689);
        stringTable[13] = decryptString("".toCharArray(), 0xE7D0E40C5EBF87C9L ^ 0xA418AA2E2DBB670EL, 917240399);
        stringTable[14] = decryptString("".toCharArray(), 0xF3996C4BB9D61880L ^ 0x290F934DFBE3683L, -1098780396);
        stringTable[15] = decryptString("".toCharArray(), 0x7E8EAD0F79167E37L ^ 0x48E5B85ABBC29D80L, 997871957);
        stringTable[16] = decryptString("".toCharArray(), 0x493C0BE93D76A35EL ^ 0x397D36B45CE9A754L, 267638636);
        stringTable[17] = decryptString("".toCharArray(), 0x370120F28AC00C17L ^ 0x9B8512E6F94A7531L, -526743832);
        stringTable[18] = decryptString("".toCharArray(), 0x7FFCA0EA4A98008BL ^ 0x54803DCE899EC4E4L, -1881269250);
        stringTable[19] = decryptString("".toCharArray(), 0xE2F1AD43B627C516L ^ 0xE0576E7EA19A35AL, -1501460770);
        stringTable[20] = decryptString("".toCharArray(), 0x49E8CA2765400106L ^ 0x8CD76B6247D1FDD6L, 958979064);
        stringTable[21] = decryptString("".toCharArray(), 0xC764CE33F28A6A73L ^ 0x3B581C8C954CEB80L, 755030579);
        stringTable[22] = decryptString("".toCharArray(), 0x8AAD82F63ECD8980L ^ 0xE1069418C18AAFCAL, 464091270);
        stringTable[23] = decryptString("".toCharArray(), 0xAFA72B135EDBDEF1L ^ 0x92549697E434CDABL, -2096658852);
        stringTable[24] = decryptString("".toCharArray(), 0x454ECCD0EA74E9D3L ^ 0x991427FF65899129L, -987902188);
        stringTable[25] = decryptString("".toCharArray(), 0xE6F2976A796C595DL ^ 0x961559D8AADCE201L, 1802680001);
        stringTable[26] = decryptString("".toCharArray(), 0xC3EF35CF9E0CF6A3L ^ 0x80EFF28DF718051CL, 347377249);
        stringTable[27] = decryptString("".toCharArray(), 0xB760626337B3D7C8L ^ 0x1434E775CCA9C19L, 161365591);
        stringTable[28] = decryptString("".toCharArray(), 0x232D716D08B1B4FBL ^ 0x6F36EF7032F128BEL, 2088174651);
        stringTable[29] = decryptString("".toCharArray(), 0x2C30AB9974011ACFL ^ 0xBD0C63A173212BFBL, 930461054);
        stringTable[30] = decryptString("".toCharArray(), 0x3CD6D2B0DA58E7D3L ^ 0x9EF72DE3893EDCECL, 1690556648);
        stringTable[31] = decryptString("".toCharArray(), 0x298FEBDF1C541072L ^ 0x2CFF48BD81D142F4L, -1279248258);
        stringTable[32] = decryptString("".toCharArray(), 0x4D0291395D0B8729L ^ 0xF77CD2242B0C9FDAL, -152827768);
        stringTable[33] = decryptString("".toCharArray(), 0x2DFB7EA22BE62385L ^ 0x37BDD96A3F85A8F4L, 1579066717);
        stringTable[34] = decryptString("".toCharArray(), 0x72540B165236D814L ^ 0x944CE8A60FEFA5EFL, -1213278230);
        stringTable[35] = decryptString("".toCharArray(), 0x1749D60AC53A68ADL ^ 0x8C0742FD9AF44C02L, -1130808340);
        stringTable[36] = decryptString("".toCharArray(), 0x1A14DCC3C0F6FF2DL ^ 0x320A4B16C7840364L, 1090900401);
        stringTable[37] = decryptString("".toCharArray(), 0x8CDA2065F17FD227L ^ 0x7F308EF7A71D3C8BL, 808632628);
        stringTable[38] = decryptString("".toCharArray(), 0x846D2FDDC10C6211L ^ 0xDE182D6A3A53A67AL, -1340155459);
        stringTable[39] = decryptString("".toCharArray(), 0xD2E1ED830AAFDEFBL ^ 0x636BCFC43A1F3C91L, -1572843604);
        stringTable[40] = decryptString("".toCharArray(), 0x09F3963052195AC9L ^ 0xA2D99ACF651AD1C6L, -904632269);
        stringTable[41] = decryptString("".toCharArray(), 0xDF2CB5D3A240BBD1L ^ 0x1863ED2B15ADD775L, -2004099100);
        stringTable[42] = decryptString("".toCharArray(), 0x96C9F836F8EEAE83L ^ 0x489EC32B1F8A6C49L, 1017631382);
        stringTable[43] = decryptString("".toCharArray(), 0xE0B2C62098D220A0L ^ 0x059F6160D5C2E796L, 204530047);
        stringTable[44] = decryptString("".toCharArray(), 0xF40185417DEDE29AL ^ 0x19B211A83926CC8EL, 318275790);
        stringTable[45] = decryptString("".toCharArray(), 0xEDE8041ADD72E619L ^ 0x68A515081D66E2A2L, 1758266044);
        stringTable[46] = decryptString("".toCharArray(), 0xCDD75936EE61D124L ^ 0x9274AB5F1B46DCB3L, -2067344102);
        stringTable[47] = decryptString("".toCharArray(), 0xE85869730F88A441L ^ 0xCC627DB0D2191636L, -731310884);
        stringTable[48] = decryptString("".toCharArray(), 0x9BB909DF90E117E4L ^ 0x47FBC82BFE27794CL, 450935092);
        stringTable[49] = decryptString("".toCharArray(), 0xBA93445032E483A7L ^ 0xBCC1F57B7350B7D0L, 1466361374);
        stringTable[50] = decryptString("".toCharArray(), 0xB90F903EB84F61ABL ^ 0xF5DA0B48117D3FBEL, -1711865804);
        stringTable[51] = decryptString("".toCharArray(), 0x96246F590ECE5B07L ^ 0x9065747F6EA564F1L, 1383038519);
        stringTable[52] = decryptString("".toCharArray(), 0xB0DE7CC037D4A7EDL ^ 0x426649D5F0B2A4CDL, 295791612);
        stringTable[53] = decryptString("".toCharArray(), 0xEB72F7CAD24580D9L ^ 0x1B15218ABCD198DAL, 1740798051);
        stringTable[54] = decryptString("".toCharArray(), 0x3B1CFD2A6797C77AL ^ 0xC83571DC3EBA21B1L, 1791424041);
        stringTable[55] = decryptString("".toCharArray(), 0x8EC3E1B4668511DAL ^ 0x13E9C51B12D36185L, 1122160262);
        stringTable[56] = decryptString("".toCharArray(), 0x44B9F76B21B9A3EFL ^ 0x3A58AB33C82448B9L, -1716957220);
        stringTable[57] = decryptString("".toCharArray(), 0xAD34AD43BC8420A7L ^ 0x9603AFC044363A0CL, -228500741);
        stringTable[58] = decryptString("".toCharArray(), 0xA85FD027FC38900BL ^ 0x547EF7CDDE48280DL, -1578749720);
        stringTable[59] = decryptString("".toCharArray(), 0xD93508484DFF581CL ^ 0xB39928553AA8B9DEL, 1331311360);
        stringTable[60] = decryptString("".toCharArray(), 0xACD00ABC7FFE3B7EL ^ 0xAD858BE64FF5A659L, 2034521623);
        stringTable[61] = decryptString("".toCharArray(), 0x646AD15978D11366L ^ 0x99235E85A67B2405L, -853356071);
        stringTable[62] = decryptString("".toCharArray(), 0xD20EF6A8861FDADCL ^ 0x309FB8826211EE8EL, -222115930);
        stringTable[63] = decryptString("".toCharArray(), 0xA1F973FF53A8DDCFL ^ 0xCFBF68E011C045DCL, -377131737);
        stringTable[64] = decryptString("".toCharArray(), 0x33CBA516E34E2C10L ^ 0xBDBD82DC964B6CE3L, 1485405236);
        stringTable[65] = decryptString("".toCharArray(), 0x9C7F0AC95484A322L ^ 0x34A078AE2ED66A63L, 1037944077);
        stringTable[66] = decryptString("".toCharArray(), 0x7DE78FCE1545E012L ^ 0x395DA72C98097517L, 2110093738);
        stringTable[67] = decryptString("".toCharArray(), 0xA76E7E1190182F4FL ^ 0x89AED2C839277AE5L, -1108875512);
        stringTable[68] = decryptString("".toCharArray(), 0x2FE3191B6F2E34F9L ^ 0x9D4FA2EBE68DCAE6L, 1441236208);
        stringTable[69] = decryptString("".toCharArray(), 0xA126CBAC3B463D61L ^ 0x232A014351B4D69EL, -1050232655);
        stringTable[70] = decryptString("".toCharArray(), 0x97D7BCB38A93EF9BL ^ 0xF9F683A0F724912FL, 683872869);
        stringTable[71] = decryptString("".toCharArray(), 0xA7CBFA8048980926L ^ 0x9E49CAE703248AE2L, -696629311);
        stringTable[72] = decryptString("".toCharArray(), 0xD93F0F0620D53D0AL ^ 0x3F009E23A2CE6A9CL, 1376767092);
        stringTable[73] = decryptString("".toCharArray(), 0xBF0D58D872BF5FF8L ^ 0x5C0A11A18C0B3382L, 287497993);
        stringTable[74] = decryptString("".toCharArray(), 0x1AD94A04D91FBCA4L ^ 0x4BFE960BB15F1918L, 303528645);
        stringTable[75] = decryptString("".toCharArray(), 0xB4F11F014E968896L ^ 0x65CED050FA2C2396L, -1070445500);
        stringTable[76] = decryptString("".toCharArray(), 0x74E22F26A16D8D15L ^ 0x7ABA1F710C821551L, -1002591286);
        stringTable[77] = decryptString("".toCharArray(), 0x50EB8F550361868FL ^ 0x8626D0EED252CFBAL, -273176346);
        stringTable[78] = decryptString("".toCharArray(), 0x37C1CED0D52741BDL ^ 0x5A560B2EF207C307L, 1196428234);
        stringTable[79] = decryptString("".toCharArray(), 0xA99881758CC2B976L ^ 0xC54DDD6E3487C294L, -802625447);
        stringTable[80] = decryptString("".toCharArray(), 0x72BE9FB87E864143L ^ 0x90AA693FEC5B0ED9L, 1422663565);
        stringTable[81] = decryptString("".toCharArray(), 0xCAA08A4C54A88A2AL ^ 0x6731C9EE3BE448FDL, 880310346);
        stringTable[82] = decryptString("".toCharArray(), 0x21CDEFF2FBF23BAEL ^ 0xEF6DABA9C99B2CBDL, 412087896);
        stringTable[83] = decryptString("".toCharArray(), 0xE307A1B17D069C19L ^ 0xD54A5D0BFC7FFB4AL, 1779626985);
        stringTable[84] = decryptString("".toCharArray(), 0x644F583DCB83C0A5L ^ 0x2F8F5B7642001EA8L, -51206688);
        stringTable[85] = decryptString("".toCharArray(), 0x0311B0461AA0ED17L ^ 0x7280718EE82F11BFL, 858413393);
        stringTable[86] = decryptString("".toCharArray(), 0x4952560B9C3A856FL ^ 0x16AF207D6B464402L, 1228067919);
        stringTable[87] = decryptString("".toCharArray(), 0xCB7EE9F7A9BD6394L ^ 0x3A194CE36F30A48BL, -633280392);
        stringTable[88] = decryptString("".toCharArray(), 0x308D3DF8FC503B66L ^ 0x37084AB557752AF1L, -895645791);
        stringTable[89] = decryptString("".toCharArray(), 0xCE4CE68E404C18C7L ^ 0x4006068DF0BE35DFL, 80733518);
        stringTable[90] = decryptString("".toCharArray(), 0x4FD7E25AD18B1290L ^ 0x18941BAEF25030A4L, -639715624);
        stringTable[91] = decryptString("".toCharArray(), 0x878636F9F80AA24CL ^ 0x179D5771DFC13439L, -1516342541);
        stringTable[92] = decryptString("".toCharArray(), 0x7F438D8ADFA9A56CL ^ 0xAD008F4047A27759L, -437976867);
        stringTable[93] = decryptString("".toCharArray(), 0x519646EB9F0EB39BL ^ 0xDEBE0932D0A6EDA2L, -861031372);
        stringTable[94] = decryptString("".toCharArray(), 0xD8801ED8C06D99D6L ^ 0x8B0AFF93D19B89C0L, -1451735550);
        stringTable[95] = decryptString("".toCharArray(), 0xA349A521195B4388L ^ 0xE1BDD445CD29F9E3L, -630006357);
        stringTable[96] = decryptString("".toCharArray(), 0xECB4CC71DE97D0AEL ^ 0x98FE0864E0FC0EC9L, 99220613);
        stringTable[97] = decryptString("".toCharArray(), 0x1CBEFBF618F90271L ^ 0x8A9D4AF2DAB1BC31L, -321257417);
        stringTable[98] = decryptString("".toCharArray(), 0x2DB67B2462298FF8L ^ 0x0F5B81628929137FL, -159332980);
        stringTable[99] = decryptString("".toCharArray(), 0x661158AFF89065E9L ^ 0x645169DFD65FBF91L, -382757215);
        stringTable[100] = decryptString("".toCharArray(), 0xB4F11A5CEB1475B5L ^ 0x61C26C4DDAD8E207L, 202790754);
        stringTable[101] = decryptString("".toCharArray(), 0x8EEB8BB3415F3F29L ^ 0x8313284740CABF21L, 766533554);
        stringTable[102] = decryptString("".toCharArray(), 0xB616B41585112323L ^ 0x64B4D09239FB0B1DL, 982455044);
        stringTable[103] = decryptString("".toCharArray(), 0xB7027D293BEB3FBAL ^ 0xD362AB4B74EFF742L, 1571444227);
        stringTable[104] = decryptString("".toCharArray(), 0x091B90FAC7580D98L ^ 0x06147E409408D2B9L, 438951494);
        stringTable[105] = decryptString("".toCharArray(), 0xCDE4AAB14CC49D76L ^ 0xEB3C06F9C357D6F8L, 1034729802);
        stringTable[106] = decryptString("".toCharArray(), 0xEF24B7D659CF21BDL ^ 0x24B3CFD7EE38A60BL, -1693322992);
        stringTable[107] = decryptString("".toCharArray(), 0x6D2D83FBA23A5F48L ^ 0x79E1749D507F24E4L, -1158371082);
        stringTable[108] = decryptString("".toCharArray(), 0x7CE41A9C2D58E23FL ^ 0x5443F707AE36E3FFL, -1201898621);
        stringTable[109] = decryptString("".toCharArray(), 0x9460D01CAE897DF4L ^ 0x4BA833409E444382L, 566154836);
        stringTable[110] = decryptString("".toCharArray(), 0x4968FF451E5109ADL ^ 0x0BB5043E1DFD3E03L, 2124100619);
        stringTable[111] = decryptString("".toCharArray(), 0x3EDDC441D03402D6L ^ 0x58582CE14ABF96E1L, 115008662);
        stringTable[112] = decryptString("".toCharArray(), 0xF3A472BA036DF0A2L ^ 0x442848E2D68E4582L, -932100191);
        stringTable[113] = decryptString("".toCharArray(), 0x06E68FE702B73D51L ^ 0xBCF5F5519E5F41D4L, 1398421363);
        stringTable[114] = decryptString("".toCharArray(), 0xBDA8C08D9D12F730L ^ 0x8FE76B9D83E7569AL, -774331437);
        stringTable[115] = decryptString("".toCharArray(), 0xD537E539A3F1F152L ^ 0x9939009AC2F389F0L, -902773446);
        stringTable[116] = decryptString("".toCharArray(), 0x136F3775F57B5257L ^ 0x3F4F245DBC7C7180L, 1209889098);
        stringTable[117] = decryptString("".toCharArray(), 0x5D23738E4712ADBBL ^ 0xEA547D170DFBFD9FL, 1738280837);
        stringTable[118] = decryptString("".toCharArray(), 0xEB434268B15B8399L ^ 0x88724CC73A91F3F6L, 1415096032);
        stringTable[119] = decryptString("".toCharArray(), 0x66D917779D7DD20DL ^ 0x10F61C81DED029D5L, -2135802372);
        stringTable[120] = decryptString("".toCharArray(), 0x93D3BA4E65461446L ^ 0x6122511F34F51DBAL, -1277087607);
        stringTable[121] = decryptString("".toCharArray(), 0xB25F345E80C22ABDL ^ 0x5CA2FC2C6709F059L, 1545308352);
        stringTable[122] = decryptString("".toCharArray(), 0x37E4AE65CA7392E8L ^ 0xE6230EFB50DC6663L, 1619397273);
        stringTable[123] = decryptString("".toCharArray(), 0xD1FF8B1D1FCE1CB7L ^ 0xABF7AE8B9AC38A9CL, 2057518200);
        stringTable[124] = decryptString("".toCharArray(), 0x19798889599C2485L ^ 0xFE84F138FCF2C52AL, 312490291);
        stringTable[125] = decryptString("".toCharArray(), 0x326902134F01CD25L ^ 0xE5CF537E375398D1L, -1734952937);
        stringTable[126] = decryptString("".toCharArray(), 0x0A372EA680E4E887L ^ 0xDC296D520633704DL, 489127138);
        stringTable[127] = decryptString("".toCharArray(), 0xD0CD8D1A41F2233AL ^ 0x7681CE6D4B4C0EF7L, -473865006);
        stringTable[128] = decryptString("".toCharArray(), 0x5C59ACC36ADA67ABL ^ 0x8DE8BBFFE6457824L, -450207580);
        stringTable[129] = decryptString("".toCharArray(), 0x399F34C3414C0C66L ^ 0x5AD7A022E066EECBL, -1963924766);
        stringTable[130] = decryptString("".toCharArray(), 0x3DC853E0E612EA54L ^ 0x36BA58FC51D48C96L, -966489351);
        stringTable[131] = decryptString("".toCharArray(), 0x1A97AA827EF27290L ^ 0x840B8D7BF8AE1DC8L, 449251838);
        stringTable[132] = decryptString("".toCharArray(), 0x0515B55E9C1C45L ^ 0xBAD578C2F04C6307L, -356750673);
        stringTable[133] = decryptString("".toCharArray(), 0x2077CCDD8FF63BC3L ^ 0x7179E029D38D0C4L, -1826817347);
        stringTable[134] = decryptString("".toCharArray(), 0x9B203E5C160947F5L ^ 0x7E217009FFB1DCBCL, -1172620926);
        stringTable[135] = decryptString("".toCharArray(), 0xD9202C476351EEB5L ^ 0x3278AD3FF97858F2L, 1659823675);
        stringTable[136] = decryptString("".toCharArray(), 0x059ADE8CEA01374FL ^ 0xE14AA76517168BEL, -1618202161);
        stringTable[137] = decryptString("".toCharArray(), 0x29D95B06922FFAEDL ^ 0x357ED9A13291E8CCL, -119966801);
        stringTable[138] = decryptString("".toCharArray(), 0x61465FD422137E48L ^ 0x5D714DE1102034B1L, 2087619039);
        stringTable[139] = decryptString("".toCharArray(), 0x911CC3FE4A256C96L ^ 0xFA73373E5310E9ECL, -1579395105);
        stringTable[140] = decryptString("".toCharArray(), 0x61099593A99CFC37L ^ 0x527156662018CCFEL, -1141727583);
        stringTable[141] = decryptString("".toCharArray(), 0x205E8817B8361969L ^ 0xD1F40D23A5C0ADD4L, 2077284494);
        stringTable[142] = decryptString("".toCharArray(), 0x26E91AE9BEA7C1EAL ^ 0xCF85A4C8ECD1D759L, -551059259);
        stringTable[143] = decryptString("".toCharArray(), 0xFD7D88BEAEC1C4C5L ^ 0x018E7F3157CC4B73L, -1203493286);
        stringTable[144] = decryptString("".toCharArray(), 0x68FDAB884276F43FL ^ 0xE7F387200B471944L, -1392958826);
        stringTable[145] = decryptString("".toCharArray(), 0x46ED312F89275041L ^ 0xC12D16843BEAA980L, -100351582);
        stringTable[146] = decryptString("".toCharArray(), 0xAEBE12271C41B2DAL ^ 0x0B0230F291FF42C2L, -1912110580);
        stringTable[147] = decryptString("".toCharArray(), 0x73C3134625D35182L ^ 0xB3BD685BACE501A1L, -1091693708);
        stringTable[148] = decryptString("".toCharArray(), 0x93DAE9E1F981578BL ^ 0x66C04208D3AAFD37L, -650663453);
        stringTable[149] = decryptString("".toCharArray(), 0xDF15DD8BE1FEA276L ^ 0x2A1AA87BE377D0C1L, -828436087);
        stringTable[150] = decryptString("".toCharArray(), 0xE914CEEA2F11E202L ^ 0xE08F1E096A800C10L, 1153701317);
        stringTable[151] = decryptString("".toCharArray(), 0x89046C9F12156C1EL ^ 0x9BB60A0D18FB5ED2L, 1013431513);
        stringTable[152] = decryptString("".toCharArray(), 0x0EE2296D0D8F7F8BL ^ 0x0FD08ECC67DF4D4DL, -1840564035);
        stringTable[153] = decryptString("".toCharArray(), 0xE63EA2C7CEFDF98BL ^ 0xB7B3FFD6EFA1B5C6L, 916429913);
        stringTable[154] = decryptString("".toCharArray(), 0xF2A02969BF35685FL ^ 0x8B9F96424D425916L, -28218735);
        stringTable[155] = decryptString("".toCharArray(), 0x99020C90BF6A2A40L ^ 0x2F62ED186E976763L, 910528982);
        stringTable[156] = decryptString("".toCharArray(), 0x3B00664A3929AB98L ^ 0xFAE71B04213B1A4DL, 1392289730);
        stringTable[157] = decryptString("".toCharArray(), 0x92412707D2C44E6CL ^ 0x3A5D3ADFDF6E40BAL, -409297653);
        stringTable[158] = decryptString("".toCharArray(), 0x0A6AEC285C6442E6L ^ 0x3E92AD4FF7849A49L, 832710960);
        stringTable[159] = decryptString("".toCharArray(), 0xCA05F39E36A19C04L ^ 0x7B189D0D9B323A7EL, -883498651);
        stringTable[160] = decryptString("".toCharArray(), 0x60DF0DF86D595E76L ^ 0x8A506D7999222CDDL, -1884146758);
        stringTable[161] = decryptString("".toCharArray(), 0x88372BCBE7F22CEAL ^ 0x2801A4F5FE42C222L, 1763613974);
        stringTable[162] = decryptString("".toCharArray(), 0xBCAC86D24CBEADA3L ^ 0x2DA5C8761A95A856L, 861433176);
        stringTable[163] = decryptString("".toCharArray(), 0x7E2D17DAFB8F4256L ^ 0x7567C26D8DF752DCL, 117326950);
        stringTable[164] = decryptString("".toCharArray(), 0x85C8A0231AA8C74BL ^ 0x8C722941D27B6C46L, 289264766);
        stringTable[165] = decryptString("".toCharArray(), 0xAE200C3D6C78DE6CL ^ 0x79F13CCF18857350L, -509693350);
        stringTable[166] = decryptString("".toCharArray(), 0xD9D35A54C498FF67L ^ 0x54674DE97D7F0D74L, -1353910329);
        // Slots 167, 169 and 171 feed Component.translatable for lore, not registry names.
        stringTable[167] = decryptString("".toCharArray(), 0xE1399D7167941158L ^ 0x1AD3439B219D9EA8L, -1724913617);
        stringTable[168] = decryptString("".toCharArray(), 0x4FF4BBAA1FC42B2EL ^ 0xC15B08802B8A736AL, -322597065);
        stringTable[169] = decryptString("".toCharArray(), 0x8AA42EB253F72530L ^ 0xFAFF23679CBC2D42L, 1042822975);
        stringTable[170] = decryptString("".toCharArray(), 0x2A5DC30C29D9E9BCL ^ 0x8F312EE61233F878L, -846271077);
        stringTable[171] = decryptString("".toCharArray(), 0x94DF2D62522D6147L ^ 0x9365F1FE55F835ECL, -1767146170);
        stringTable[172] = decryptString("".toCharArray(), 0x79A7947DC9967544L ^ 0xE02E7ED9A7D65ED9L, 2107783116);
        stringTable[173] = decryptString("".toCharArray(), 0x137DBD1EC1EC45B4L ^ 0x1675D39F2142F9FEL, -1493606114);
        stringTable[174] = decryptString("".toCharArray(), 0xACAB9ABE6B02C751L ^ 0x0DCE38EC2BC8D56L, 2110765281);
        stringTable[175] = decryptString("".toCharArray(), 0xBA732AC46425FE98L ^ 0xF8142CEEA9E6BC38L, -501232020);
        stringTable[176] = decryptString("".toCharArray(), 0x411F42946F0F0C8AL ^ 0xEBCEEE27D6B78A63L, -756787819);
        stringTable[177] = decryptString("".toCharArray(), 0x604F9152D7B1B4A6L ^ 0x7B9ECA92AA87A66DL, 1954568415);
        stringTable[178] = decryptString("".toCharArray(), 0xBBB9CD58E2BA42D0L ^ 0xB1DAF3B470327670L, -413933973);
        stringTable[179] = decryptString("".toCharArray(), 0x839A7EF31FF2915CL ^ 0xAC44DC9892E99B4AL, 759317470);
        stringTable[180] = decryptString("".toCharArray(), 0x707B94510A84097EL ^ 0x38D0C09E45098180L, 1089871700);
        stringTable[181] = decryptString("".toCharArray(), 0x51AE40440080C45EL ^ 0x7463B149BCD4C0C1L, -1767851550);
        stringTable[182] = decryptString("".toCharArray(), 0x6D7654B06F9E77BDL ^ 0x6542CFE9FEC0329L, -2084905755);
        stringTable[183] = decryptString("".toCharArray(), 0x3157F4B39C9E8566L ^ 0x8A44F69A2C7D555CL, -255535402);
        stringTable[184] = decryptString("".toCharArray(), 0xF4557AD207BA396BL ^ 0x6CA1A1AC5397135FL, -473120156);
        stringTable[185] = decryptString("".toCharArray(), 0x2B2B23593B6198EEL ^ 0x65F15C479DA3717BL, 93821730);
        stringTable[186] = decryptString("".toCharArray(), 0xC5BF04F1BC0945BFL ^ 0x870A3C28C72C5F0EL, -1250072278);
        // Read only by the dye loop, as the registry name for DyeColor.WHITE.
        stringTable[187] = decryptString("".toCharArray(), 0x722FA2A1439C08C1L ^ 0x2484E83E7FFC6F5DL, 1605974359);
        stringTable[188] = decryptString("".toCharArray(), 0x13699AE6E2123783L ^ 0xD3857E06E4D75F6BL, -158701262);
    }

    private static void initStrings() {
        // The size must exceed the highest index read, which is 188. Adding an entry means raising
        // this number and adding a line to fillStringTable; an index past the end throws
        // ArrayIndexOutOfBoundsException during class initialization, and a slot that is allocated
        // but never filled stays null.
        stringTable = new String[189];
        // Runs right after allocation, so no field can see a half-built table unless it reads
        // during this call.
        fillStringTable();
    }
}
