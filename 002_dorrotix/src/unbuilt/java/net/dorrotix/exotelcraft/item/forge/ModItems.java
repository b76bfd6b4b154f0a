/*
 * Declares the exotelcraft item registry and queues one supplier per item: five wood types each
 * get a standing sign item and a hanging sign item, plus one piglin-head item. Each supplier runs
 * only when Forge fires item registration, so the ModBlocks lookups inside wait until then and
 * need those blocks already registered. Each field is a RegistryObject handle that resolves to its
 * item after that point.
 */
package net.dorrotix.exotelcraft.item.forge;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.core.Direction;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Namespace "exotelcraft" prefixes each id below, so "blogre_sign" becomes
     * exotelcraft:blogre_sign; entries appear only after ITEMS is attached to a mod event bus.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "exotelcraft");



    /**
     * SignItem takes properties first, then the standing block, then the wall block; both blocks
     * are fetched inside the lambda because RegistryObject.get() throws before its entry is
     * registered.
     */
    public static final RegistryObject<Item> BLOGRE_SIGN = ITEMS.register("blogre_sign",
            () -> new SignItem((new Item.Properties()).m_41487_(16), ModBlocks.BLOGRE_SIGN.get(), ModBlocks.BLOGRE_WALL_SIGN.get()));


    public static final RegistryObject<Item> REDIGRE_SIGN = ITEMS.register("redigre_sign",
            () -> new SignItem((new Item.Properties()).m_41487_(16), ModBlocks.REDIGRE_SIGN.get(), ModBlocks.REDIGRE_WALL_SIGN.get()));

    public static final RegistryObject<Item> FLONRE_SIGN = ITEMS.register("flonre_sign",
            () -> new SignItem((new Item.Properties()).m_41487_(16), ModBlocks.FLONRE_SIGN.get(), ModBlocks.FLONRE_WALL_SIGN.get()));

    public static final RegistryObject<Item> WILD_CHERRY_SIGN = ITEMS.register("wild_cherry_sign",
            () -> new SignItem((new Item.Properties()).m_41487_(16), ModBlocks.WILD_CHERRY_SIGN.get(), ModBlocks.WILD_CHERRY_WALL_SIGN.get()));

    public static final RegistryObject<Item> FIRSUN_SIGN = ITEMS.register("firsun_sign",
            () -> new SignItem((new Item.Properties()).m_41487_(16), ModBlocks.FIRSUN_SIGN.get(), ModBlocks.FIRSUN_WALL_SIGN.get()));

    /**
     * HangingSignItem takes its arguments in a different order from SignItem: hanging block, wall
     * hanging block, then properties; both blocks share one type, so swapping them would still
     * compile.
     */
    public static final RegistryObject<Item> BLOGRE_HANGING_SIGN = ITEMS.register("blogre_hanging_sign",
            () -> new HangingSignItem(ModBlocks.BLOGRE_HANGING_SIGN.get(), ModBlocks.BLOGRE_WALL_HANGING_SIGN.get(), new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> REDIGRE_HANGING_SIGN = ITEMS.register("redigre_hanging_sign",
            () -> new HangingSignItem(ModBlocks.REDIGRE_HANGING_SIGN.get(), ModBlocks.REDIGRE_WALL_HANGING_SIGN.get(), new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> FLONRE_HANGING_SIGN = ITEMS.register("flonre_hanging_sign",
            () -> new HangingSignItem(ModBlocks.FLONRE_HANGING_SIGN.get(), ModBlocks.FLONRE_WALL_HANGING_SIGN.get(), new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> WILD_CHERRY_HANGING_SIGN = ITEMS.register("wild_cherry_hanging_sign",
            () -> new HangingSignItem(ModBlocks.WILD_CHERRY_HANGING_SIGN.get(), ModBlocks.WILD_CHERRY_WALL_HANGING_SIGN.get(), new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> FIRSUN_HANGING_SIGN = ITEMS.register("firsun_hanging_sign",
            () -> new HangingSignItem(ModBlocks.FIRSUN_HANGING_SIGN.get(), ModBlocks.FIRSUN_WALL_HANGING_SIGN.get(), new Item.Properties().m_41487_(16)));

    /**
     * StandingAndWallBlockItem pairs the floor head with the wall head; with Direction.DOWN, a
     * downward look direction picks the standing head and a horizontal one picks the wall head.
     * The properties carry Rarity.UNCOMMON.
     */
    public static final RegistryObject<Item> MUTATED_STALK_PIGLIN_HEAD = ITEMS.register("mutated_stalk_piglin_head",
            () -> new StandingAndWallBlockItem(ModBlocks.MUTATED_STALK_PIGLIN_HEAD.get(), ModBlocks.MUTATED_STALK_PIGLIN_WALL_HEAD.get(),
                    new Item.Properties().m_41497_(Rarity.UNCOMMON), Direction.DOWN));



}
