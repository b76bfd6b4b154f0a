/*
 * Schedules three structure placements after a core activates. The stage 1, 2 and 3 templates are
 * placed one after another at the frame corner one block lower than the core on every axis. The
 * tasks are nested, so a stage is queued only once the previous task has run. The platform name
 * from Services.PLATFORM selects a Forge or a Fabric branch, and both queue the same chain; any
 * other name schedules nothing.
 */
package net.dorrotix.exotelcraft.block.forge.nether_reactor;

import java.util.Objects;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.platform.Services;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class NetherReactorCoreTime {
	/**
	 * NetherReactorCoreBlock passes integer block coordinates, so the (int) casts below give back
	 * the exact block position.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Objects.equals also copes with a null platform name, which simply matches neither
		// branch.
		if (Objects.equals(Services.PLATFORM.getPlatformName(), "Forge")) {
			// First delay of 20 passed to queueServerWork. Each later stage is queued from inside
			// the previous task, so the delays add up: stage 2 comes 20 after stage 1 and stage 3
			// another 20 later, 60 in total after activation.
			Exotelcraft.queueServerWork(20, () -> {
				// When world is not a ServerLevel, this placement is skipped, but the next stage
				// is still queued because the nested call sits outside the instanceof block.
				if (world instanceof ServerLevel _level) {
					StructureTemplate template = _level.m_215082_().m_230359_(new ResourceLocation("exotelcraft", "nether_reactor_stage_1"));
					if (template != null) {
						// Origin (x-1, y-1, z-1) is the lowest corner of the 3×3×3 frame; for a
						// core at (100,64,200) it is (99,63,199). As with the building, there is
						// no rotation or mirror and the flag is 3.
						template.m_230328_(_level, new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
					}
				}
				// Queued only once stage 1's task has run; it places stage 2 at the same origin,
				// so it lands over stage 1's blocks.
				Exotelcraft.queueServerWork(20, () -> {
					if (world instanceof ServerLevel _level) {
						StructureTemplate template = _level.m_215082_().m_230359_(new ResourceLocation("exotelcraft", "nether_reactor_stage_2"));
						if (template != null) {
							template.m_230328_(_level, new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
						}
					}
					// The innermost task places stage 3 at the same origin and queues nothing
					// further, so the chain ends here.
					Exotelcraft.queueServerWork(20, () -> {
						if (world instanceof ServerLevel _level) {
							StructureTemplate template = _level.m_215082_().m_230359_(new ResourceLocation("exotelcraft", "nether_reactor_stage_3"));
							if (template != null) {
								template.m_230328_(_level, new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
							}
						}
					});
				});
			});
		}else if(Objects.equals(Services.PLATFORM.getPlatformName(), "Fabric")) {
			// Fabric runs the same three-step chain, with the same templates, delays and origin as
			// the Forge branch.
			Exotelcraft.queueServerWork(20, () -> {
				if (world instanceof ServerLevel _level) {
					StructureTemplate template = _level.m_215082_().m_230359_(new ResourceLocation("exotelcraft", "nether_reactor_stage_1"));
					if (template != null) {
						template.m_230328_(_level, new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
					}
				}
				Exotelcraft.queueServerWork(20, () -> {
					if (world instanceof ServerLevel _level) {
						StructureTemplate template = _level.m_215082_().m_230359_(new ResourceLocation("exotelcraft", "nether_reactor_stage_2"));
						if (template != null) {
							template.m_230328_(_level, new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
						}
					}
					Exotelcraft.queueServerWork(20, () -> {
						if (world instanceof ServerLevel _level) {
							StructureTemplate template = _level.m_215082_().m_230359_(new ResourceLocation("exotelcraft", "nether_reactor_stage_3"));
							if (template != null) {
								template.m_230328_(_level, new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
							}
						}
					});
				});
			});
		}
	}
}
