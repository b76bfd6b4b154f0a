/*
 * Drives the mod's content registration directly and checks results through the game registries or
 * by calling the content objects. It covers recipe serializers and matching, a loot function and
 * condition, data components, villager professions, creative tab paging and block tags. Most tests
 * call a bootstrap or register method first, because later lookups go to registries that those
 * calls fill. Recipes that would reach the mod's item table are tested only on empty input or
 * through private helpers.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.JsonOps;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import org.junit.jupiter.api.Test;

/** Content jobs (recipes, loot, components, trades, creative tabs, tags) through the mod's own registration code. */
class ContentTest {
    private static LootContext context() {
        // Builds a loot context from parameters with a null level and the ADVANCEMENT_ENTITY set,
        // plus an empty optional, so loot code can run without a world.
        return new LootContext.Builder(new LootParams.Builder(null).create(LootContextParamSets.ADVANCEMENT_ENTITY)).create(Optional.empty());
    }

    @Test
    void recipeSerializersAreRegisteredUnderTheirIdsAndNamedByTheirRecipes() {
        // Nothing in the start loads ModRecipeSerializers; its registrations run when a recipe first asks for its serializer.
        assertSame(CombineRecipe.SERIALIZER, new CombineRecipe(CraftingBookCategory.MISC).getSerializer());
        // The serializer lookups below work because the getSerializer call above has already
        // loaded the class that registers them.
        Registry<?> reg = BuiltInRegistries.RECIPE_SERIALIZER;
        assertSame(CookingRecipe.SERIALIZER, reg.getValue(Identifier.fromNamespaceAndPath("exotelcraft", "cooking")));
        assertSame(ItemTransmuteRecipe.SERIALIZER, reg.getValue(Identifier.fromNamespaceAndPath("exotelcraft", "item_transmute")));
        assertSame(TagMergeRecipe.SERIALIZER, reg.getValue(Identifier.fromNamespaceAndPath("exotelcraft", "tag_merge")));
        assertSame(CombineRecipe.SERIALIZER, reg.getValue(Identifier.fromNamespaceAndPath("exotelcraft", "combine")));
    }

    @Test
    void cookingRecipeMatchesSlotsZeroAndTwoAndGivesItsResult() {
        CookingRecipe r = new CookingRecipe(new Recipe.CommonInfo(true), Ingredient.of(Items.COAL), Ingredient.of(Items.APPLE),
                ItemStackTemplate.fromNonEmptyStack(new ItemStack(Items.DIAMOND, 3)), 0.5F, 100);
        ItemStack coal = new ItemStack(Items.COAL), apple = new ItemStack(Items.APPLE);
        // Matching reads slots 0 and 2, so an empty middle slot still matches.
        assertTrue(r.matches(new ItemStackRecipeInput(coal, ItemStack.EMPTY, apple), null));
        assertFalse(r.matches(new ItemStackRecipeInput(coal, apple, ItemStack.EMPTY), null), "second ingredient is read from slot 2");
        // With apple in slot 0 the first ingredient fails, so nothing matches.
        assertFalse(r.matches(new ItemStackRecipeInput(apple, ItemStack.EMPTY, apple), null));
        ItemStack out = r.assemble(new ItemStackRecipeInput(coal, ItemStack.EMPTY, apple));
        assertTrue(out.is(Items.DIAMOND));
        assertEquals(3, out.getCount());
        // Cooking recipes report the blasting recipe type.
        assertSame(ModRecipeTypes.blastingType, r.getType());
    }

    @Test
    void transmuteRecipeNeedsEveryOneOfItsFourSlots() {
        ItemTransmuteRecipe r = new ItemTransmuteRecipe(new Recipe.CommonInfo(true), Ingredient.of(Items.COAL), Ingredient.of(Items.APPLE),
                Ingredient.of(Items.STICK), Ingredient.of(Items.DIAMOND), ItemStackTemplate.fromNonEmptyStack(new ItemStack(Items.EMERALD)));
        ItemStack[] in = {new ItemStack(Items.COAL), new ItemStack(Items.APPLE), new ItemStack(Items.STICK), new ItemStack(Items.DIAMOND)};
        assertTrue(r.matches(new FourSlotContainer(in[0], in[1], in[2], in[3]), null));
        // Each pass replaces exactly one slot with an emerald, which none of the four ingredients
        // accept, so any single wrong slot must make the match fail.
        for (int wrong = 0; wrong < 4; wrong++) {
            ItemStack[] c = in.clone();
            c[wrong] = new ItemStack(Items.EMERALD);
            assertFalse(r.matches(new FourSlotContainer(c[0], c[1], c[2], c[3]), null), "slot " + wrong);
        }
        assertTrue(r.assemble(new FourSlotContainer(in[0], in[1], in[2], in[3])).is(Items.EMERALD));
        assertSame(ModRecipeTypes.craftingType, r.getType());
    }

    @Test
    void customCraftingRecipesMatchNothingOnAnEmptyGrid() {
        // Any filled grid reaches ModItems, whose class set-up registers two items under the same hidden id and fails.
        CraftingInput empty = CraftingInput.of(2, 2, List.of(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY));
        assertFalse(new TagMergeRecipe(CraftingBookCategory.MISC).matches(empty, null));
        assertFalse(new ExoCraftingRecipe(CraftingBookCategory.MISC).matches(empty, null));
        assertFalse(new CombineRecipe(CraftingBookCategory.MISC).matches(empty, null));
        // On an empty grid the combine recipe assembles an empty stack.
        assertTrue(new CombineRecipe(CraftingBookCategory.MISC).assemble(empty).isEmpty());
    }

    @Test
    void tagMergeRecipesJoinTwoStringTagsByTheirText() throws Exception {
        // The merge of two stored tags, below the ModItems look-ups the rest of these recipes make.
        for (Class<?> recipe : List.of(ExoCraftingRecipe.class, TagMergeRecipe.class)) {
            // mergeTags is private and static, so it is called through reflection with a null
            // receiver; "a" and "b" must join into "ab".
            Method merge = recipe.getDeclaredMethod("mergeTags", Tag.class, Tag.class);
            merge.setAccessible(true);
            assertEquals(StringTag.valueOf("ab"), merge.invoke(null, StringTag.valueOf("a"), StringTag.valueOf("b")), recipe.getSimpleName());
        }
    }

    @Test
    void lootFunctionIsRegisteredAndPutsARandomRegisteredPotionOnTheStack() {
        // The bootstrap must run before the registry checks so that the function type exists.
        ModLootFunctionTypes.bootstrap();
        assertSame(CustomLootFunction.CODEC, ModLootFunctionTypes.customFunctionType.codec());
        assertTrue(BuiltInRegistries.LOOT_FUNCTION_TYPE.stream().anyMatch(t -> t == ModLootFunctionTypes.customFunctionType));
        // the mod's own potions can't be registered here (ModPotions fails on a hidden id), so the game's registry holds one
        Registry.register(BuiltInRegistries.POTION, Identifier.withDefaultNamespace("content_test"), new Potion("content_test"));
        // The function is built with an empty condition list and applied to a plain potion; the
        // chosen potion is read back from the stack's potion contents.
        ItemStack out = new CustomLootFunction(List.of()).apply(new ItemStack(Items.POTION), context());
        Holder<Potion> chosen = out.get(DataComponents.POTION_CONTENTS).potion().orElseThrow();
        assertSame(BuiltInRegistries.POTION.getValue(Identifier.withDefaultNamespace("content_test")), chosen.value());
        assertTrue(out.is(Items.POTION));
    }

    @Test
    void lootConditionIsRegisteredAndPassesWithoutAPredicate() {
        // A condition built with an empty predicate must pass on any context, including the
        // world-less one from context().
        ModLootConditions.bootstrap();
        assertTrue(BuiltInRegistries.LOOT_CONDITION_TYPE.stream().anyMatch(t -> t == ModLootConditions.CUSTOM_CONDITION_TYPE));
        assertSame(EntityLootConditions.CODEC, ModLootConditions.CUSTOM_CONDITION_TYPE.codec());
        EntityLootConditions c = new EntityLootConditions(Optional.empty(), LootContext.EntityTarget.THIS);
        assertSame(ModLootConditions.CUSTOM_CONDITION_TYPE, c.getType());
        assertTrue(c.test(context()));
    }

    @Test
    void dataComponentsAreRegisteredByNameWithTheirCodecs() {
        // All four components are registered in the default namespace; the codec check shows a
        // bare JSON number 7 parsing into an experience component of 7.
        ModDataComponents.bootstrap();
        assertSame(ModDataComponents.ITEM_ID, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.withDefaultNamespace("item_id")));
        assertSame(ModDataComponents.experienceComponent, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.withDefaultNamespace("experience_amount")));
        assertSame(ModDataComponents.itemComponent, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.withDefaultNamespace("item_value")));
        assertSame(ModDataComponents.defaultComponent, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.withDefaultNamespace("default_marker")));
        assertEquals(new ExperienceAmountComponent(7),
                ModDataComponents.experienceComponent.codec().parse(JsonOps.INSTANCE, new JsonPrimitive(7)).getOrThrow());
    }

    @Test
    void villagerProfessionsAreRegisteredWithJobSiteAndATradeSetPerLevel() {
        // After registerAll, both profession keys resolve in the game registry.
        VillagerProfessionRegistry.registerAll();
        VillagerProfession p = BuiltInRegistries.VILLAGER_PROFESSION.getValue(VillagerProfessionRegistry.DEFAULT_PROFESSION);
        assertNotNull(p);
        assertNotNull(BuiltInRegistries.VILLAGER_PROFESSION.getValue(VillagerProfessionRegistry.FARMER_PROFESSION));
        PoiType poi = new PoiType(java.util.Set.of(), 1, 1);
        // The held job site accepts a lodestone point of interest, while the acquirable job site
        // rejects the mod's second vanilla key.
        assertTrue(p.heldJobSite().test(new Holder.Reference<>(PoiTypes.LODESTONE, poi)));
        assertFalse(p.acquirableJobSite().test(new Holder.Reference<>(ModPoiTypes.vanillaPoiKeyB, poi)));
        // Trades are keyed by levels 1 to 5, with one set per level.
        assertEquals(List.of(1, 2, 3, 4, 5), p.tradeSets().keySet().intStream().sorted().boxed().toList());
        assertEquals(VillagerProfessionRegistry.PROFESSION_TRADES_MASTER, p.tradeSets().get(5)); // the five keys share one hidden id
    }

    @Test
    void creativeTabsOfOtherModsAreSortedOntoPagesOfFourteen() {
        // Creates fifteen tabs named tab_o down to tab_a, so registration order is the reverse of
        // id order. In id order tab_a is position 0, tab_g is position 6, tab_h is position 7 and
        // tab_o is position 14.
        List<CreativeModeTab> tabs = IntStream.range(0, 15).mapToObj(i -> Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
                Identifier.fromNamespaceAndPath("aaa_content_test", "tab_" + (char) ('a' + 14 - i)),
                CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0).title(Component.literal("t")).build())).toList();
        CreativeTabLayout.layoutTabs();
        // registered in reverse id order; "tab_a" (the last one) sorts first
        assertEquals(1, CreativeTabLayout.getPage(tabs.get(14)));
        // tab_n is at position 13, the last slot on page 1, and tab_o at position 14 begins page
        // 2, so a page holds fourteen tabs.
        assertEquals(1, CreativeTabLayout.getPage(tabs.get(1)));
        assertEquals(2, CreativeTabLayout.getPage(tabs.get(0)));
        // Position 7 begins the bottom row at column 0 and position 6 ends the top row at column
        // 6, so each row holds seven tabs.
        assertEquals(CreativeModeTab.Row.BOTTOM, tabs.get(7).row);
        assertEquals(0, tabs.get(7).column);
        assertEquals(CreativeModeTab.Row.TOP, tabs.get(8).row);
        assertEquals(6, tabs.get(8).column);
        assertTrue(CreativeTabLayout.getPageCount() >= 3);
    }

    @Test
    void modBlockTagIsMadeInTheModNamespace() {
        // Comparing against another tag of the mod proves that both tags share one namespace.
        assertEquals(ModBlockTags.BUSH_SOIL.location().getNamespace(), ModBlockTags.MOD_BLOCK_TAG.location().getNamespace());
    }
}
