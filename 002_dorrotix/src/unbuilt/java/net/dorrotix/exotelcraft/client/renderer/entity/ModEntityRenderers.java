/*
 * bootstrap maps each mod entity type to a renderer factory by writing straight into the game's
 * entity renderer provider map, reached through a mixin accessor. The factories only run later,
 * when that map is turned into renderer instances. bootstrap therefore affects only renderers
 * built after it runs. Because the map is written with put, a type registered twice keeps only the
 * last factory.
 */
package net.dorrotix.exotelcraft.client.renderer.entity;

import net.dorrotix.exotelcraft.CustomModelLayers;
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
import net.dorrotix.exotelcraft.ModEntities;
import net.dorrotix.exotelcraft.mixin.access.EntityRenderersAccessor;
import net.dorrotix.exotelcraft.old_village.old_villager.OldVillagerRenderer;
import net.dorrotix.exotelcraft.old_village.old_villager.RenderZombieVillager;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ModEntityRenderers {
	public static void bootstrap() {
		// Piglin-style renderers get the vanilla piglin body, baby and armour model layers, so
		// they reuse the piglin geometry.
		register(ModEntities.BLAZE_WARDEN, context -> new PiglinStatueLivesRenderer(context, ModelLayers.PIGLIN, ModelLayers.PIGLIN_BABY, ModelLayers.PIGLIN_INNER_ARMOR, ModelLayers.PIGLIN_OUTER_ARMOR, ModelLayers.PIGLIN_BABY_INNER_ARMOR, ModelLayers.PIGLIN_BABY_OUTER_ARMOR));
		register(ModEntities.DEEP_SWIMMER, ExotelCodRenderer::new);
		register(ModEntities.COPPER_GOLEM, CopGolemRenderer::new);
		register(ModEntities.DEEP_DWELLER, ExZombieRenderer::new);
		register(ModEntities.MEADOW_CREATURE, FlonreCowRenderer::new);
		register(ModEntities.NIGHT_MONSTER, NerdCreeperRenderer::new);
		// Both boat-like types share one renderer class and differ only by this boolean argument.
		register(ModEntities.BOBBER, context -> new ModBoatRenderer(context, false));
		register(ModEntities.SKIMMER, context -> new ModBoatRenderer(context, true));
		register(ModEntities.SNOW_WALKER, FrostMagmaCubeRenderer::new);
		register(ModEntities.LOBBER, ThrownItemRenderer::new);
		register(ModEntities.WARDEN_LIKE, StalkerRenderer::new);
		register(ModEntities.CAVE_CRAWLER, PoecilotheriaMetallicaRenderer::new);
		register(ModEntities.PIGLIN_VARIANT, context -> new ExotelPiglinRenderer(context, ModelLayers.PIGLIN, ModelLayers.PIGLIN_BABY, ModelLayers.PIGLIN_INNER_ARMOR, ModelLayers.PIGLIN_OUTER_ARMOR, ModelLayers.PIGLIN_BABY_INNER_ARMOR, ModelLayers.PIGLIN_BABY_OUTER_ARMOR));
		register(ModEntities.BRAMBLE_CRAWLER, context -> new MutatedStalkPiglinRenderer(context, ModelLayers.PIGLIN, ModelLayers.PIGLIN_BABY, ModelLayers.PIGLIN_INNER_ARMOR, ModelLayers.PIGLIN_OUTER_ARMOR, ModelLayers.PIGLIN_BABY_INNER_ARMOR, ModelLayers.PIGLIN_BABY_OUTER_ARMOR));
		register(ModEntities.MOON_COW, MoonCowRenderer::new);
		register(ModEntities.BATATO, BatatoRenderer::new);
		// NoopRenderer draws nothing, so KITE entities are invisible.
		register(ModEntities.KITE, NoopRenderer::new);
		register(ModEntities.FLOATER, LashingPotatoHookRenderer::new);
		// The generic bound on register requires PROJECTILE_SHELL's entity class to be
		// DirectionalBoltEntity or a subtype of it.
		register(ModEntities.PROJECTILE_SHELL, GridCarrierEntityRenderer::new);
		// Both guardian renderers take their model layer from CustomModelLayers, which must be
		// registered before these factories run.
		register(ModEntities.TOXIC_SLIME, context -> new ToxicGuardianRenderer(context, CustomModelLayers.registeredTertiaryLayer));
		register(ModEntities.TOXIC_SLIME_ELDER, context -> new ToxicElderGuardianRenderer(context, CustomModelLayers.registeredSecondaryLayer));
		register(ModEntities.RIDER_MONSTER, PoisonousPotatoZombieRenderer::new);
		register(ModEntities.CAVE_DWELLER, MegaSpudRenderer::new);
		// ThrownItemRenderer is given scale 1.0F and full-bright lighting set to true, whereas
		// LOBBER uses the default constructor.
		register(ModEntities.PROJECTILE, context -> new ThrownItemRenderer<>(context, 1.0F, true));
		register(ModEntities.ROAMER, OldVillagerRenderer::new);
		register(ModEntities.GLOW_MONSTER, RenderZombieVillager::new);
	}

	/**
	 * T ties the provider to a supertype of the entity type's class, so one renderer written for a
	 * base class can serve any subclass type.
	 */
	private static <T extends Entity> void register(
			EntityType<? extends T> entityType, EntityRendererProvider<T> entityRendererProvider
	) {
		EntityRenderersAccessor.getProviders().put(entityType, entityRendererProvider);
	}
}
