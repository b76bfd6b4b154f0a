/*
 * Portal block built on NetherPortalBlock that moves entities between the exotelcraft:exotel
 * dimension and Level.f_46428_. portalSpawn asks ExotelPortalShape for an empty X-axis frame and
 * fills it. Neighbour updates check the frame again through a new ExotelPortalShape and clear the
 * block when the frame is incomplete. On contact, entities that pass the checks go through
 * teleportToDimension with an ExotelTeleporter, unless m_20092_ holds. A server player is then
 * given every missing criterion of the exotelcraft:exotel_achigment advancement. m_214162_ plays
 * an occasional sound and works out particle positions.
 */
package net.dorrotix.exotelcraft.block.forge.custom;

import java.util.Iterator;
import java.util.Optional;

import net.dorrotix.exotelcraft.world.forge.teleporter.ExotelPortalShape;
import net.dorrotix.exotelcraft.world.forge.teleporter.ExotelTeleporter;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ExotelPortalBlock extends NetherPortalBlock {

	public ExotelPortalBlock() {
		// The light function ignores the block state it receives and always yields 7.
		super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60978_(-1.0F).m_60918_(SoundType.f_56744_).m_60953_((lightState) -> {
			return 7;
		}));
	}

	/**
	 * Both of these overrides have empty bodies, so NetherPortalBlock's own code for these two
	 * calls never runs for this block.
	 */
	@Override
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	@Override
	public void m_213898_(BlockState state,ServerLevel world, BlockPos pos, RandomSource random) {
	}

	public static void portalSpawn(Level level, BlockPos pos) {
		// Only the X axis is tried; when no empty frame is found, nothing is placed.
		Optional<ExotelPortalShape> optional = ExotelPortalShape.findEmptyPortalShape(level, pos, Direction.Axis.X);
		if (optional.isPresent()) {
			optional.get().createPortalBlocks();
		}
	}

	// Breaks the portal block when the surrounding frame is no longer complete
	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		Direction.Axis direction$axis = direction.m_122434_();
		Direction.Axis direction$axis1 = (Direction.Axis) state.m_61143_(f_54904_);
		// flag holds only when the update's axis differs from the portal's axis and m_122479_ is
		// true for it. If flag is false, the neighbour is not this block and a new shape on the
		// portal's axis is incomplete, the block becomes the default state of Blocks.f_50016_.
		boolean flag = direction$axis1 != direction$axis && direction$axis.m_122479_();
		return !flag && !neighborState.m_60713_(this) && !(new ExotelPortalShape(level, pos, direction$axis1)).isComplete() ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
	}

	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		// The sound plays only when the bound-100 draw comes out as zero.
		if (random.m_188503_(100) == 0) {
			level.m_7785_((double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + 0.5D, (double)pos.m_123343_() + 0.5D, SoundEvents.f_12286_, SoundSource.BLOCKS, 0.5F, random.m_188501_() * 0.4F + 0.8F, false);
		}

		for(int i = 0; i < 4; ++i) {
			double d0 = (double)pos.m_123341_() + random.m_188500_();
			double d1 = (double)pos.m_123342_() + random.m_188500_();
			double d2 = (double)pos.m_123343_() + random.m_188500_();
			double d3 = ((double)random.m_188501_() - 0.5D) * 0.5D;
			double d4 = ((double)random.m_188501_() - 0.5D) * 0.5D;
			double d5 = ((double)random.m_188501_() - 0.5D) * 0.5D;
			// If the bound-2 draw gives 0 or 1, j is -1 or +1. At x=10, d0 then becomes 10.25 or
			// 10.75, a quarter block to either side of the centre.
			int j = random.m_188503_(2) * 2 - 1;
			if (!level.m_8055_(pos.m_122024_()).m_60713_(this) && !level.m_8055_(pos.m_122029_()).m_60713_(this)) {
				d0 = (double) pos.m_123341_() + 0.5D + 0.25D * (double)j;
				d3 = random.m_188501_() * 2.0F * j;
			} else {
				d2 = (double)pos.m_123343_() + 0.5D + 0.25D * (double)j;
				d5 = random.m_188501_() * 2.0F * j;
			}
		}
	}

	@Override
	public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
		if (!entity.m_20159_() && !entity.m_20160_() && entity.m_6072_() && !entity.f_19853_.m_5776_()) {
			// When m_20092_ is true, the entity only gets m_20091_ and is not moved.
			if (entity.m_20092_()) {
				entity.m_20091_();
			} else if (entity.f_19853_.m_46472_() != ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("exotelcraft:exotel"))) {
				entity.m_20091_();
				this.teleportToDimension(entity, pos, ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("exotelcraft:exotel")));
			} else {
				entity.m_20091_();
			 	this.teleportToDimension(entity, pos, Level.f_46428_);
			}

			if (entity == null) return;
				// Grant every remaining criterion of the portal advancement
				if (entity instanceof ServerPlayer player) {
				Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("exotelcraft:exotel_achigment"));
				AdvancementProgress advancementprogress = player.m_8960_().m_135996_(advancement);
				// This is skipped once m_8193_ reports true; otherwise each criterion name from
				// m_8219_ is awarded in turn.
				if (!advancementprogress.m_8193_()) {
					Iterator iterator = advancementprogress.m_8219_().iterator();
					while (iterator.hasNext()) {
						player.m_8960_().m_135988_(advancement, (String) iterator.next());
					}
				}
			}
		}
	}

	private void teleportToDimension(Entity entity, BlockPos pos, ResourceKey<Level> dimension) {
		// The target level is looked up twice, once for the move and once for the
		// ExotelTeleporter, which also receives the portal position.
		entity.changeDimension(entity.m_20194_().m_129880_(dimension), new ExotelTeleporter(entity.m_20194_().m_129880_(dimension), pos));
	}
}
