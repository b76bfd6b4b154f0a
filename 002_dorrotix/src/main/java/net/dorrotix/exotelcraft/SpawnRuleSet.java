/*
 * Builds random spawn-replacement rules between entity types of the same mob category. Only
 * creatures, monsters, water creatures and water ambient mobs are used. collectChanges draws
 * random registry entries as sources and pairs each one with random targets of the same category.
 * It yields at most count rule changes. getReplacement looks a type up in the inherited rule map.
 * describe builds a translatable message that names both types.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import org.jetbrains.annotations.Nullable;

public class SpawnRuleSet extends RuleSetBase<EntityType<?>> {
	private static final EnumSet<MobCategory> spawnCategories;
	private static String[] lookupStrings = new String[2];

	@Override
	public Stream<RuleChange> collectChanges( MinecraftServer server, RandomSource random, int count ) {
	Registry<EntityType<?>> registry = server.registryAccess().lookupOrThrow( this.registryKey );
		// At most 1000 random draws are made here, before the category filter. Draws are made with
		// replacement, so the same source can come up more than once.
		return Stream.generate( () -> registry.getRandom( random ) )
			.flatMap( Optional::stream )
			.limit( 1000L )
			.filter( holder -> spawnCategories.contains( ((EntityType)holder.value()).getCategory() ) )
			.flatMap( source -> {
	ResourceKey<EntityType<?>> sourceKey = source.key();
	MobCategory category = ((EntityType)source.value()).getCategory();
				return Stream.generate( () -> registry.getRandom( random ) )
					.flatMap( Optional::stream )
					.filter( candidate -> {
						// A target must be a different type from the source but in the same
						// category. Targets are drawn with replacement, so one source can be
						// mapped to the same target more than once.
						boolean matches = !candidate.is( sourceKey ) && ((EntityType)candidate.value()).getCategory() == category;
						return matches;
					} )
					.limit( count )
					.map( target -> new AbstractRuleSet.MapRuleChange( sourceKey, target.key() ) );
			} )
			.limit( count )
			.map( change -> change );
	}

	@Nullable
	public ResourceKey<EntityType<?>> getReplacement( ResourceKey<EntityType<?>> key ) {
		// Returns null when no rule maps the given key.
		return ruleMap.get( key );
	}

	// Restores an encoded string constant.
	private static String decodeString(char[] cArray, long lArray, int nArray) {
		int total = cArray.length;
		int m = 0x84459dde ^ nArray;
		int i;
		for( i = 0; i < total; ++ i ) {
			int mixed = m ^ (int)( lArray ) ^ ~i;
			m = i + ( -( mixed ^ ( nArray - i * total ) ) * nArray & ~i );
			cArray[ i ] = (char)( cArray[ i ] ^ m );
			int shift = i & 0xff;
			nArray = Integer.rotateLeft( nArray, shift );
			lArray ^= shift;
		}

		return new String( cArray );
	}

	@Override
	protected Component describe( ResourceKey<EntityType<?>> from, ResourceKey<EntityType<?>> to ) {
	// Each entity name is a translation key built from the same prefix and the type's identifier.
	// The client can then show the localized names.
	Component fromName = Component.translatable( Util.makeDescriptionId( lookupStrings[ 1 ], from.identifier() ) );
	Component toName = Component.translatable( Util.makeDescriptionId( lookupStrings[ 1 ], to.identifier() ) );
		return Component.translatable( lookupStrings[ 0 ], fromName, toName );
	}

	public SpawnRuleSet() {
		super( Registries.ENTITY_TYPE );
	}

	private static void initStrings() {
		lookupStrings[ 0 ] = decodeString( "".toCharArray(), 0xf0b5L, 0x522b8fd8 );
		lookupStrings[ 1 ] = decodeString( "".toCharArray(), 0xab28L, 0x2d7d9e00 );
	}

	static {
		// This has to run before describe is used, because describe reads both lookupStrings
		// entries. The array itself is created earlier, since its declaration comes before this
		// block.
		initStrings();
		spawnCategories = EnumSet.of( MobCategory.CREATURE, MobCategory.MONSTER, MobCategory.WATER_CREATURE, MobCategory.WATER_AMBIENT );
	}
}
