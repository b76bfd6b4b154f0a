/*
 * A resettable rule that either turns every online player into one entity form or clears their
 * forms. createRandomChange picks a random registered entity type outside the MISC category.
 * createIfAnyScaled offers a clearing change only when some player currently has a transform
 * entity. Changes serialize through a map codec with one optional entity-type field, whose name
 * comes from a static table that the static initializer fills before any instance is built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class EntityTransformRule extends RuleChangeBase.Resettable {
	private static String[] lookupStrings = new String[1];
	private final MapCodec<TransformRuleChange> codec;

	static {
		initStrings();
	}

	@Override
	public MapCodec<RuleChange> codec() {
		return RuleSource.wrapMapCodec(this.codec);
	}

	@Override
	protected Optional<RuleChange> createRandomChange(MinecraftServer server, RandomSource random) {
		// MISC-category types are removed before sampling, and if the list is empty, getRandomSafe
		// returns empty and no change is offered.
		List<EntityType<?>> types = server.registryAccess().lookupOrThrow(Registries.ENTITY_TYPE).stream()
				.filter(type -> type.getCategory() != MobCategory.MISC).toList();
		return Util.getRandomSafe(types, random).map(type -> new TransformRuleChange(Optional.of(type)));
	}

	// Decodes an obfuscated string constant in place
	private static String decode(char[] chars, long seed, int key) {
		// Rolling XOR over the array: each char is XORed with a mask built from the previous mask,
		// the seed, the index and a key that is rotated every step. Each output char therefore
		// depends on its position and on all earlier steps.
		int mask = 0xab1bc59f ^ key;

		for (int index = 0; index < chars.length; ++index) {
			int mixed = mask ^ (int) seed ^ ~index;
			int offset = key - index * chars.length;
			mask = index + (-(mixed ^ offset) * key & ~index);
			chars[index] = (char) (chars[index] ^ mask);
			int shift = index & 255;
			int rotated = key >>> -shift;
			key = rotated + (key << shift & ~rotated);
			seed ^= shift;
		}

		return new String(chars);
	}

	@Override
	protected Optional<RuleChange> createIfAnyScaled(MinecraftServer server, RandomSource random) {
		// A player counts as transformed when the transform's entity is non-null. The cast throws
		// ClassCastException for a player that does not implement TransformableEntity.
		boolean anyTransformed = server.getPlayerList().getPlayers().stream()
				.anyMatch(player -> ((TransformableEntity) player).getTransform().entity() != null);
		// A change built with an empty type clears the players' forms when it runs instead of
		// assigning one.
		return anyTransformed ? Optional.of(new TransformRuleChange(Optional.empty())) : Optional.empty();
	}

	private static void initStrings() {
		lookupStrings[0] = decode("".toCharArray(), 0x540dL, 0x45a8b716);
	}

	public EntityTransformRule() {
		// entityType is stored as an optional registry-name field, so a change without a type
		// round-trips as an absent field.
		this.codec = RecordCodecBuilder.mapCodec(instance -> instance.group(BuiltInRegistries.ENTITY_TYPE.byNameCodec()
				.optionalFieldOf(lookupStrings[0]).forGetter(change -> change.entityType))
				.apply(instance, entityType -> new TransformRuleChange(entityType)));
	}

	/**
	 * One-shot change holding an optional entity type: a present type turns each player into that
	 * type, and an absent one removes each player's transform entity.
	 */
	protected class TransformRuleChange extends RuleChangeBase.OneShotRuleChange {
		private static String[] translationKeys = new String[2];
		final Optional<EntityType<?>> entityType;
		private final Component displayName;

		@Override
		protected Component description() {
			return this.displayName;
		}

		// Decodes an obfuscated string constant in place
		private static String decode(char[] chars, long seed, int key) {
			// Same scheme as the outer decode, with a different starting constant.
			int mask = 0x8026be2a ^ key;

			for (int index = 0; index < chars.length; ++index) {
				int mixed = mask ^ (int) seed ^ ~index;
				int offset = key - index * chars.length;
				mask = index + (-(mixed ^ offset) * key & ~index);
				chars[index] = (char) (chars[index] ^ mask);
				int shift = index & 255;
				int rotated = key >>> -shift;
				key = rotated + (key << shift & ~rotated);
				seed ^= shift;
			}

			return new String(chars);
		}

		private static void initStrings() {
			translationKeys[0] = decode("".toCharArray(), 0x12a71L, 0x4b047684);
			translationKeys[1] = decode("".toCharArray(), 0x3feaL, 0x114c9136);
		}

		@Override
		public void run(MinecraftServer server) {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				// When a type is present, each transform is rebuilt with that type and an empty
				// second argument, and continue skips the clearing call below.
				if (this.entityType.isPresent()) {
					((TransformableEntity) player).updateTransform(transform -> transform.withEntityType(this.entityType.get(), Optional.empty()));
					continue;
				}

				((TransformableEntity) player).updateTransform(transform -> transform.withEntity(Optional.empty()));
			}
		}

		static {
			// Runs when the nested class is first initialized, so translationKeys is filled before
			// any constructor reads it.
			initStrings();
		}

		protected TransformRuleChange(Optional<EntityType<?>> entityType) {
			super();
			this.entityType = entityType;
			// With a type, the description uses the second key and passes the type's description
			// as its only argument; without a type, it uses the first key alone.
			this.displayName = entityType.map(type -> {
				String key = translationKeys[1];
				Object[] args = new Object[1];
				args[0] = type.getDescription();
				return Component.translatable(key, args);
			}).orElse(Component.translatable(translationKeys[0]));
		}
	}
}
