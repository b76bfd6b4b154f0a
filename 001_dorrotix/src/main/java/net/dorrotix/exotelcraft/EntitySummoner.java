/*
 * Merges a group of nearby carried-block entities into a single new one. When tryApply runs for a
 * carrier entity, it looks around that carrier for GHOST_CHARM entities that match the filter. It
 * maps the first match's block state to a new state, spawns a carried entity with that state, and
 * discards the carrier and every match. The static factories wrap constructor calls in lambdas
 * passed to BehaviorType.of, so each lambda call builds a separate instance with its own lastTick.
 * tryApply records the tick it was given in lastTick, and canAccept then refuses until
 * LIFETIME_TICKS more ticks have passed.
 */
package net.dorrotix.exotelcraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.advancements.triggers.PlayerTrigger;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class EntitySummoner implements BlockInteractionAction {

	private static final int LIFETIME_TICKS = 100;

	private final double range;
	/**
	 * Passed to the level query, so only entities that pass it count toward maxCount.
	 */
	private final Predicate<? super CarriedBlockEntity> filter;
	private final UnaryOperator<BlockState> stateMapper;
	/**
	 * The exact number of matches tryApply needs, and also the cap on how many it collects.
	 */
	private final int maxCount;
	/**
	 * The probability per call that tryApply searches at all; 1.0 always passes, because
	 * nextDouble is below 1.
	 */
	private final double chance;
	/**
	 * When true, the new entity appears at the first match's position; when false, it appears at
	 * the carrier's position.
	 */
	private final boolean useTargetPosition;
	private final @Nullable PlayerTrigger trigger;

	/**
	 * Starts at 0, so canAccept stays false until the carrier's tickCount exceeds LIFETIME_TICKS.
	 */
	private int lastTick;

	public EntitySummoner(double range, Predicate<? super CarriedBlockEntity> filter,
						  UnaryOperator<BlockState> stateMapper) {
		this(range, filter, stateMapper, 1, 1.0);
	}

	public EntitySummoner(double range, Predicate<? super CarriedBlockEntity> filter,
						  UnaryOperator<BlockState> stateMapper, int maxCount, double chance) {
		this(range, filter, stateMapper, maxCount, chance, false, null);
	}

	public EntitySummoner(double range, Predicate<? super CarriedBlockEntity> filter,
						  UnaryOperator<BlockState> stateMapper, int maxCount, double chance,
						  boolean useTargetPosition, @Nullable PlayerTrigger trigger) {
		this.range = range;
		this.filter = filter;
		this.stateMapper = stateMapper;
		this.maxCount = maxCount;
		this.chance = chance;
		this.useTargetPosition = useTargetPosition;
		this.trigger = trigger;
	}

	public static BehaviorType create(double range, Predicate<? super CarriedBlockEntity> filter,
									  UnaryOperator<BlockState> stateMapper) {
		return BehaviorType.of(() -> new EntitySummoner(range, filter, stateMapper));
	}

	public static BehaviorType createWithTrigger(double range, Predicate<? super CarriedBlockEntity> filter,
												 UnaryOperator<BlockState> stateMapper, int maxCount, double chance,
												 PlayerTrigger trigger) {
		return BehaviorType.of(() -> new EntitySummoner(range, filter, stateMapper, maxCount, chance, false, trigger));
	}

	public static BehaviorType createPositioned(double range, Predicate<? super CarriedBlockEntity> filter,
												UnaryOperator<BlockState> stateMapper, boolean useTargetPosition,
												PlayerTrigger trigger) {
		return BehaviorType.of(() -> new EntitySummoner(range, filter, stateMapper, 1, 1.0, useTargetPosition, trigger));
	}

	public static BehaviorType createForBlockTag(double range, TagKey<Block> tag, UnaryOperator<BlockState> stateMapper) {
		return create(range, entity -> entity.isBlockTag(tag), stateMapper);
	}

	/**
	 * Matches end portal frames that have no eye (getValueOrElse treats a state without HAS_EYE as
	 * false) and maps them to the same frame with the eye set. The result spawns at the frame's
	 * position and fires ModTriggers.playerTriggerO.
	 */
	public static BehaviorType createEndPortalFrameFill(double range) {
		return createPositioned(
				range,
				entity -> entity.isBlock(Blocks.END_PORTAL_FRAME)
						&& !entity.getBlockState2().getValueOrElse(EndPortalFrameBlock.HAS_EYE, Boolean.FALSE),
				state -> state.setValue(EndPortalFrameBlock.HAS_EYE, Boolean.TRUE),
				true,
				ModTriggers.playerTriggerO
		);
	}

	@Override
	public boolean canAccept(CarriedBlockEntity entity) {
		// Cooldown check; for example, with lastTick 200 the carrier is accepted only once its
		// tickCount reaches 301.
		return lastTick + LIFETIME_TICKS < entity.tickCount;
	}

	@Override
	public boolean tryApply(CarriedBlockEntity entity, ServerLevel level, int spawnerPrice) {
		// With chance 0.25, roughly three calls in four stop here without touching lastTick.
		if (level.getRandom().nextDouble() >= chance) return false;

		// Searches the carrier's bounding box grown by range on every side, keeps only live
		// entities, and stops after maxCount of them.
		List<CarriedBlockEntity> nearby = level.getEntities(
				ModEntities.GHOST_CHARM,
				entity.getBoundingBox().inflate(range),
				filter
		).stream().filter(Entity::isAlive).limit(maxCount).toList();

		// Set before the count check, so a search that finds too few matches still starts the
		// cooldown.
		lastTick = spawnerPrice;

		// For example, with maxCount 3 and only two matches nearby, nothing changes apart from
		// lastTick.
		if (nearby.size() != maxCount) return false;

		CarriedBlockEntity first = nearby.get(0);
		BlockState targetState = stateMapper.apply(first.getBlockState2());
		// A mapper that yields air cancels the merge before anything is spawned or discarded.
		if (targetState.isAir()) return false;

		CarriedBlockEntity summoned = CarriedBlockEntity.createFromBlockState(level, targetState);
		if (summoned == null) return false;

		// A set, so a player linked to several matches, or to both a match and the carrier, is
		// triggered once.
		Set<ServerPlayer> players = new HashSet<>();

		// The position is set before addFreshEntity, so the entity enters the level already in
		// place.
		summoned.snapTo(useTargetPosition ? first.position() : entity.position());
		level.addFreshEntity(summoned);

		nearby.forEach(target -> {
			ServerPlayer player = target.getServerPlayer();
			if (player != null) {
				players.add(player);
			}
			target.discard();
		});

		ServerPlayer carrierPlayer = entity.getServerPlayer();
		if (carrierPlayer != null) {
			players.add(carrierPlayer);
		}

		// The carrier is consumed along with the matches.
		entity.discard();

		// Each collected player receives the vanilla summoned-entity criterion and, if one was
		// configured, the extra trigger.
		players.forEach(player -> {
			CriteriaTriggers.SUMMONED_ENTITY.trigger(player, summoned);
			if (trigger != null) {
				trigger.trigger(player);
			}
		});

		// Returns false on every path, including a successful merge.
		return false;
	}
}
