/*
 * Defines four keys for property sets that list the items allowed in each ruby upgrading input
 * slot, and adds them to the recipe manager's property set table. init copies the existing table,
 * read through a mixin accessor, into a new identity map. It adds one ingredient extractor per key
 * and writes the map back. Each extractor reads one field of a RubyUpgradingRecipe and yields
 * empty for any other recipe or a null field. The recipe manager then gathers those ingredients
 * into the sets that the upgrading menu tests items against.
 */
package net.dorrotix.exotelcraft.world.item.crafting;

import java.util.IdentityHashMap;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.ExotelcraftConstants;
import net.dorrotix.exotelcraft.mixin.access.RecipeManagerAccessor;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipePropertySet;

public class ModRecipePropertySet {
	/**
	 * Registry key named recipe_property_set in the default namespace; every key below is created
	 * under it.
	 */
	public static final ResourceKey<? extends Registry<RecipePropertySet>> TYPE_KEY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("recipe_property_set"));

	public static final ResourceKey<RecipePropertySet> RUBY_UPGRADING_BASE = registerExotelcraft("ruby_upgrading_base");
	public static final ResourceKey<RecipePropertySet> RUBY_UPGRADING_TEMPLATE = registerExotelcraft("ruby_upgrading_template");
	public static final ResourceKey<RecipePropertySet> RUBY_UPGRADING_FIRST_ADDITION = registerExotelcraft("ruby_upgrading_first_addition");
	public static final ResourceKey<RecipePropertySet> RUBY_UPGRADING_SECOND_ADDITION = registerExotelcraft("ruby_upgrading_second_addition");

	private static ResourceKey<RecipePropertySet> registerExotelcraft(String id) {
		return ResourceKey.create(TYPE_KEY, ResourceLocation.fromNamespaceAndPath("exotelcraft", id));
	}

	/**
	 * Builds a key in the default namespace rather than under exotelcraft.
	 */
	private static ResourceKey<RecipePropertySet> registerVanilla(String id) {
		return ResourceKey.create(TYPE_KEY, ResourceLocation.withDefaultNamespace(id));
	}

	/**
	 * The handler receives each key with its extractor. init passes the map's put, so a key
	 * already in the table has its extractor replaced.
	 */
	public static void exotelcraftRecipePropertySets(BiConsumer<ResourceKey<RecipePropertySet>, RecipeManager.IngredientExtractor> handler) {
		ExotelcraftConstants.LOG.debug("Exotelcraft: Adding recipe property sets...");

		// Optional.ofNullable lets a recipe with no base ingredient add nothing instead of
		// failing.
		handler.accept(RUBY_UPGRADING_BASE, recipe -> recipe instanceof RubyUpgradingRecipe upgrading ? Optional.ofNullable(upgrading.base) : Optional.empty());
		handler.accept(RUBY_UPGRADING_TEMPLATE, recipe -> recipe instanceof RubyUpgradingRecipe upgrading ? Optional.ofNullable(upgrading.template) : Optional.empty());
		handler.accept(RUBY_UPGRADING_FIRST_ADDITION, recipe -> recipe instanceof RubyUpgradingRecipe upgrading ? Optional.ofNullable(upgrading.firstAddition) : Optional.empty());
		handler.accept(RUBY_UPGRADING_SECOND_ADDITION, recipe -> recipe instanceof RubyUpgradingRecipe upgrading ? Optional.ofNullable(upgrading.secondAddition) : Optional.empty());

		Exotelcraft.log("Added recipe property sets");
	}

	public static void init() {
		// The table is replaced as a whole rather than edited in place. This must run before the
		// recipe manager builds its property sets, or these keys end up with no items.
		IdentityHashMap<ResourceKey<RecipePropertySet>, RecipeManager.IngredientExtractor> recipe_property_sets = new IdentityHashMap<>(RecipeManagerAccessor.getRecipePropertySets());
		exotelcraftRecipePropertySets(recipe_property_sets::put);
		RecipeManagerAccessor.setRecipePropertySets(recipe_property_sets);
	}
}
