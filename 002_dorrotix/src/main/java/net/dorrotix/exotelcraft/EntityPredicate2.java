/*
 * Checks whether an entity meets a set of optional conditions, and converts between that condition
 * set, its serialized form and the context-aware predicates that advancement criteria use.
 * Instances come either from CODEC, which reads one optional field per condition plus the inline
 * location and component fields, or from the nested Builder, which fills the same record. matches3
 * tests an entity against each condition that is present, in a fixed order, and stops at the first
 * failure. For the vehicle, passenger and mob target it calls itself on those related entities.
 * Codec field names are held in static string arrays, and the static initializers must fill them
 * before the codecs are built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.advancements.criterion.ContextAwarePredicate;
import net.minecraft.advancements.criterion.DataComponentMatchers;
import net.minecraft.advancements.criterion.DistancePredicate;
import net.minecraft.advancements.criterion.EntityEquipmentPredicate;
import net.minecraft.advancements.criterion.EntityFlagsPredicate;
import net.minecraft.advancements.criterion.EntitySubPredicate;
import net.minecraft.advancements.criterion.EntityTypePredicate;
import net.minecraft.advancements.criterion.MobEffectsPredicate;
import net.minecraft.advancements.criterion.MovementPredicate;
import net.minecraft.advancements.criterion.NbtPredicate;
import net.minecraft.advancements.criterion.SlotsPredicate;
import net.minecraft.core.HolderGetter;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

import org.jetbrains.annotations.Nullable;

/**
 * An empty Optional component is a condition that is skipped. location and components are not
 * optional, and their own inner conditions decide what gets checked. vehicle, passenger and
 * targetedEntity nest this same type, so one predicate can describe a chain of related entities.
 */
public record EntityPredicate2(
	Optional<EntityTypePredicate> entityType,
	Optional<DistancePredicate> distanceToPlayer,
	Optional<MovementPredicate> movement,
    LocationWrapper location,
    Optional<MobEffectsPredicate> effects,
    Optional<NbtPredicate> nbt,
    Optional<EntityFlagsPredicate> flags,
    Optional<EntityEquipmentPredicate> equipment,
    Optional<EntitySubPredicate> subPredicate,
    Optional<Integer> periodicTick,
    Optional<EntityPredicate2> vehicle,
    Optional<EntityPredicate2> passenger,
    Optional<EntityPredicate2> targetedEntity,
    Optional<String> team,
    Optional<SlotsPredicate> slots,
    DataComponentMatchers components
) {
    /**
     * Holds the field names for CODEC and is filled once by initKeys. The index each field uses
     * does not follow the order of the record components: the entity type field reads keys[11] and
     * the equipment field reads keys[0]. Changing an entry renames only the field that uses that
     * index.
     */
    private static String[] keys = new String[15];

    static {
        // Java runs static initializers in source order, and this block comes before CODEC, so
        // each keys entry is set before the codec reads it. Moving the block below CODEC would
        // leave the field names null while the codec is built.
        initKeys();
    }

    /**
     * Codec.recursive passes in the codec under construction as predicateCodec, so vehicle,
     * passenger and targetedEntity can nest full predicates to any depth. LocationWrapper.CODEC
     * and DataComponentMatchers.CODEC are used without a field name, so their fields are read from
     * the same object as the others. periodicTick uses POSITIVE_INT, so a decoded period is at
     * least 1.
     */
    public static final Codec<EntityPredicate2> CODEC = Codec.recursive(keys[14], predicateCodec -> RecordCodecBuilder.create(
            instance -> instance.group(
                            EntityTypePredicate.CODEC.optionalFieldOf(keys[11]).forGetter(EntityPredicate2::getEntityType),
                            DistancePredicate.CODEC.optionalFieldOf(keys[10]).forGetter(EntityPredicate2::getDistanceToPlayer),
                            MovementPredicate.CODEC.optionalFieldOf(keys[6]).forGetter(EntityPredicate2::getMovement),
                            EntityPredicate2.LocationWrapper.CODEC.forGetter(EntityPredicate2::getLocation),
                            MobEffectsPredicate.CODEC.optionalFieldOf(keys[5]).forGetter(EntityPredicate2::getEffects),
                            NbtPredicate.CODEC.optionalFieldOf(keys[9]).forGetter(EntityPredicate2::getNbt),
                            EntityFlagsPredicate.CODEC.optionalFieldOf(keys[4]).forGetter(EntityPredicate2::getFlags),
                            EntityEquipmentPredicate.CODEC.optionalFieldOf(keys[0]).forGetter(EntityPredicate2::getEquipment),
                            EntitySubPredicate.CODEC.optionalFieldOf(keys[8]).forGetter(EntityPredicate2::getSubPredicate),
                            ExtraCodecs.POSITIVE_INT.optionalFieldOf(keys[3]).forGetter(EntityPredicate2::getPeriodicTick),
                            predicateCodec.optionalFieldOf(keys[1]).forGetter(EntityPredicate2::getVehicle),
                            predicateCodec.optionalFieldOf(keys[13]).forGetter(EntityPredicate2::getPassenger),
                            predicateCodec.optionalFieldOf(keys[2]).forGetter(EntityPredicate2::getTargetedEntity),
                            Codec.STRING.optionalFieldOf(keys[7]).forGetter(EntityPredicate2::getTeam),
                            SlotsPredicate.CODEC.optionalFieldOf(keys[12]).forGetter(EntityPredicate2::getSlots),
                            DataComponentMatchers.CODEC.forGetter(EntityPredicate2::getComponents)
                    )
                    .apply(instance, EntityPredicate2::new)
    ));
    /**
     * On decode, the plain ContextAwarePredicate form is tried first. If that fails, the input is
     * read as this record and wrapped by toContextAwarePredicate. Encoding always writes the
     * ContextAwarePredicate form.
     */
    public static final Codec<ContextAwarePredicate> CONTEXT_AWARE_CODEC = Codec.withAlternative(ContextAwarePredicate.CODEC, CODEC, EntityPredicate2::toContextAwarePredicate);

    /**
     * Fills all fifteen keys slots, each with its own key and seed. It has to finish before CODEC
     * is created.
     */
    private static void initKeys() {
        keys[0] = decodeKey("".toCharArray(), 0x185D5L, 0xC7976811);
        keys[1] = decodeKey("".toCharArray(), 0xF103L, 0x860921D8);
        keys[2] = decodeKey("".toCharArray(), 0x619BL, 0xC3D1D69A);
        keys[3] = decodeKey("".toCharArray(), 0x7827L, 0xF70878A1);
        keys[4] = decodeKey("".toCharArray(), 0x2D68L, 0x5F29A93D);
        keys[5] = decodeKey("".toCharArray(), 0x14602L, 0xE5B815F5);
        keys[6] = decodeKey("".toCharArray(), 0xE31CL, 0xDEC45B0B);
        keys[7] = decodeKey("".toCharArray(), 0x12BA3L, 0x3DECE759);
        keys[8] = decodeKey("".toCharArray(), 0x12BC8L, 0xA5BFC5F0);
        keys[9] = decodeKey("".toCharArray(), 0x177E9L, 0x29AC498E);
        keys[10] = decodeKey("".toCharArray(), 0xB001L, 0xE3AAC475);
        keys[11] = decodeKey("".toCharArray(), 0x12604L, 0x490AA566);
        keys[12] = decodeKey("".toCharArray(), 0x71AEL, 0x7102FE5B);
        keys[13] = decodeKey("".toCharArray(), 0xA2F8L, 0xBCEB9EA7);
        keys[14] = decodeKey("".toCharArray(), 0x9D51L, 0x364F8BA8);
    }

    // Decodes an encoded string in place, using a rolling xor mask derived from the two keys.
    private static String decodeKey(char[] chars, long key, int seed) {
        int mask = 0x914BE8C1 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            // Each character's mask is built from the previous mask, so characters must be
            // processed front to back. The array length also feeds into the mask, so the same
            // prefix in arrays of different lengths gets different masks.
            mask = index + ((-(mixed ^ (seed - index * chars.length)) * seed) & ~index);
            // The cast to char keeps only the low 16 bits of the mask. The array passed in is
            // overwritten with the result.
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            // After each character, the seed is rotated left by the index and the key is xored
            // with it, so later positions use a changed seed and key. rotateLeft uses only the low
            // five bits of the shift. At index 0 neither value changes.
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    /**
     * Wraps the record in one loot condition aimed at the THIS entity of a loot context. Returns a
     * context-aware predicate that holds only that condition.
     */
    public static ContextAwarePredicate toContextAwarePredicate(EntityPredicate2 predicate) {
        LootItemCondition lootitemcondition = EntityLootConditions.hasProperties(LootContext.EntityTarget.THIS, predicate).build();
        return new ContextAwarePredicate(List.of(lootitemcondition));
    }

    /**
     * Builds each builder and converts it in argument order. With no arguments the result is an
     * empty list. Stream.toList returns an unmodifiable list.
     */
    public static List<ContextAwarePredicate> toPredicates(Builder... builders) {
        return Stream.of(builders).map(EntityPredicate2::toPredicate).toList();
    }

    /**
     * Calls build2, so this captures the builder's settings as they are at this moment.
     */
    public static ContextAwarePredicate toPredicate(EntityPredicate2.Builder builder) {
        return toContextAwarePredicate(builder.build2());
    }

    /**
     * An empty input stays empty. A present predicate is converted through
     * toContextAwarePredicate.
     */
    public static Optional<ContextAwarePredicate> wrap(Optional<EntityPredicate2> predicate) {
        return predicate.map(EntityPredicate2::toContextAwarePredicate);
    }

    public Optional<SlotsPredicate> getSlots() {
        return this.slots;
    }

    /**
     * Builds the context in the player's level under the advancement entity parameter set. The
     * given entity is THIS_ENTITY and the player's position is ORIGIN.
     */
    public static LootContext createLootContext(ServerPlayer serverplayer, Entity entity)
    {
        LootParams lootparams = new LootParams.Builder(serverplayer.level())
                .withParameter(LootContextParams.THIS_ENTITY, entity)
                .withParameter(LootContextParams.ORIGIN, serverplayer.position())
                .create(LootContextParamSets.ADVANCEMENT_ENTITY);
        return new LootContext.Builder(lootparams).create(Optional.empty());
    }

    /**
     * Uses the player's level and position as the origin, so any distance condition is measured
     * from the player.
     */
    public boolean matches4(ServerPlayer serverplayer, @Nullable Entity entity) {
        return this.matches3(serverplayer.level(), serverplayer.position(), entity);
    }

    /**
     * Returns false at the first failing check and true only when every present condition passes.
     * A null entity always fails, which is also how a missing vehicle or mob target fails a nested
     * predicate.
     */
    public boolean matches3(ServerLevel level, @Nullable Vec3 origin, @Nullable Entity entity) {
        if (entity == null) {
            return false;
        } else if (this.entityType.isPresent() && !this.entityType.get().matches(entity.getType())) {
            return false;
        } else {
            // With no origin there is nothing to measure from, so a distance condition fails
            // outright instead of being skipped. If there is no distance condition, a null origin
            // is allowed.
            if (origin == null) {
                if (this.distanceToPlayer.isPresent()) {
                    return false;
                }
            } else if (this.distanceToPlayer.isPresent()
                    && !this.distanceToPlayer.get().matches(origin.x, origin.y, origin.z, entity.getX(), entity.getY(), entity.getZ())) {
                return false;
            }

            if (this.movement.isPresent()) {
                Vec3 vec3 = entity.getKnownMovement();
                // Scaling by 20 turns a per-tick value into a per-second one at 20 ticks per
                // second. For example, 0.1 blocks per tick on x is passed as 2.0. Fall distance is
                // passed unchanged.
                Vec3 vec31 = vec3.scale(20.0);
                if (!this.movement.get().matches(vec31.x, vec31.y, vec31.z, entity.fallDistance)) {
                    return false;
                }
            }

            // Tested at the entity's exact coordinates, unlike the two checks below, which use the
            // centre of a block.
            if (this.location.located.isPresent() && !this.location.located.get().test(level, entity.getX(), entity.getY(), entity.getZ())) {
                return false;
            }

            if (this.location.steppingOn.isPresent()) {
                Vec3 vec2 = Vec3.atCenterOf(entity.getOnPos());
                // Also requires the entity to be on the ground, so an airborne entity fails even
                // if the block would match. The block is tested at its centre: block position (4,
                // 63, -2) becomes (4.5, 63.5, -1.5).
                if (!entity.onGround() || !this.location.steppingOn.get().test(level, vec2.x(), vec2.y(), vec2.z())) {
                    return false;
                }
            }

            // Tested at the centre of the block the entity reports as affecting its movement.
            // There is no on-ground requirement here.
            if (this.location.affectsMovement.isPresent()) {
                Vec3 vec21 = Vec3.atCenterOf(entity.getBlockPosBelowThatAffectsMyMovement());
                if (!this.location.affectsMovement.get().test(level, vec21.x(), vec21.y(), vec21.z())) {
                    return false;
                }
            }

            // The effects, flags and equipment checks get only the entity. The sub-predicate below
            // also gets the level and the origin, and the origin may be null.
            if (this.effects.isPresent() && !this.effects.get().matches(entity)) {
                return false;
            } else if (this.flags.isPresent() && !this.flags.get().matches(entity)) {
                return false;
            } else if (this.equipment.isPresent() && !this.equipment.get().matches(entity)) {
                return false;
            } else if (this.subPredicate.isPresent() && !this.subPredicate.get().matches(entity, level, origin)) {
                return false;
            } else if (this.vehicle.isPresent() && !this.vehicle.get().matches3(level, origin, entity.getVehicle())) {
                // The nested predicate gets the entity's vehicle and the same origin. An entity
                // riding nothing passes null and so fails.
                return false;
            } else if (this.passenger.isPresent()
                    && entity.getPassengers().stream().noneMatch(rider -> this.passenger.get().matches3(level, origin, rider))) {
                // One matching passenger is enough. An entity with no passengers fails, because
                // noneMatch on an empty stream is true.
                return false;
            } else if (this.targetedEntity.isPresent() && !this.targetedEntity.get().matches3(level, origin, entity instanceof Mob mob ? mob.getTarget() : null)) {
                // Only a Mob supplies a target. Any other entity passes null, so a target
                // condition fails for non-mobs, just as it does for a mob with no target.
                return false;
            } else if (this.periodicTick.isPresent() && entity.tickCount % this.periodicTick.get() != 0) {
                // Passes only on ticks that are whole multiples of the period: with a period of
                // 20, tickCount 40 passes and 41 fails. The modulo needs a nonzero period. Decoded
                // periods are positive, while values from setPeriodicTick arrive exactly as given.
                return false;
            } else {
                if (this.team.isPresent()) {
                    Team team = entity.getTeam();
                    // The team is matched by exact, case-sensitive name. An entity on no team
                    // fails.
                    if (team == null || !this.team.get().equals(team.getName())) {
                        return false;
                    }
                }

                // Slots, then components, then nbt are checked last. components is always
                // consulted, and the builder defaults it to DataComponentMatchers.ANY. An empty
                // nbt condition passes.
                return this.slots.isPresent() && !this.slots.get().matches(entity)
                        ? false
                        : this.components.test(entity) && (this.nbt.isEmpty() || this.nbt.get().matches(entity));
            }
        }
    }

    public EntityPredicate2.LocationWrapper getLocation() {
        return this.location;
    }

    public Optional<EntityFlagsPredicate> getFlags() {
        return this.flags;
    }

    public Optional<EntityEquipmentPredicate> getEquipment() {
        return this.equipment;
    }

    public Optional<EntitySubPredicate> getSubPredicate() {
        return this.subPredicate;
    }

    public Optional<NbtPredicate> getNbt() {
        return this.nbt;
    }

    public Optional<Integer> getPeriodicTick() {
        return this.periodicTick;
    }

    public DataComponentMatchers getComponents() {
        return this.components;
    }

    public Optional<MobEffectsPredicate> getEffects() {
        return this.effects;
    }

    public Optional<EntityPredicate2> getPassenger() {
        return this.passenger;
    }

    public Optional<EntityPredicate2> getTargetedEntity() {
        return this.targetedEntity;
    }

    public Optional<EntityPredicate2> getVehicle() {
        return this.vehicle;
    }

    public Optional<EntityTypePredicate> getEntityType() {
        return this.entityType;
    }

    public Optional<DistancePredicate> getDistanceToPlayer() {
        return this.distanceToPlayer;
    }

    public Optional<MovementPredicate> getMovement() {
        return this.movement;
    }

    public Optional<String> getTeam() {
        return this.team;
    }

    /**
     * A mutable builder whose conditions all start unset. Each setter replaces any earlier value
     * for its field and returns the builder for chaining. Each call to build2 makes a new record
     * from the current fields.
     */
    public static class Builder {
        private Optional<EntityTypePredicate> entityType = Optional.empty();
        private Optional<DistancePredicate> distanceToPlayer = Optional.empty();
        private Optional<MovementPredicate> movement = Optional.empty();
        private Optional<MiningSpotPredicate> located = Optional.empty();
        private Optional<MiningSpotPredicate> steppingOn = Optional.empty();
        private Optional<MiningSpotPredicate> affectsMovement = Optional.empty();
        private Optional<MobEffectsPredicate> effects = Optional.empty();
        private Optional<NbtPredicate> nbt = Optional.empty();
        private DataComponentMatchers components = DataComponentMatchers.ANY;
        private Optional<EntityFlagsPredicate> flags = Optional.empty();
        private Optional<EntityEquipmentPredicate> equipment = Optional.empty();
        private Optional<EntitySubPredicate> subPredicate = Optional.empty();
        private Optional<Integer> periodicTick = Optional.empty();
        private Optional<EntityPredicate2> vehicle = Optional.empty();
        private Optional<EntityPredicate2> passenger = Optional.empty();
        private Optional<EntityPredicate2> targetedEntity = Optional.empty();
        private Optional<String> team = Optional.empty();
        private Optional<SlotsPredicate> slots = Optional.empty();

        public static EntityPredicate2.Builder create2() {
            return new EntityPredicate2.Builder();
        }

        public EntityPredicate2.Builder setEntityType(EntityTypePredicate predicate) {
            this.entityType = Optional.of(predicate);
            return this;
        }

        public EntityPredicate2.Builder setEntityType(HolderGetter<EntityType<?>> entityTypes, TagKey<EntityType<?>> tag) {
            this.entityType = Optional.of(EntityTypePredicate.of(entityTypes, tag));
            return this;
        }

        public EntityPredicate2.Builder setEntityType(HolderGetter<EntityType<?>> entityTypes, EntityType<?> type) {
            this.entityType = Optional.of(EntityTypePredicate.of(entityTypes, type));
            return this;
        }

        public EntityPredicate2.Builder setDistanceToPlayer(DistancePredicate predicate) {
            this.distanceToPlayer = Optional.of(predicate);
            return this;
        }

        public EntityPredicate2.Builder setLocated(MiningSpotPredicate.Builder builder) {
            this.located = Optional.of(builder.build());
            return this;
        }

        public EntityPredicate2.Builder setSteppingOn(MiningSpotPredicate.Builder builder) {
            this.steppingOn = Optional.of(builder.build());
            return this;
        }

        public EntityPredicate2.Builder setAffectsMovement(MiningSpotPredicate.Builder builder) {
            this.affectsMovement = Optional.of(builder.build());
            return this;
        }

        public EntityPredicate2.Builder setMovement(MovementPredicate predicate) {
            this.movement = Optional.of(predicate);
            return this;
        }

        /**
         * builder.build() already returns an Optional and is stored as is. If that Optional is
         * empty, the effects condition stays unset.
         */
        public EntityPredicate2.Builder setEffects(MobEffectsPredicate.Builder builder) {
            this.effects = builder.build();
            return this;
        }

        public EntityPredicate2.Builder setNbt(NbtPredicate predicate) {
            this.nbt = Optional.of(predicate);
            return this;
        }

        public EntityPredicate2.Builder setFlags(EntityFlagsPredicate.Builder builder) {
            this.flags = Optional.of(builder.build());
            return this;
        }

        public EntityPredicate2.Builder setEquipment(EntityEquipmentPredicate.Builder builder) {
            this.equipment = Optional.of(builder.build());
            return this;
        }

        public EntityPredicate2.Builder setEquipment(EntityEquipmentPredicate predicate) {
            this.equipment = Optional.of(predicate);
            return this;
        }

        public EntityPredicate2.Builder setSubPredicate(EntitySubPredicate predicate) {
            this.subPredicate = Optional.of(predicate);
            return this;
        }

        /**
         * Stored without a check. matches3 uses it as a modulo divisor.
         */
        public EntityPredicate2.Builder setPeriodicTick(int period) {
            this.periodicTick = Optional.of(period);
            return this;
        }

        /**
         * The nested builder is built at this call, so settings added to it later do not reach
         * this predicate. setPassenger and setTargetedEntity work the same way.
         */
        public EntityPredicate2.Builder setVehicle(EntityPredicate2.Builder builder) {
            this.vehicle = Optional.of(builder.build2());
            return this;
        }

        public EntityPredicate2.Builder setPassenger(EntityPredicate2.Builder builder) {
            this.passenger = Optional.of(builder.build2());
            return this;
        }

        public EntityPredicate2.Builder setTargetedEntity(EntityPredicate2.Builder builder) {
            this.targetedEntity = Optional.of(builder.build2());
            return this;
        }

        public EntityPredicate2.Builder setTeam(String teamName) {
            this.team = Optional.of(teamName);
            return this;
        }

        public EntityPredicate2.Builder setSlots(SlotsPredicate predicate) {
            this.slots = Optional.of(predicate);
            return this;
        }

        public EntityPredicate2.Builder setComponents(DataComponentMatchers matchers) {
            this.components = matchers;
            return this;
        }

        /**
         * Groups the three location fields into a new LocationWrapper to match the record's shape.
         * All other fields are passed through as they are.
         */
        public EntityPredicate2 build2() {
            return new EntityPredicate2(
                    this.entityType,
                    this.distanceToPlayer,
                    this.movement,
                    new EntityPredicate2.LocationWrapper(this.located, this.steppingOn, this.affectsMovement),
                    this.effects,
                    this.nbt,
                    this.flags,
                    this.equipment,
                    this.subPredicate,
                    this.periodicTick,
                    this.vehicle,
                    this.passenger,
                    this.targetedEntity,
                    this.team,
                    this.slots,
                    this.components
            );
        }
    }

    /**
     * Holds three block-based conditions. located is tested at the entity's own position,
     * steppingOn at the centre of the block it stands on, and affectsMovement at the centre of the
     * block below that affects its movement. matches3 skips each one when it is empty.
     */
    public record LocationWrapper(
            Optional<MiningSpotPredicate> located,
            Optional<MiningSpotPredicate> steppingOn,
            Optional<MiningSpotPredicate> affectsMovement
    ) {
        /**
         * Holds the field names for the wrapper's codec. The indices run in reverse of the
         * component order, so located reads locationKeys[2].
         */
        private static String[] locationKeys = new String[3];

        static {
            // Sits before CODEC so the names are set before the codec reads them during class
            // initialization.
            initLocationKeys();
        }

        /**
         * A MapCodec, so its three optional fields are read and written at the level of the
         * enclosing predicate rather than under a field of their own. The casts in the constructor
         * lambda only restate the element types.
         */
        public static final MapCodec<EntityPredicate2.LocationWrapper> CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                MiningSpotPredicate.CODEC.optionalFieldOf(locationKeys[2]).forGetter(EntityPredicate2.LocationWrapper::getLocated),
                                MiningSpotPredicate.CODEC.optionalFieldOf(locationKeys[1]).forGetter(EntityPredicate2.LocationWrapper::getSteppingOn),
                                MiningSpotPredicate.CODEC.optionalFieldOf(locationKeys[0]).forGetter(EntityPredicate2.LocationWrapper::getAffectsMovement)
                        )
                        .apply(
                                instance,
                                (located, steppingOn, affectsMovement) -> new EntityPredicate2.LocationWrapper(
                                        (Optional<MiningSpotPredicate>)located, (Optional<MiningSpotPredicate>)steppingOn, (Optional<MiningSpotPredicate>)affectsMovement
                                )
                        )
        );

        private static void initLocationKeys() {
            locationKeys[0] = decodeLocationKey("".toCharArray(), 0x4264L, 0x017A8CC2);
            locationKeys[1] = decodeLocationKey("".toCharArray(), 0x5D6EL, 0x09E21462);
            locationKeys[2] = decodeLocationKey("".toCharArray(), 0x17812L, 0x8DB590F9);
        }

        // Decodes an encoded string in place, using a rolling xor mask derived from the two keys.
        private static String decodeLocationKey(char[] chars, long key, int seed) {
            // Follows the same steps as decodeKey and differs only in this starting constant.
            int mask = 0x63FF3D42 ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int) key ^ ~index;
                mask = index + ((-(mixed ^ (seed - index * chars.length)) * seed) & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 0xFF;
                seed = Integer.rotateLeft(seed, shift);
                key ^= shift;
            }
            return new String(chars);
        }

        public Optional<MiningSpotPredicate> getLocated() {
            return located;
        }

        public Optional<MiningSpotPredicate> getSteppingOn() {
            return steppingOn;
        }

        public Optional<MiningSpotPredicate> getAffectsMovement() {
            return affectsMovement;
        }
    }
}
