/*
 * Registers every entity type of the mod into the built-in entity type registry and stores each
 * type in a static field. All registration happens in the static initializers, in field order, the
 * first time the class loads; touch() exists only to cause that load. Each field names its
 * registry path, its entity class, a mob category that decides how natural spawning counts it, and
 * a hitbox size. Some fields also set a tracking range and an update interval. spawnPlacements()
 * then gives six of these types a placement type, a heightmap and a spawn check. Types without one
 * get no natural spawn rule from this class.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public class ModEntities {
    /**
     * sized(width, height) is the hitbox in blocks. This one is 0.6 wide and 1.8 tall, and with no
     * tracking range set it keeps the builder's default.
     */
    public static final EntityType<BoneMonster> BLAZE_WARDEN = register("piglin_statue_lives", EntityType.Builder.of(BoneMonster::new, MobCategory.MONSTER).sized(0.6F, 1.8F));
    /**
     * clientTrackingRange is counted in chunks, so 4 means clients within 64 blocks are sent this
     * entity. WATER_CREATURE places it under the water creature spawn cap.
     */
    public static final EntityType<CodEntity> DEEP_SWIMMER = register("exotel_cod", EntityType.Builder.of(CodEntity::new, MobCategory.WATER_CREATURE).sized(0.5F, 0.3F).clientTrackingRange(4));
    public static final EntityType<WitheringHusk> DEEP_DWELLER = register("dry_exotel_zombie", EntityType.Builder.of(WitheringHusk::new, MobCategory.MONSTER).sized(0.6F, 1.95F).clientTrackingRange(8));
    public static final EntityType<MilkCowEntity> MEADOW_CREATURE = register("flonre_cow", EntityType.Builder.of(MilkCowEntity::new, MobCategory.CREATURE).sized(0.9F, 1.4F).clientTrackingRange(10));
    public static final EntityType<ExoCreeper> NIGHT_MONSTER = register("nerd_creeper", EntityType.Builder.of(ExoCreeper::new, MobCategory.MONSTER).sized(0.6F, 1.7F).clientTrackingRange(8));
    /**
     * The plain boat and the chest boat below share the same 1.375 by 0.5625 hitbox, so both
     * behave the same way when placed.
     */
    public static final EntityType<ModBoat> BOBBER = register("mod_boat", EntityType.Builder.of(ModBoat::new, MobCategory.MISC).sized(1.375F, 0.5625F).clientTrackingRange(10));
    /**
     * The explicit type argument fixes T for the constructor reference. ChestBoat also has a
     * constructor that takes a level and coordinates.
     */
    public static final EntityType<ChestBoat> SKIMMER = register("mod_chest_boat", EntityType.Builder.<ChestBoat>of(ChestBoat::new, MobCategory.MISC).sized(1.375F, 0.5625F).clientTrackingRange(10));
    public static final EntityType<SnowSlime> SNOW_WALKER = register("frost_magma_cube", EntityType.Builder.of(SnowSlime::new, MobCategory.MONSTER).sized(0.52F, 0.52F).clientTrackingRange(8));
    /**
     * updateInterval(10) resends the position every 10 ticks. At 20 ticks a second that is every
     * half second, which suits a small projectile.
     */
    public static final EntityType<ThrownItemProjectile> LOBBER = register("ice_bomb", EntityType.Builder.of(ThrownItemProjectile::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(10));
    /**
     * Range 16 means 256 blocks of tracking, the widest in this class. fireImmune keeps fire and
     * lava from damaging it.
     */
    public static final EntityType<CustomWarden> WARDEN_LIKE = register("stalker", EntityType.Builder.of(CustomWarden::new, MobCategory.MONSTER).sized(0.9F, 2.9F).clientTrackingRange(16).fireImmune());
    public static final EntityType<WallClimbingSpider> CAVE_CRAWLER = register("poecilotheria_metalica", EntityType.Builder.of(WallClimbingSpider::new, MobCategory.MONSTER).sized(1.4F, 0.9F).clientTrackingRange(8));
    public static final EntityType<ItemHoldingEntity> PIGLIN_VARIANT = register("exotel_piglin", EntityType.Builder.of(ItemHoldingEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).clientTrackingRange(8));
    public static final EntityType<BlockBreakingPiglin> BRAMBLE_CRAWLER = register("mutated_stalk_piglin", EntityType.Builder.of(BlockBreakingPiglin::new, MobCategory.MONSTER).sized(0.6F, 1.95F).clientTrackingRange(8));
    public static final EntityType<BloatedEntity> MOON_COW = register("moon_cow", EntityType.Builder.of(BloatedEntity::new, MobCategory.CREATURE).sized(0.9F, 1.4F).clientTrackingRange(10));
    /**
     * AMBIENT puts it under the ambient spawn cap instead of the monster or creature cap.
     */
    public static final EntityType<PotatoBat> BATATO = register("batato", EntityType.Builder.of(PotatoBat::new, MobCategory.AMBIENT).sized(0.5F, 0.9F).clientTrackingRange(5));
    public static final EntityType<PotatoProjectile> KITE = register("vine_projectile", EntityType.Builder.of(PotatoProjectile::new, MobCategory.MISC).sized(0.3125F, 0.3125F).clientTrackingRange(4).updateInterval(10));
    /**
     * An interval of 5 ticks syncs its position twice as often as the other projectiles that use
     * 10.
     */
    public static final EntityType<GrapplingHook> FLOATER = register("lashing_potato_hook", EntityType.Builder.<GrapplingHook>of(GrapplingHook::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(5));
    public static final EntityType<DirectionalBoltEntity> PROJECTILE_SHELL = register("grid_carrier", EntityType.Builder.of(DirectionalBoltEntity::new, MobCategory.MISC).sized(1.0F, 1.0F).clientTrackingRange(10));
    public static final EntityType<ToxicGuardian> TOXIC_SLIME = register("toxifin", EntityType.Builder.of(ToxicGuardian::new, MobCategory.MONSTER).sized(0.85F, 0.85F).clientTrackingRange(8));
    /**
     * At 1.9975 by 1.9975, the hitbox is just under two blocks on each side.
     */
    public static final EntityType<ToxicSlimeElder> TOXIC_SLIME_ELDER = register("plaguewhale", EntityType.Builder.of(ToxicSlimeElder::new, MobCategory.MONSTER).sized(1.9975F, 1.9975F).clientTrackingRange(10));
    public static final EntityType<CustomMob> RIDER_MONSTER = register("poisonous_potato_zombie", EntityType.Builder.of(CustomMob::new, MobCategory.MONSTER).sized(0.6F, 1.95F).clientTrackingRange(8));
    public static final EntityType<CaveDweller> CAVE_DWELLER = register("mega_spud", EntityType.Builder.of(CaveDweller::new, MobCategory.MONSTER).sized(0.52F, 0.52F).clientTrackingRange(10));
    /**
     * Synced every 4 ticks, this projectile updates more often than any other type here except the
     * hook.
     */
    public static final EntityType<ThrownEyeOfEnder> PROJECTILE = register("eye_of_potato", EntityType.Builder.<ThrownEyeOfEnder>of(ThrownEyeOfEnder::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(4));
    /**
     * The 4 by 4 hitbox is the largest here, and like the type above with 16 it is fire immune.
     */
    public static final EntityType<ExoGhastEntity> FIRE_SPIRIT = register("fire_spirit", EntityType.Builder.of(ExoGhastEntity::new, MobCategory.MONSTER).sized(4.0F, 4.0F).clientTrackingRange(10).fireImmune());
    public static final EntityType<Armadillo2> BURROWER = register("burrower", EntityType.Builder.of(Armadillo2::new, MobCategory.CREATURE).sized(0.7F, 0.65F).clientTrackingRange(10));
    /**
     * AXOLOTLS is its own vanilla mob category with its own spawn cap.
     */
    public static final EntityType<AxolotlLike> AXOLOTL_LIKE = register("axolotl_like", EntityType.Builder.of(AxolotlLike::new, MobCategory.AXOLOTLS).sized(0.75F, 0.42F).clientTrackingRange(10));
    public static final EntityType<CustomBee> WANDERER = register("wanderer", EntityType.Builder.of(CustomBee::new, MobCategory.CREATURE).sized(0.7F, 0.6F).clientTrackingRange(8));
    public static final EntityType<CatEntity> GLIDER = register("glider", EntityType.Builder.of(CatEntity::new, MobCategory.CREATURE).sized(0.6F, 0.7F).clientTrackingRange(8));
    public static final EntityType<ExoChicken> CHICKEN_LIKE = register("chicken_like", EntityType.Builder.of(ExoChicken::new, MobCategory.CREATURE).sized(0.4F, 0.7F).clientTrackingRange(10));
    public static final EntityType<Hare> HARE = register("hare", EntityType.Builder.of(Hare::new, MobCategory.CREATURE).sized(0.9F, 1.4F).clientTrackingRange(10));
    public static final EntityType<EdibleAnimal> DUNE_WALKER = register("dune_walker", EntityType.Builder.of(EdibleAnimal::new, MobCategory.CREATURE).sized(0.6F, 1.7F).clientTrackingRange(8));
    public static final EntityType<BerryCreature> BERRY_CREATURE = register("berry_creature", EntityType.Builder.of(BerryCreature::new, MobCategory.CREATURE).sized(0.6F, 0.7F).clientTrackingRange(8));
    public static final EntityType<Climber> CLIMBER = register("climber", EntityType.Builder.of(Climber::new, MobCategory.CREATURE).sized(0.5F, 0.5F).clientTrackingRange(10));
    public static final EntityType<MushroomCowEntity> TRAVELER = register("traveler", EntityType.Builder.of(MushroomCowEntity::new, MobCategory.CREATURE).sized(0.9F, 1.4F).clientTrackingRange(10));
    public static final EntityType<SlimeEntity> PIGMENT_BEAST = register("pigment_beast", EntityType.Builder.of(SlimeEntity::new, MobCategory.MONSTER).sized(0.52F, 0.52F).clientTrackingRange(10));
    public static final EntityType<PetTurtle> MARSH_CREATURE = register("marsh_creature", EntityType.Builder.of(PetTurtle::new, MobCategory.CREATURE).sized(1.2F, 0.4F).clientTrackingRange(10));
    public static final EntityType<SpineRider> SPINE_RIDER = register("spine_rider", EntityType.Builder.of(SpineRider::new, MobCategory.CREATURE).sized(0.6F, 0.85F).clientTrackingRange(10));
    public static final EntityType<FrostSprite> FROST_SPRITE = register("frost_sprite", EntityType.Builder.of(FrostSprite::new, MobCategory.CREATURE).sized(1.4F, 1.4F).clientTrackingRange(10));
    /**
     * MISC is the category the game gives to non-mob entities such as boats and projectiles. This
     * type is placed there with them instead of under CREATURE.
     */
    public static final EntityType<TradingVillager> ROAMER = register("old_villager", EntityType.Builder.of(TradingVillager::new, MobCategory.MISC).sized(0.6F, 1.95F).clientTrackingRange(10));
    public static final EntityType<GlowMonster> GLOW_MONSTER = register("old_zombie_villager", EntityType.Builder.of(GlowMonster::new, MobCategory.MONSTER).sized(0.6F, 1.95F).clientTrackingRange(8));

    /**
     * updateInterval(20) sends its position once a second, the slowest rate in this class.
     */
    public static final EntityType<CarriedBlockEntity> GHOST_CHARM = register("ghost_charm", EntityType.Builder.of(CarriedBlockEntity::new, MobCategory.MISC).sized(0.98F, 0.98F).clientTrackingRange(10).updateInterval(20));
    public static final EntityType<CraftingEntity> CRAFTING_GRID = register("crafting_grid", EntityType.Builder.of(CraftingEntity::new, MobCategory.MISC).sized(3.0F, 0.25F).clientTrackingRange(10));
    /**
     * The explicit type argument is used here as it is for the other eye projectile above.
     */
    public static final EntityType<CustomEyeOfEnder> SNOW_SHELL = register("snow_shell", EntityType.Builder.<CustomEyeOfEnder>of(CustomEyeOfEnder::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(4));

    /**
     * The key is the mod namespace plus the given path. The builder needs that key to build the
     * type, and Registry.register stores it under the same key and returns it, so each field holds
     * the registered instance. This must run before the built-in registries are frozen, which is
     * why it is driven by class loading through touch().
     */
    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, ExotelMod.makeLocation(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    // Class-load hook: the first call runs the static initializers above, which register every type.
    public static void touch() {
    }

    /**
     * Calling this loads the class, so the types it uses already exist. Each call links a type to
     * its placement type (in water or on ground), the heightmap used to find a surface, and a
     * static check that decides each natural spawn. Types not listed here have no placement rule
     * from this method.
     */
    public static void spawnPlacements() {
        SpawnPlacements.register(DEEP_SWIMMER, SpawnPlacementTypes.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CodEntity::canEntitySpawn);
        SpawnPlacements.register(DEEP_DWELLER, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, WitheringHusk::checkEntitySpawnRules);
        SpawnPlacements.register(MEADOW_CREATURE, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MilkCowEntity::checkEntitySpawnRules);
        SpawnPlacements.register(SNOW_WALKER, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SnowSlime::checkEntitySpawnRules);
        SpawnPlacements.register(MOON_COW, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, GlassCow::checkSpawn);
        SpawnPlacements.register(BATATO, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, PotatoBat::checkBatatoSpawnRules);
    }
}
