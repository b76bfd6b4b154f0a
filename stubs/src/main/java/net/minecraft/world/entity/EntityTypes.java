// Stand-in for Minecraft's EntityTypes: only the members this mod uses.
package net.minecraft.world.entity;

public class EntityTypes {
    /**
     * Like EntityType's constants, all of these keep 0.6 by 1.8 dimensions and no fire immunity,
     * so BLAZE, WITHER and WITHER_SKELETON are not fire immune as they are in Minecraft.
     */
    public static final EntityType<net.minecraft.world.entity.animal.armadillo.Armadillo> ARMADILLO = new EntityType<>(net.minecraft.world.entity.animal.armadillo.Armadillo::new, MobCategory.CREATURE, "entity.minecraft.armadillo");
    public static final EntityType<net.minecraft.world.entity.LivingEntity> ARMOR_STAND = EntityType.ARMOR_STAND;
    public static final EntityType<net.minecraft.world.entity.animal.axolotl.Axolotl> AXOLOTL = new EntityType<>(net.minecraft.world.entity.animal.axolotl.Axolotl::new, MobCategory.AXOLOTLS, "entity.minecraft.axolotl");
    public static final EntityType<net.minecraft.world.entity.animal.bee.Bee> BEE = EntityType.BEE;
    public static final EntityType<net.minecraft.world.entity.monster.Blaze> BLAZE = new EntityType<>(net.minecraft.world.entity.monster.Blaze::new, MobCategory.MONSTER, "entity.minecraft.blaze");
    public static final EntityType<net.minecraft.world.entity.monster.breeze.Breeze> BREEZE = new EntityType<>(net.minecraft.world.entity.monster.breeze.Breeze::new, MobCategory.MONSTER, "entity.minecraft.breeze");
    public static final EntityType<net.minecraft.world.entity.monster.spider.CaveSpider> CAVE_SPIDER = new EntityType<>(net.minecraft.world.entity.monster.spider.CaveSpider::new, MobCategory.MONSTER, "entity.minecraft.cave_spider");
    public static final EntityType<net.minecraft.world.entity.animal.chicken.Chicken> CHICKEN = EntityType.CHICKEN;
    public static final EntityType<net.minecraft.world.entity.animal.cow.Cow> COW = new EntityType<>(net.minecraft.world.entity.animal.cow.Cow::new, MobCategory.CREATURE, "entity.minecraft.cow");
    public static final EntityType<net.minecraft.world.entity.monster.Creeper> CREEPER = EntityType.CREEPER;
    public static final EntityType<net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball> DRAGON_FIREBALL = EntityType.DRAGON_FIREBALL;
    /**
     * ELDER_GUARDIAN, ENDERMITE, FOX, GOAT, ILLUSIONER, MAGMA_CUBE, PANDA, PILLAGER, SHULKER,
     * SILVERFISH, SNIFFER and ZOMBIFIED_PIGLIN have a null factory here, so create gives null,
     * whereas Minecraft creates these mobs.
     */
    public static final EntityType<net.minecraft.world.entity.monster.Guardian> ELDER_GUARDIAN = new EntityType<>(null, MobCategory.MONSTER, "entity.minecraft.elder_guardian");
    public static final EntityType<net.minecraft.world.entity.monster.Enderman> ENDERMAN = EntityType.ENDERMAN;
    public static final EntityType<net.minecraft.world.entity.monster.Monster> ENDERMITE = new EntityType<>(null, MobCategory.MONSTER, "entity.minecraft.endermite");
    public static final EntityType<net.minecraft.world.entity.monster.illager.Evoker> EVOKER = new EntityType<>(net.minecraft.world.entity.monster.illager.Evoker::new, MobCategory.MONSTER, "entity.minecraft.evoker");
    public static final EntityType<net.minecraft.world.entity.animal.Animal> FOX = new EntityType<>(null, MobCategory.CREATURE, "entity.minecraft.fox");
    public static final EntityType<net.minecraft.world.entity.animal.frog.Frog> FROG = new EntityType<>(net.minecraft.world.entity.animal.frog.Frog::new, MobCategory.CREATURE, "entity.minecraft.frog");
    public static final EntityType<net.minecraft.world.entity.monster.Ghast> GHAST = EntityType.GHAST;
    public static final EntityType<net.minecraft.world.entity.animal.squid.Squid> GLOW_SQUID = EntityType.GLOW_SQUID;
    public static final EntityType<net.minecraft.world.entity.animal.Animal> GOAT = new EntityType<>(null, MobCategory.CREATURE, "entity.minecraft.goat");
    public static final EntityType<net.minecraft.world.entity.monster.Guardian> GUARDIAN = new EntityType<>(net.minecraft.world.entity.monster.Guardian::new, MobCategory.MONSTER, "entity.minecraft.guardian");
    public static final EntityType<net.minecraft.world.entity.monster.hoglin.Hoglin> HOGLIN = EntityType.HOGLIN;
    public static final EntityType<net.minecraft.world.entity.monster.illager.AbstractIllager> ILLUSIONER = new EntityType<>(null, MobCategory.MONSTER, "entity.minecraft.illusioner");
    public static final EntityType<net.minecraft.world.entity.animal.golem.IronGolem> IRON_GOLEM = EntityType.IRON_GOLEM;
    public static final EntityType<net.minecraft.world.entity.animal.golem.SnowGolem> SNOW_GOLEM = new EntityType<>(net.minecraft.world.entity.animal.golem.SnowGolem::new, MobCategory.MISC, "entity.minecraft.snow_golem");
    public static final EntityType<net.minecraft.world.entity.projectile.arrow.Arrow> ARROW = new EntityType<>(net.minecraft.world.entity.projectile.arrow.Arrow::new, MobCategory.MISC, "entity.minecraft.arrow");
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = EntityType.ITEM;
    public static final EntityType<net.minecraft.world.entity.monster.Slime> MAGMA_CUBE = new EntityType<>(null, MobCategory.MONSTER, "entity.minecraft.magma_cube");
    public static final EntityType<net.minecraft.world.entity.animal.cow.MushroomCow> MOOSHROOM = new EntityType<>(net.minecraft.world.entity.animal.cow.MushroomCow::new, MobCategory.CREATURE, "entity.minecraft.mooshroom");
    public static final EntityType<net.minecraft.world.entity.animal.feline.Ocelot> OCELOT = new EntityType<>(net.minecraft.world.entity.animal.feline.Ocelot::new, MobCategory.CREATURE, "entity.minecraft.ocelot");
    public static final EntityType<net.minecraft.world.entity.animal.Animal> PANDA = new EntityType<>(null, MobCategory.CREATURE, "entity.minecraft.panda");
    public static final EntityType<net.minecraft.world.entity.animal.parrot.Parrot> PARROT = new EntityType<>(net.minecraft.world.entity.animal.parrot.Parrot::new, MobCategory.CREATURE, "entity.minecraft.parrot");
    /**
     * This is a separate object from EntityType.PIG, with another Pig class, so an identity check
     * such as tryCast on one rejects an entity typed with the other, whereas Minecraft has one pig
     * type.
     */
    public static final EntityType<net.minecraft.world.entity.animal.pig.Pig> PIG = new EntityType<>(net.minecraft.world.entity.animal.pig.Pig::new, MobCategory.CREATURE, "entity.minecraft.pig");
    public static final EntityType<net.minecraft.world.entity.monster.piglin.Piglin> PIGLIN = EntityType.PIGLIN;
    public static final EntityType<net.minecraft.world.entity.monster.piglin.PiglinBrute> PIGLIN_BRUTE = EntityType.PIGLIN_BRUTE;
    public static final EntityType<net.minecraft.world.entity.monster.illager.AbstractIllager> PILLAGER = new EntityType<>(null, MobCategory.MONSTER, "entity.minecraft.pillager");
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = EntityType.PLAYER;
    public static final EntityType<net.minecraft.world.entity.animal.Animal> RABBIT = EntityType.RABBIT;
    public static final EntityType<net.minecraft.world.entity.monster.Ravager> RAVAGER = new EntityType<>(net.minecraft.world.entity.monster.Ravager::new, MobCategory.MONSTER, "entity.minecraft.ravager");
    public static final EntityType<net.minecraft.world.entity.animal.sheep.Sheep> SHEEP = new EntityType<>(net.minecraft.world.entity.animal.sheep.Sheep::new, MobCategory.CREATURE, "entity.minecraft.sheep");
    public static final EntityType<net.minecraft.world.entity.monster.Monster> SHULKER = new EntityType<>(null, MobCategory.MONSTER, "entity.minecraft.shulker");
    public static final EntityType<net.minecraft.world.entity.monster.Monster> SILVERFISH = new EntityType<>(null, MobCategory.MONSTER, "entity.minecraft.silverfish");
    public static final EntityType<net.minecraft.world.entity.monster.skeleton.Skeleton> SKELETON = EntityType.SKELETON;
    public static final EntityType<net.minecraft.world.entity.monster.Slime> SLIME = new EntityType<>(net.minecraft.world.entity.monster.Slime::new, MobCategory.MONSTER, "entity.minecraft.slime");
    public static final EntityType<net.minecraft.world.entity.animal.Animal> SNIFFER = new EntityType<>(null, MobCategory.CREATURE, "entity.minecraft.sniffer");
    public static final EntityType<net.minecraft.world.entity.monster.spider.Spider> SPIDER = EntityType.SPIDER;
    public static final EntityType<net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion> SPLASH_POTION = EntityType.SPLASH_POTION;
    public static final EntityType<net.minecraft.world.entity.animal.squid.Squid> SQUID = EntityType.SQUID;
    public static final EntityType<net.minecraft.world.entity.monster.Strider> STRIDER = EntityType.STRIDER;
    public static final EntityType<net.minecraft.world.entity.monster.Vex> VEX = new EntityType<>(net.minecraft.world.entity.monster.Vex::new, MobCategory.MONSTER, "entity.minecraft.vex");
    public static final EntityType<net.minecraft.world.entity.monster.illager.Vindicator> VINDICATOR = new EntityType<>(net.minecraft.world.entity.monster.illager.Vindicator::new, MobCategory.MONSTER, "entity.minecraft.vindicator");
    public static final EntityType<net.minecraft.world.entity.monster.warden.Warden> WARDEN = new EntityType<>(net.minecraft.world.entity.monster.warden.Warden::new, MobCategory.MONSTER, "entity.minecraft.warden");
    public static final EntityType<net.minecraft.world.entity.monster.Witch> WITCH = EntityType.WITCH;
    public static final EntityType<net.minecraft.world.entity.boss.wither.WitherBoss> WITHER = new EntityType<>(net.minecraft.world.entity.boss.wither.WitherBoss::new, MobCategory.MONSTER, "entity.minecraft.wither");
    public static final EntityType<net.minecraft.world.entity.monster.skeleton.WitherSkeleton> WITHER_SKELETON = new EntityType<>(net.minecraft.world.entity.monster.skeleton.WitherSkeleton::new, MobCategory.MONSTER, "entity.minecraft.wither_skeleton");
    public static final EntityType<net.minecraft.world.entity.monster.Zoglin> ZOGLIN = new EntityType<>(net.minecraft.world.entity.monster.Zoglin::new, MobCategory.MONSTER, "entity.minecraft.zoglin");
    public static final EntityType<net.minecraft.world.entity.monster.zombie.Zombie> ZOMBIE = EntityType.ZOMBIE;
    public static final EntityType<net.minecraft.world.entity.monster.Monster> ZOMBIFIED_PIGLIN = new EntityType<>(null, MobCategory.MONSTER, "entity.minecraft.zombified_piglin");

    public static void registerSpawnPlacements() { }
}
