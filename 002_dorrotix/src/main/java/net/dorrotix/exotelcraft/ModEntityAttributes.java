/*
 * Supplies the attribute sets for the mod's living entity types. A single static method writes one
 * entry per entity type into a map the caller passes in. Each value comes from a
 * createAttributes() builder that is built on the spot. Most types use the builder of a class in
 * this package, while a few reuse the game's own Cow, Bat and PolarBear. The class keeps no state,
 * so the passed map is its only output.
 */
package net.dorrotix.exotelcraft;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.polarbear.PolarBear;

public class ModEntityAttributes {
    /**
     * Each entry is written with Map.put, so an entity type already in the map has its value
     * replaced. The caller must pass a map that accepts writes and must use it only after this
     * returns.
     */
    public static void registerAttributes(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
        map.put(ModEntities.BLAZE_WARDEN, BoneMonster.createAttributes().build());
        map.put(ModEntities.DEEP_SWIMMER, CodEntity.createAttributes().build());
        map.put(ModEntities.DEEP_DWELLER, WitheringHusk.createAttributes().build());
        map.put(ModEntities.MEADOW_CREATURE, MilkCowEntity.createAttributes().build());
        map.put(ModEntities.NIGHT_MONSTER, ExoCreeper.createAttributes().build());
        map.put(ModEntities.SNOW_WALKER, SnowSlime.createAttributes().build());
        map.put(ModEntities.WARDEN_LIKE, CustomWarden.createAttributes().build());
        map.put(ModEntities.ROAMER, TradingVillager.createAttributes().build());
        map.put(ModEntities.CAVE_CRAWLER, WallClimbingSpider.createAttributes().build());
        map.put(ModEntities.PIGLIN_VARIANT, ItemHoldingEntity.createAttributes().build());
        map.put(ModEntities.BRAMBLE_CRAWLER, BlockBreakingPiglin.createAttributes().build());
        map.put(ModEntities.GLOW_MONSTER, GlowMonster.createAttributes().build());
        // MOON_COW reuses the vanilla Cow attributes unchanged rather than a class of its own.
        map.put(ModEntities.MOON_COW, Cow.createAttributes().build());
        // BATATO likewise takes the plain Bat attributes.
        map.put(ModEntities.BATATO, Bat.createAttributes().build());
        map.put(ModEntities.TOXIC_SLIME, ToxicGuardian.createAttributes().build());
        map.put(ModEntities.TOXIC_SLIME_ELDER, ToxicSlimeElder.createAttributes().build());
        map.put(ModEntities.RIDER_MONSTER, CustomMob.createAttributes().build());
        map.put(ModEntities.CAVE_DWELLER, CaveDweller.createAttributes().build());
        map.put(ModEntities.FIRE_SPIRIT, ExoGhastEntity.createAttributes().build());
        map.put(ModEntities.BURROWER, Armadillo2.createAttributes().build());
        map.put(ModEntities.AXOLOTL_LIKE, AxolotlLike.createAttributes().build());
        map.put(ModEntities.WANDERER, CustomBee.createAttributes().build());
        map.put(ModEntities.GLIDER, CatEntity.createAttributes().build());
        map.put(ModEntities.CHICKEN_LIKE, ExoChicken.createAttributes().build());
        map.put(ModEntities.HARE, Hare.createAttributes().build());
        map.put(ModEntities.BERRY_CREATURE, BerryCreature.createAttributes().build());
        map.put(ModEntities.CLIMBER, Climber.createAttributes().build());
        map.put(ModEntities.TRAVELER, MushroomCowEntity.createAttributes().build());
        map.put(ModEntities.PIGMENT_BEAST, SlimeEntity.createAttributes().build());
        map.put(ModEntities.MARSH_CREATURE, PetTurtle.createAttributes().build());
        map.put(ModEntities.SPINE_RIDER, SpineRider.createAttributes().build());
        // FROST_SPRITE borrows the PolarBear attribute set.
        map.put(ModEntities.FROST_SPRITE, PolarBear.createAttributes().build());
        map.put(ModEntities.DUNE_WALKER, EdibleAnimal.createAttributes().build());
    }
}
