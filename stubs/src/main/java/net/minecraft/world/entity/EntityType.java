// Stand-in for Minecraft's EntityType: only the members this mod uses.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

public class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
    /**
     * A null factory, as here and for GLOW_SQUID and RABBIT, makes create give null, where
     * Minecraft builds the entity; PLAYER gives null in both.
     */
    public static final EntityType<net.minecraft.world.entity.LivingEntity> ARMOR_STAND = new EntityType<>(null, MobCategory.MISC, "entity.minecraft.armor_stand");
    public static final EntityType<net.minecraft.world.entity.animal.bee.Bee> BEE = new EntityType<>(net.minecraft.world.entity.animal.bee.Bee::new, MobCategory.CREATURE, "entity.minecraft.bee");
    public static final EntityType<net.minecraft.world.entity.Display.BlockDisplay> BLOCK_DISPLAY = new EntityType<>(net.minecraft.world.entity.Display.BlockDisplay::new, MobCategory.MISC, "entity.minecraft.block_display");
    public static final EntityType<net.minecraft.world.entity.monster.skeleton.Bogged> BOGGED = new EntityType<>(net.minecraft.world.entity.monster.skeleton.Bogged::new, MobCategory.MONSTER, "entity.minecraft.bogged");
    public static final EntityType<net.minecraft.world.entity.animal.chicken.Chicken> CHICKEN = new EntityType<>(net.minecraft.world.entity.animal.chicken.Chicken::new, MobCategory.CREATURE, "entity.minecraft.chicken");
    public static final EntityType<net.minecraft.world.entity.monster.Creeper> CREEPER = new EntityType<>(net.minecraft.world.entity.monster.Creeper::new, MobCategory.MONSTER, "entity.minecraft.creeper");
    public static final EntityType<net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball> DRAGON_FIREBALL = new EntityType<>(net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball::new, MobCategory.MISC, "entity.minecraft.dragon_fireball");
    public static final EntityType<net.minecraft.world.entity.monster.Enderman> ENDERMAN = new EntityType<>(net.minecraft.world.entity.monster.Enderman::new, MobCategory.MONSTER, "entity.minecraft.enderman");
    public static final EntityType<net.minecraft.world.entity.ExperienceOrb> EXPERIENCE_ORB = new EntityType<>(net.minecraft.world.entity.ExperienceOrb::new, MobCategory.MISC, "entity.minecraft.experience_orb");
    public static final EntityType<net.minecraft.world.entity.monster.Ghast> GHAST = new EntityType<>(net.minecraft.world.entity.monster.Ghast::new, MobCategory.MONSTER, "entity.minecraft.ghast");
    public static final EntityType<net.minecraft.world.entity.animal.squid.Squid> GLOW_SQUID = new EntityType<>(null, MobCategory.WATER_CREATURE, "entity.minecraft.glow_squid");
    public static final EntityType<net.minecraft.world.entity.monster.hoglin.Hoglin> HOGLIN = new EntityType<>(net.minecraft.world.entity.monster.hoglin.Hoglin::new, MobCategory.MONSTER, "entity.minecraft.hoglin");
    public static final EntityType<net.minecraft.world.entity.monster.zombie.Husk> HUSK = new EntityType<>(net.minecraft.world.entity.monster.zombie.Husk::new, MobCategory.MONSTER, "entity.minecraft.husk");
    public static final EntityType<net.minecraft.world.entity.animal.golem.IronGolem> IRON_GOLEM = new EntityType<>(net.minecraft.world.entity.animal.golem.IronGolem::new, MobCategory.MISC, "entity.minecraft.iron_golem");
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = new EntityType<>(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC, "entity.minecraft.item");
    public static final EntityType<net.minecraft.world.entity.animal.Pig> PIG = new EntityType<>(net.minecraft.world.entity.animal.Pig::new, MobCategory.CREATURE, "entity.minecraft.pig");
    public static final EntityType<net.minecraft.world.entity.monster.piglin.Piglin> PIGLIN = new EntityType<>(net.minecraft.world.entity.monster.piglin.Piglin::new, MobCategory.MONSTER, "entity.minecraft.piglin");
    public static final EntityType<net.minecraft.world.entity.monster.piglin.PiglinBrute> PIGLIN_BRUTE = new EntityType<>(net.minecraft.world.entity.monster.piglin.PiglinBrute::new, MobCategory.MONSTER, "entity.minecraft.piglin_brute");
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = new EntityType<>(null, MobCategory.MISC, "entity.minecraft.player");
    public static final EntityType<net.minecraft.world.entity.animal.Animal> RABBIT = new EntityType<>(null, MobCategory.CREATURE, "entity.minecraft.rabbit");
    public static final EntityType<net.minecraft.world.entity.monster.skeleton.Skeleton> SKELETON = new EntityType<>(net.minecraft.world.entity.monster.skeleton.Skeleton::new, MobCategory.MONSTER, "entity.minecraft.skeleton");
    public static final EntityType<net.minecraft.world.entity.monster.spider.Spider> SPIDER = new EntityType<>(net.minecraft.world.entity.monster.spider.Spider::new, MobCategory.MONSTER, "entity.minecraft.spider");
    public static final EntityType<net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion> SPLASH_POTION = new EntityType<>(net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion::new, MobCategory.MISC, "entity.minecraft.splash_potion");
    public static final EntityType<net.minecraft.world.entity.animal.squid.Squid> SQUID = new EntityType<>(net.minecraft.world.entity.animal.squid.Squid::new, MobCategory.WATER_CREATURE, "entity.minecraft.squid");
    public static final EntityType<net.minecraft.world.entity.monster.skeleton.Stray> STRAY = new EntityType<>(net.minecraft.world.entity.monster.skeleton.Stray::new, MobCategory.MONSTER, "entity.minecraft.stray");
    public static final EntityType<net.minecraft.world.entity.monster.Strider> STRIDER = new EntityType<>(net.minecraft.world.entity.monster.Strider::new, MobCategory.CREATURE, "entity.minecraft.strider");
    public static final EntityType<net.minecraft.world.entity.npc.villager.Villager> VILLAGER = new EntityType<>(net.minecraft.world.entity.npc.villager.Villager::new, MobCategory.MISC, "entity.minecraft.villager");
    public static final EntityType<net.minecraft.world.entity.monster.Witch> WITCH = new EntityType<>(net.minecraft.world.entity.monster.Witch::new, MobCategory.MONSTER, "entity.minecraft.witch");
    public static final EntityType<net.minecraft.world.entity.monster.zombie.Zombie> ZOMBIE = new EntityType<>(net.minecraft.world.entity.monster.zombie.Zombie::new, MobCategory.MONSTER, "entity.minecraft.zombie");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final String descriptionId;
    /**
     * Every constant keeps these 0.6 by 1.8 dimensions and no fire immunity, unlike Minecraft,
     * where each type has its own size and some, such as GHAST, are fire immune.
     */
    private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
    private boolean fireImmune;
    private int clientTrackingRange = 5;
    private int updateInterval = 3;

    public EntityType(EntityFactory<T> factory, MobCategory category, String descriptionId) {
        this.factory = factory;
        this.category = category;
        this.descriptionId = descriptionId;
    }

    /**
     * by always gives empty, and getKey and loadEntityRecursive give null, while Minecraft reads
     * the type id, returns the registry key and loads the entity.
     */
    public static Optional<EntityType<?>> by(ValueInput input) { return Optional.empty(); }
    public static Identifier getKey(EntityType<?> type) { return null; }
    public static Entity loadEntityRecursive(ValueInput input, Level level, EntitySpawnReason reason, Function<Entity, Entity> onLoaded) { return null; }
    /**
     * Returns the entity unchanged, where Minecraft applies data taken from the item stack.
     */
    public static <E extends Entity> Function<E, E> createDefaultStackConfig(Level level, ItemStack stack, Player player) { return Function.identity(); }

    public T create(Level level, EntitySpawnReason reason) { return this.factory == null ? null : this.factory.create(this, level); }
    /**
     * pos, both offset flags and the reason are ignored, so the entity is not moved to pos as in
     * Minecraft.
     */
    public T create(Level level, Consumer<T> configure, BlockPos pos, EntitySpawnReason reason, boolean shouldOffsetY, boolean shouldOffsetYMore) {
        T entity = create(level, reason);
        if (entity != null && configure != null) configure.accept(entity);
        return entity;
    }
    /**
     * Nothing is added to the level, and the stack and player are ignored; Minecraft's spawn
     * places the entity at pos and adds it to the world.
     */
    public T spawn(Level level, BlockPos pos, EntitySpawnReason reason) { return create(level, null, pos, reason, false, false); }
    public T spawn(Level level, ItemStack stack, Player player, BlockPos pos, EntitySpawnReason reason, boolean shouldOffsetY, boolean shouldOffsetYMore) { return create(level, null, pos, reason, shouldOffsetY, shouldOffsetYMore); }

    @SuppressWarnings("unchecked")
    @Override
    public T tryCast(Entity entity) { return entity != null && entity.getType() == this ? (T) entity : null; }
    @Override
    public Class<? extends Entity> getBaseClass() { return Entity.class; }

    public MobCategory getCategory() { return this.category; }
    public String getDescriptionId() { return this.descriptionId; }
    /**
     * Null here; Minecraft gives a translatable component for the description id.
     */
    public Component getDescription() { return null; }
    public EntityDimensions getDimensions() { return this.dimensions; }
    public float getWidth() { return this.dimensions.width(); }
    public float getHeight() { return this.dimensions.height(); }

    /**
     * Null here, and getDefaultLootTable is empty, while Minecraft computes a box at the point and
     * names the type's loot table.
     */
    public AABB getSpawnAABB(double x, double y, double z) { return null; }
    public boolean isAllowedInPeaceful() { return this.category != MobCategory.MONSTER; }
    public Optional<ResourceKey<LootTable>> getDefaultLootTable() { return Optional.empty(); }
    public int updateInterval() { return this.updateInterval; }
    public int clientTrackingRange() { return this.clientTrackingRange; }
    public boolean fireImmune() { return this.fireImmune; }
    /**
     * Null here, unlike Minecraft, which returns the type's registry holder.
     */
    public Holder.Reference<EntityType<?>> builtInRegistryHolder() { return null; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { this.dimensions = EntityDimensions.scalable(width, height); return this; }
        public Builder<T> fireImmune() { this.fireImmune = true; return this; }
        public Builder<T> clientTrackingRange(int range) { this.clientTrackingRange = range; return this; }
        public Builder<T> updateInterval(int interval) { this.updateInterval = interval; return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            EntityType<T> type = new EntityType<>(this.factory, this.category, "entity." + key.identifier().getNamespace() + "." + key.identifier().getPath());
            type.dimensions = this.dimensions;
            type.fireImmune = this.fireImmune;
            type.clientTrackingRange = this.clientTrackingRange;
            type.updateInterval = this.updateInterval;
            return type;
        }
    }
}
