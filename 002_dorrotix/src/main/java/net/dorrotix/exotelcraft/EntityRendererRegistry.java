/*
 * Maps each mod entity type to the factory that builds its client renderer, writing straight into
 * the renderer provider map exposed by EntityRenderersAccessor. registerRenderers makes one put
 * per type, and the private helper's generics tie each provider to a matching entity type. Many
 * types reuse vanilla or shared renderer classes: plain constructor references take only the
 * renderer context, and lambdas add fixed arguments such as piglin model layers, a boat flag or a
 * custom model layer.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mixin.access.EntityRenderersAccessor;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRendererRegistry {
    public static void registerRenderers(){
        // The four piglin layers supply the adult body, baby body, adult armor and baby armor
        // models, so this entity borrows the piglin geometry.
        registerRenderer(ModEntities.BLAZE_WARDEN, a-> new ArmoredHumanoidRenderer(a,ModelLayers.PIGLIN,ModelLayers.PIGLIN_BABY,ModelLayers.PIGLIN_ARMOR,ModelLayers.PIGLIN_BABY_ARMOR));
        registerRenderer(ModEntities.DEEP_SWIMMER, CustomMobRenderer::new);
        registerRenderer(ModEntities.DEEP_DWELLER, HuskRenderer::new);
        registerRenderer(ModEntities.MEADOW_CREATURE, ExotelCowRenderer::new);
        registerRenderer(ModEntities.NIGHT_MONSTER, CreeperRenderer2::new);
        // BOBBER and SKIMMER share BoatRenderer and differ only in the boolean passed here, false
        // for this one and true for the next.
        registerRenderer(ModEntities.BOBBER, a-> new BoatRenderer(a,false));
        registerRenderer(ModEntities.SKIMMER, a-> new BoatRenderer(a,true));
        registerRenderer(ModEntities.SNOW_WALKER, MagmaCubeRenderer::new);
        registerRenderer(ModEntities.LOBBER, ThrownItemRenderer::new);
        registerRenderer(ModEntities.WARDEN_LIKE, WardenRenderer::new);
        registerRenderer(ModEntities.CAVE_CRAWLER, CaveSpiderRenderer::new);
        registerRenderer(ModEntities.PIGLIN_VARIANT, a-> new PiglinRenderer(a,ModelLayers.PIGLIN,ModelLayers.PIGLIN_BABY,ModelLayers.PIGLIN_ARMOR,ModelLayers.PIGLIN_BABY_ARMOR));
        registerRenderer(ModEntities.BRAMBLE_CRAWLER, a-> new PiglinRenderer2(a,ModelLayers.PIGLIN,ModelLayers.PIGLIN_BABY,ModelLayers.PIGLIN_ARMOR,ModelLayers.PIGLIN_BABY_ARMOR));
        registerRenderer(ModEntities.MOON_COW, BloatedMobRenderer::new);
        registerRenderer(ModEntities.BATATO, BatRenderer::new);
        // NoopRenderer draws nothing, so KITE is never visible on the client.
        registerRenderer(ModEntities.KITE, NoopRenderer::new);
        registerRenderer(ModEntities.FLOATER, HookRenderer::new);
        registerRenderer(ModEntities.PROJECTILE_SHELL, ThrownItemRenderer2::new);
        // TOXIC_SLIME and TOXIC_SLIME_ELDER each get a different registered custom layer, tertiary
        // here and secondary on the next line.
        registerRenderer(ModEntities.TOXIC_SLIME, a-> new EyeBeamMobRenderer(a,CustomModelLayers.registeredTertiaryLayer));
        registerRenderer(ModEntities.TOXIC_SLIME_ELDER, a-> new PotatoProjectileRenderer(a,CustomModelLayers.registeredSecondaryLayer));
        registerRenderer(ModEntities.RIDER_MONSTER, ZombieVariantRenderer::new);
        registerRenderer(ModEntities.CAVE_DWELLER, SwellMobRenderer::new);
        // Vanilla ThrownItemRenderer with scale 1.0 and full brightness on; SNOW_SHELL below uses
        // the same settings.
        registerRenderer(ModEntities.PROJECTILE, a-> new ThrownItemRenderer<>(a,1.0f,true));
        registerRenderer(ModEntities.FIRE_SPIRIT, ExoGhastRenderer::new);
        registerRenderer(ModEntities.BURROWER, ArmadilloRenderer::new);
        registerRenderer(ModEntities.AXOLOTL_LIKE, AxolotlRenderer::new);
        registerRenderer(ModEntities.WANDERER, CustomBeeRenderer::new);
        registerRenderer(ModEntities.GLIDER, CatRenderer::new);
        registerRenderer(ModEntities.CHICKEN_LIKE, ChickenRenderer::new);
        registerRenderer(ModEntities.HARE, SkeletonLikeRenderer::new);
        registerRenderer(ModEntities.DUNE_WALKER, CreeperRenderer::new);
        registerRenderer(ModEntities.BERRY_CREATURE, CreeperLikeRenderer::new);
        registerRenderer(ModEntities.CLIMBER, CustomFrogRenderer::new);
        registerRenderer(ModEntities.TRAVELER, MushroomCowRenderer::new);
        registerRenderer(ModEntities.PIGMENT_BEAST, IllagerLikeRenderer::new);
        registerRenderer(ModEntities.MARSH_CREATURE, TurtleRenderer::new);
        registerRenderer(ModEntities.SPINE_RIDER, BlazeLikeRenderer::new);
        registerRenderer(ModEntities.FROST_SPRITE, PolarBearRenderer::new);
        registerRenderer(ModEntities.ROAMER, VillagerRenderer2::new);
        registerRenderer(ModEntities.GLOW_MONSTER, ZombieVillagerRenderer::new);
        registerRenderer(ModEntities.GHOST_CHARM, GlassCowRenderer::new);
        registerRenderer(ModEntities.CRAFTING_GRID, ItemGridEntityRenderer::new);
        registerRenderer(ModEntities.SNOW_SHELL, a-> new ThrownItemRenderer<>(a,1.0f,true));
    }

    /**
     * Bounding the provider by T lets one provider serve any entity type whose entities are T or a
     * subclass; Map.put replaces an earlier provider for the same type.
     */
    private static <T extends Entity> void registerRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        EntityRenderersAccessor.getProviders().put(type,provider);
    }
}
