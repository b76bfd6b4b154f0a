/*
 * Handles a player's interaction with the core block. It first checks a fixed 3×3×3 frame of
 * blocks around the core. It then refuses to go on when any block in the core's column, from 5
 * below to 32 above, matches Blocks.f_50752_. Otherwise, on the server, it places the
 * nether_reactor_building structure around the core, reports the core as active, grants the
 * exotelcraft:reactor advancement and hands the position to NetherReactorCoreTime, which places
 * three timed stage structures. Every path returns InteractionResult.SUCCESS, so the outcome shows
 * only through the message sent to the player and the structures placed.
 */
package net.dorrotix.exotelcraft.block.forge.nether_reactor;

import java.util.Iterator;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The constructor passes the properties straight through; the only added behaviour is the m_6227_
 * override.
 */
public class NetherReactorCoreBlock extends Block {
	public NetherReactorCoreBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * Receives the block state, level, position, player, hand and hit result. The checks below
	 * read only the level, the position and the player, and the method returns SUCCESS whether the
	 * frame is valid, blocked or wrong.
	 */
	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The superclass result is discarded; this method settles its own result below.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		// The core's integer coordinates; every offset below is relative to them.
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		double hitX = hit.m_82450_().f_82479_;
		double hitY = hit.m_82450_().f_82480_;
		double hitZ = hit.m_82450_().f_82481_;
		hit.m_82434_();
		// All 26 neighbours of the core in a 3×3×3 cube are tested, and a single mismatch fails
		// the whole condition. On the core's layer y, the four side neighbours must be
		// Blocks.f_50016_ and the four corners Blocks.f_50652_. On layer y+1, the four corners
		// must be f_50016_, while the four edge positions and the centre above the core must be
		// f_50652_. On layer y-1, the centre and four edges must be f_50652_ and the four corners
		// Blocks.f_50074_. For a core at (10,64,10), (9,64,9) must be f_50652_ and (9,65,9) must
		// be f_50016_.
		if ((world.m_8055_(new BlockPos(x - 1, y, z)).m_60734_() == Blocks.f_50016_) && (world.m_8055_(new BlockPos(x + 1, y, z)).m_60734_() == Blocks.f_50016_) && (world.m_8055_(new BlockPos(x, y, z - 1)).m_60734_() == Blocks.f_50016_) && (world.m_8055_(new BlockPos(x, y, z + 1)).m_60734_() == Blocks.f_50016_)
				&& (world.m_8055_(new BlockPos(x - 1, y + 1, z - 1)).m_60734_() == Blocks.f_50016_) && (world.m_8055_(new BlockPos(x - 1, y + 1, z + 1)).m_60734_() == Blocks.f_50016_) && (world.m_8055_(new BlockPos(x + 1, y + 1, z - 1)).m_60734_() == Blocks.f_50016_) && (world.m_8055_(new BlockPos(x + 1, y + 1, z + 1)).m_60734_() == Blocks.f_50016_)
				&& (world.m_8055_(new BlockPos(x - 1, y, z - 1)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x + 1, y, z - 1)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x - 1, y, z + 1)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x + 1, y, z + 1)).m_60734_() == Blocks.f_50652_)
				&& (world.m_8055_(new BlockPos(x, y + 1, z - 1)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x, y + 1, z + 1)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x + 1, y + 1, z)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x - 1, y + 1, z)).m_60734_() == Blocks.f_50652_)
				&& (world.m_8055_(new BlockPos(x, y + 1, z)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x - 1, y - 1, z)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x + 1, y - 1, z)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x, y - 1, z - 1)).m_60734_() == Blocks.f_50652_)
				&& (world.m_8055_(new BlockPos(x, y - 1, z + 1)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x, y - 1, z)).m_60734_() == Blocks.f_50652_) && (world.m_8055_(new BlockPos(x - 1, y - 1, z - 1)).m_60734_() == Blocks.f_50074_) && (world.m_8055_(new BlockPos(x + 1, y - 1, z - 1)).m_60734_() == Blocks.f_50074_)
				&& (world.m_8055_(new BlockPos(x - 1, y - 1, z + 1)).m_60734_() == Blocks.f_50074_) && (world.m_8055_(new BlockPos(x + 1, y - 1, z + 1)).m_60734_() == Blocks.f_50074_)) {
			// Column scan at the core's x and z. The order tested is y-2 down to y-5, then y-1, y,
			// and y+1 up to y+32, which is 38 positions in all. The first position holding
			// Blocks.f_50752_ stops activation, so any single match is enough, and no structure,
			// advancement or timer is touched.
			if (world.m_8055_(new BlockPos(x, y - 2, z)).m_60734_() == Blocks.f_50752_) {
				// Every blocked branch sends the same bedrock translation key, passes true as the
				// second argument to m_5661_ and returns at once.
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y - 3, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y - 4, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y - 5, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y - 1, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 1, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 2, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 3, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 4, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 5, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 6, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 7, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 8, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 9, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 10, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 11, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 12, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 13, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 14, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 15, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 16, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 17, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 18, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 19, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 20, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 21, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 22, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 23, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 24, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 25, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 26, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 27, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 28, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 29, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 30, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 31, z)).m_60734_() == Blocks.f_50752_) {
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else if (world.m_8055_(new BlockPos(x, y + 32, z)).m_60734_() == Blocks.f_50752_) {
				// Last position scanned, 32 above the core; anything higher is not considered.
				entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.bedrock"), true);
				return InteractionResult.SUCCESS;
			} else {
				// Activation happens only when world is a ServerLevel. Otherwise this branch is
				// skipped and control falls through to the final SUCCESS with no message sent.
				if (world instanceof ServerLevel _level) {
					// Looks up the template exotelcraft:nether_reactor_building from the level's
					// m_215082_() manager. A null result skips placement, but the active message,
					// the advancement and the stage timer below still run.
					StructureTemplate template = _level.m_215082_().m_230359_(new ResourceLocation("exotelcraft", "nether_reactor_building"));
					if (template != null) {
						// Places the building with its origin 8 lower in x and z and 3 lower in y
						// than the core, with no rotation or mirroring; for a core at (100,64,200)
						// the origin is (92,61,192). The same position is passed twice, and the
						// level's f_46441_ random and the flag value 3 are forwarded unchanged.
						template.m_230328_(_level, new BlockPos(x - 8, y - 3, z - 8), new BlockPos(x - 8, y - 3, z - 8), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
					}
					// Sent after the building placement, using the active translation key.
					entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.active"), true);
					// Only a ServerPlayer gets the advancement; any other Player skips this block.
					if ((entity instanceof ServerPlayer _player)) {
						// Resolves the advancement by the id exotelcraft:reactor through the
						// player's f_8924_ reference.
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("exotelcraft:reactor"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						// If m_8193_() already reports the progress as done, nothing is granted.
						// Otherwise every string yielded by m_8219_() is passed to m_135988_, so
						// all outstanding criteria are granted in one interaction.
						if (!_ap.m_8193_()) {
							Iterator _iterator = _ap.m_8219_().iterator();
							// The raw Iterator is why each element needs the String cast before it
							// goes to m_135988_.
							while (_iterator.hasNext())
								_player.m_8960_().m_135988_(_adv, (String) _iterator.next());
						}
					}
					// Starts the timed stage placement from the same core coordinates. It is
					// called after the building placement, so every stage is placed once the
					// building is already in the level.
					NetherReactorCoreTime.execute(world, x, y, z);
					return InteractionResult.SUCCESS;
				}
			}
		} else {
			// Any mismatch in the 26-block frame lands here, and the player receives the invalid
			// key; the method still reports SUCCESS.
			entity.m_5661_(Component.m_237115_("exotelcraft.nether_reactor_core.invalid"), true);
		}
		// Shared exit for the invalid-frame path and for a non-server level that passed every
		// check.
		return InteractionResult.SUCCESS;
	}
}
