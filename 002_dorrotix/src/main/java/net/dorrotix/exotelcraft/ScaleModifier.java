/*
 * Describes a transformation with three parts: an optional replacement entity type with optional
 * NBT data, a scale factor, and an optional player skin profile. Instances never change, so each
 * with method returns a new copy with one part replaced. CODEC converts an instance to and from
 * NBT for the buffer read and write methods, and createTransform turns the settings into an
 * EntityTransform. That call builds the replacement entity through TypeModifier.createEntity only
 * when a type is set. The nested codec and the three field names come from decoded name tables
 * that static blocks fill before each codec is built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.TagValueInput;

import org.jetbrains.annotations.Nullable;

public record ScaleModifier(Optional<ScaleModifier.TypeModifier> entity, float scale, Optional<GameProfile> playerSkin) {

    /**
     * The static block fills this table before CODEC is built, because the codec reads its three
     * field names from it.
     */
    private static String[] strings;
    static {
        strings = new String[3];
        initStringTable();
    }

    /**
     * Has no entity, no skin and scale 1.0, which is exactly the case isDefault accepts.
     */
    public static final ScaleModifier DEFAULT = new ScaleModifier(Optional.empty(), 1.0F, Optional.empty());
    public static final float BASE_SCALE_UNIT = 16;
    /**
     * The entity and skin fields are optional and decode to empty when missing, and scale falls
     * back to 1.0 when absent; the bounds 0.09999 and 16.0 are passed to RangeCodecs for the
     * scale.
     */
    public static final Codec<ScaleModifier> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            ScaleModifier.TypeModifier.CODEC.optionalFieldOf(strings[2]).forGetter(ScaleModifier::getEntity),
                            RangeCodecs.floatRangeCodec(0.09999F, 16.0F)
                                    .optionalFieldOf(strings[1], 1.0F)
                                    .forGetter(ScaleModifier::getScale),
                            ExtraCodecs.AUTHLIB_GAME_PROFILE.optionalFieldOf(strings[0]).forGetter(ScaleModifier::getPlayerSkin)
                    )
                    .apply(instance, ScaleModifier::new)
    );
    public static final float MIN_SCALE = 0.1F;

    public ScaleModifier(Optional<ScaleModifier.TypeModifier> entity, float scale, Optional<GameProfile> playerSkin) {
        this.entity = entity;
        this.scale = scale;
        this.playerSkin = playerSkin;
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * The cast to LivingEntity runs only when an entity type is set, so a non-living argument
     * fails only in that case; an absent type or skin reaches EntityTransform as null.
     */
    public EntityTransform createTransform(Entity player) {
        Entity entity = this.entity.map(modifier -> modifier.createEntity((LivingEntity) player)).orElse(null);
        return new EntityTransform(this, entity, this.playerSkin.orElse(null));
    }

    public ScaleModifier withPlayerSkin(Optional<GameProfile> playerSkin) {
        return new ScaleModifier(this.entity, this.scale, playerSkin);
    }

    /**
     * Decodes through CODEC as NBT under the default size quota, so it must be paired with write,
     * which uses the same codec.
     */
    public static ScaleModifier read(FriendlyByteBuf buffer) {
        return buffer.readWithCodec(NbtOps.INSTANCE, CODEC, NbtAccounter.defaultQuota());
    }

    public static void write(FriendlyByteBuf buffer, ScaleModifier modifier) {
        buffer.writeWithCodec(NbtOps.INSTANCE, CODEC, modifier);
    }

    /**
     * The scale is compared with a tolerance of 1.0E-5, so 1.000001 still counts as default while
     * 1.0001 does not.
     */
    public boolean isDefault() {
        return this.entity.isEmpty()
                && Math.abs(this.getScale() - 1.0F) < 1.0E-5F
                && this.playerSkin.isEmpty();
    }

    public Optional<GameProfile> getPlayerSkin() {
        return this.playerSkin;
    }

    /**
     * The indexes here must match those CODEC reads: 2 for the entity, 1 for the scale, 0 for the
     * skin.
     */
    private static void initStringTable() {
        strings[0] = decryptString("".toCharArray(), 0x60EBL, 0x6EC9E72F);
        strings[1] = decryptString("".toCharArray(), 0x6D8EL, 0xC76EEEC3);
        strings[2] = decryptString("".toCharArray(), 0xE341L, 0xFE679137);
    }

    // Decodes an entry of the string table in place.
    private static String decryptString(char[] chars, long key, int seed) {
        int mask = 0x14D953B0 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            // Each character's mask depends on the previous mask, the key, the seed and the index,
            // so characters have to be processed in order.
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            // The seed is rotated and the key changed after each character, so a given position
            // always decodes the same way.
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    public ScaleModifier withScale(float scale) {
        return new ScaleModifier(this.entity, scale, this.playerSkin);
    }

    /**
     * Wraps the type and optional tag in a new TypeModifier and keeps the current scale and skin.
     */
    public ScaleModifier withEntityType(EntityType<?> entityType, Optional<CompoundTag> tag) {
        return this.withEntity(Optional.of(new ScaleModifier.TypeModifier(entityType, tag)));
    }

    public Optional<ScaleModifier.TypeModifier> getEntity() {
        return this.entity;
    }

    public ScaleModifier withEntity(Optional<ScaleModifier.TypeModifier> modifier) {
        return new ScaleModifier(modifier, this.scale, this.playerSkin);
    }

    /**
     * Holds the replacement entity type and an optional NBT tag that is loaded into each entity
     * created from it.
     */
    public record TypeModifier(EntityType<?> type, Optional<CompoundTag> tag) {

        /**
         * The static block fills this table before the nested CODEC reads its two field names from
         * it.
         */
        private static String[] strings = new String[2];
        static {
            initStringTable();
        }
        /**
         * The type is a required field decoded by registry name, and the tag is optional.
         */
        public static final Codec<ScaleModifier.TypeModifier> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf(strings[0]).forGetter(ScaleModifier.TypeModifier::getType),
                                CompoundTag.CODEC.optionalFieldOf(strings[1]).forGetter(ScaleModifier.TypeModifier::getTag)
                        )
                        .apply(instance, ScaleModifier.TypeModifier::new)
        );

        public Optional<CompoundTag> getTag() {
            return this.tag;
        }

        private static void initStringTable() {
            strings[0] = decryptString("".toCharArray(), 0x118CCL, 0xC3E11F20);
            strings[1] = decryptString("".toCharArray(), 0xF326L, 0xCF5ACFDF);
        }

        public TypeModifier(EntityType<?> type, Optional<CompoundTag> tag) {
            this.type = type;
            this.tag = tag;
        }

        // Decodes an entry of the string table in place.
        private static String decryptString(char[] chars, long key, int seed) {
            // Applies the same per-character XOR scheme with its own starting constant.
            int mask = 0xC37B24B7 ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int) key ^ ~index;
                int offset = seed - index * chars.length;
                mask = index + (-(mixed ^ offset) * seed & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 255;
                seed = Integer.rotateLeft(seed, shift);
                key ^= shift;
            }
            return new String(chars);
        }

        /**
         * Returns null when the entity type cannot create an instance.
         */
        @Nullable
        public Entity createEntity(LivingEntity player) {
            Entity entity = this.type.create(player.level, EntitySpawnReason.LOAD);
            // The cast happens before the null check, and casting null gives null; a non-null
            // entity must implement GridAttachable or the cast throws.
            GridAttachable attachable = (GridAttachable) entity;
            if (entity == null) {
                return null;
            } else {
                // The optional tag overwrites the new entity's state through the player's registry
                // access, and load problems are gathered in a fresh collector.
                this.tag.ifPresent(compound -> entity.load(TagValueInput.create(new ProblemReporter.Collector(), player.registryAccess(), compound)));
                // Culling is turned off for the entity only on the client side and only while the
                // touchscreen setting is off.
                if (player.level.isClientSide() && !ExotelMod.getInstance().config.getTouchscreen().get()) {
                    attachable.setNoCulling(true);
                }

                return entity;
            }
        }

        public EntityType<?> getType() {
            return this.type;
        }
    }
}
