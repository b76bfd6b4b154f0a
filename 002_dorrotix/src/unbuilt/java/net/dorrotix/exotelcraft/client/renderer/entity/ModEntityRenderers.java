package net.dorrotix.exotelcraft.client.renderer.entity;

import net.dorrotix.exotelcraft.client.ModModelLayers;
import net.dorrotix.exotelcraft.client.renderer.CopGolemRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExZombieRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExotelCodRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExotelPiglinRenderer;
import net.dorrotix.exotelcraft.client.renderer.FlonreCowRenderer;
import net.dorrotix.exotelcraft.client.renderer.FrostMagmaCubeRenderer;
import net.dorrotix.exotelcraft.client.renderer.ModBoatRenderer;
import net.dorrotix.exotelcraft.client.renderer.MoonCowRenderer;
import net.dorrotix.exotelcraft.client.renderer.MutatedStalkPiglinRenderer;
import net.dorrotix.exotelcraft.client.renderer.NerdCreeperRenderer;
import net.dorrotix.exotelcraft.client.renderer.PiglinStatueLivesRenderer;
import net.dorrotix.exotelcraft.client.renderer.PoecilotheriaMetallicaRenderer;
import net.dorrotix.exotelcraft.client.renderer.StalkerRenderer;
import net.dorrotix.exotelcraft.entity.ModEntityType;
import net.dorrotix.exotelcraft.mixin.access.EntityRenderersAccessor;
import net.dorrotix.exotelcraft.old_village.old_villager.OldVillagerRenderer;
import net.dorrotix.exotelcraft.old_village.old_villager.RenderZombieVillager;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * Writes mod renderer providers straight into the vanilla provider map through an accessor.
 */
public class ModEntityRenderers {
	/**
	 * Must run before the vanilla renderers are built from the provider map. Otherwise these
	 * entity types have no renderer when they spawn.
	 */
	public static void bootstrap() {
		// The piglin renderers get the vanilla adult, baby and armour layers, so they share the
		// piglin geometry.
		register(ModEntityType.PIGLIN_STATUE_LIVES, context -> new PiglinStatueLivesRenderer(context, ModelLayers.PIGLIN, ModelLayers.PIGLIN_BABY, ModelLayers.PIGLIN_INNER_ARMOR, ModelLayers.PIGLIN_OUTER_ARMOR, ModelLayers.PIGLIN_BABY_INNER_ARMOR, ModelLayers.PIGLIN_BABY_OUTER_ARMOR));
		register(ModEntityType.EXOTEL_COD, ExotelCodRenderer::new);
		register(ModEntityType.COPPER_GOLEM, CopGolemRenderer::new);
		register(ModEntityType.DRY_EXOTEL_ZOMBIE, ExZombieRenderer::new);
		register(ModEntityType.FLONRE_COW, FlonreCowRenderer::new);
		register(ModEntityType.NERD_CREEPER, NerdCreeperRenderer::new);
		// The boolean tells ModBoatRenderer whether to draw the chest: false here, true for
		// CHEST_BOAT.
		register(ModEntityType.BOAT, context -> new ModBoatRenderer(context, false));
		register(ModEntityType.CHEST_BOAT, context -> new ModBoatRenderer(context, true));
		register(ModEntityType.FROST_MAGMA_CUBE, FrostMagmaCubeRenderer::new);
		register(ModEntityType.ICE_BOMB, ThrownItemRenderer::new);
		register(ModEntityType.STALKER, StalkerRenderer::new);
		register(ModEntityType.POECILOTHERIA_METALICA, PoecilotheriaMetallicaRenderer::new);
		register(ModEntityType.EXOTEL_PIGLIN, context -> new ExotelPiglinRenderer(context, ModelLayers.PIGLIN, ModelLayers.PIGLIN_BABY, ModelLayers.PIGLIN_INNER_ARMOR, ModelLayers.PIGLIN_OUTER_ARMOR, ModelLayers.PIGLIN_BABY_INNER_ARMOR, ModelLayers.PIGLIN_BABY_OUTER_ARMOR));
		register(ModEntityType.MUTATED_STALK_PIGLIN, context -> new MutatedStalkPiglinRenderer(context, ModelLayers.PIGLIN, ModelLayers.PIGLIN_BABY, ModelLayers.PIGLIN_INNER_ARMOR, ModelLayers.PIGLIN_OUTER_ARMOR, ModelLayers.PIGLIN_BABY_INNER_ARMOR, ModelLayers.PIGLIN_BABY_OUTER_ARMOR));
		register(ModEntityType.MOON_COW, MoonCowRenderer::new);
		register(ModEntityType.BATATO, BatatoRenderer::new);
		// NoopRenderer draws nothing for this projectile.
		register(ModEntityType.VINE_PROJECTILE, NoopRenderer::new);
		register(ModEntityType.LASHING_POTATO_HOOK, LashingPotatoHookRenderer::new);
		register(ModEntityType.GRID_CARRIER, GridCarrierEntityRenderer::new);
		// The guardian-type renderers get the mod's own model layers instead of the vanilla ones.
		register(ModEntityType.TOXIFIN, context -> new ToxicGuardianRenderer(context, ModModelLayers.GUARDIAN_SLAB));
		register(ModEntityType.PLAGUEWHALE, context -> new ToxicElderGuardianRenderer(context, ModModelLayers.ELDER_GUARDIAN_SLAB));
		register(ModEntityType.POISONOUS_POTATO_ZOMBIE, PoisonousPotatoZombieRenderer::new);
		register(ModEntityType.MEGA_SPUD, MegaSpudRenderer::new);
		// Scale 1.0 and full brightness on, so the thrown item is lit the same in darkness.
		register(ModEntityType.EYE_OF_POTATO, context -> new ThrownItemRenderer<>(context, 1.0F, true));
		register(ModEntityType.OLD_VILLAGER, OldVillagerRenderer::new);
		register(ModEntityType.OLD_ZOMBIE_VILLAGER, RenderZombieVillager::new);
	}

	/**
	 * Because T is a supertype bound, one provider can serve any entity type whose class extends
	 * T. Map.put replaces any earlier provider for the same type, so the last registration wins.
	 */
	private static <T extends Entity> void register(
			EntityType<? extends T> entityType, EntityRendererProvider<T> entityRendererProvider
	) {
		EntityRenderersAccessor.getProviders().put(entityType, entityRendererProvider);
	}
}
