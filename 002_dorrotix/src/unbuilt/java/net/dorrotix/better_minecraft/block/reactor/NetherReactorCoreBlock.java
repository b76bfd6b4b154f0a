/*
 * Handles a player using the nether reactor core block. It first checks the 3x3x3 shell around the
 * core, then scans a vertical column through the core for Blocks.f_50752_, and builds the reactor
 * only when both checks pass. On a ServerLevel, building means placing the
 * better_minecraft:nether_reactor_building template around the core, sending an activation
 * message, passing the remaining criteria of better_minecraft:reactor to m_135988_, and handing
 * the core's coordinates to NetherReactorCoreTime.execute. Each outcome is reported with a
 * translated message through m_5661_, and every path returns InteractionResult.SUCCESS.
 */
package net.dorrotix.better_minecraft.block.reactor;

import java.util.Iterator;

import net.dorrotix.better_minecraft.ExotelcraftMod;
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
 * Stateless block: all behaviour is in the overridden m_6227_, which reads the world around the
 * clicked position on each call and keeps nothing between calls.
 */
public class NetherReactorCoreBlock extends Block {

    public NetherReactorCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    /**
     * The checks run in a fixed order. A broken shell gives the invalid message before any column
     * position is read, and the first matching column position ends the method. As a result, each
     * call sends at most one message.
     */
    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        super.m_6227_(blockstate, world, pos, entity, hand, hit);
        // x, y and z anchor every offset below. The shell test needs 26 exact matches. In the
        // core's own layer, the four side neighbours must be Blocks.f_50016_ and the four diagonal
        // corners Blocks.f_50652_. In the layer above, the corners are f_50016_ while the four
        // sides and the centre are f_50652_. In the layer below, the centre and sides are f_50652_
        // and the corners Blocks.f_50074_. For a core at (10, 64, 10), (9, 63, 9) must be f_50074_
        // and (10, 65, 10) must be f_50652_. The && chain stops reading at the first mismatch.
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        double hitX = hit.m_82450_().f_82479_;
        double hitY = hit.m_82450_().f_82480_;
        double hitZ = hit.m_82450_().f_82481_;
        hit.m_82434_();

        // The core must sit in the 3x3x3 reactor pattern of air, cobblestone and gold blocks
        if((world.m_8055_(new BlockPos(x - 1, y + 0, z + 0))).m_60734_() == Blocks.f_50016_
                && (world.m_8055_(new BlockPos(x + 1, y + 0, z + 0))).m_60734_() == Blocks.f_50016_
                && (world.m_8055_(new BlockPos(x + 0, y + 0, z - 1))).m_60734_() == Blocks.f_50016_
                && (world.m_8055_(new BlockPos(x + 0, y + 0, z + 1))).m_60734_() == Blocks.f_50016_
                && (world.m_8055_(new BlockPos(x - 1, y + 1, z - 1))).m_60734_() == Blocks.f_50016_
                && (world.m_8055_(new BlockPos(x - 1, y + 1, z + 1))).m_60734_() == Blocks.f_50016_
                && (world.m_8055_(new BlockPos(x + 1, y + 1, z - 1))).m_60734_() == Blocks.f_50016_
                && (world.m_8055_(new BlockPos(x + 1, y + 1, z + 1))).m_60734_() == Blocks.f_50016_
                && (world.m_8055_(new BlockPos(x - 1, y + 0, z - 1))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 1, y + 0, z - 1))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x - 1, y + 0, z + 1))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 1, y + 0, z + 1))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 0, y + 1, z - 1))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 0, y + 1, z + 1))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 1, y + 1, z + 0))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x - 1, y + 1, z + 0))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 0, y + 1, z + 0))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x - 1, y - 1, z + 0))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 1, y - 1, z + 0))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 0, y - 1, z - 1))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 0, y - 1, z + 1))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x + 0, y - 1, z + 0))).m_60734_() == Blocks.f_50652_
                && (world.m_8055_(new BlockPos(x - 1, y - 1, z - 1))).m_60734_() == Blocks.f_50074_
                && (world.m_8055_(new BlockPos(x + 1, y - 1, z - 1))).m_60734_() == Blocks.f_50074_
                && (world.m_8055_(new BlockPos(x - 1, y - 1, z + 1))).m_60734_() == Blocks.f_50074_
                && (world.m_8055_(new BlockPos(x + 1, y - 1, z + 1))).m_60734_() == Blocks.f_50074_) {
            // With the shell in place, Blocks.f_50752_ two below the core, just under the lower
            // layer's centre, aborts with the bedrock message. This is the only column position
            // checked inside the shell branch.
            if((world.m_8055_(new BlockPos(x + 0, y - 2, z + 0))).m_60734_() == Blocks.f_50752_) {
                entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
                return InteractionResult.SUCCESS;
            }
        } else {
            // Any single mismatch among the 26 positions lands here, so a shell missing just one
            // corner still gets the invalid message, and no column position is examined.
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.invalid"), true);
            return InteractionResult.SUCCESS;
        }
        // Reached only with a valid shell and no f_50752_ at y - 2. The column through the core is
        // then read one position at a time: first y - 3 to y - 5, then y - 1 and upward to y + 32.
        // Together with the y - 2 check, this covers every offset from y - 5 to y + 32. The first
        // hit sends the bedrock message and returns before anything is built.
        if((world.m_8055_(new BlockPos(x + 0, y - 3, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y - 4, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y - 5, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y - 1, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 0, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        // From here the scan climbs one block per step, so a core at y = 64 is rejected if
        // f_50752_ sits anywhere from 65 up to 96.
        if((world.m_8055_(new BlockPos(x + 0, y + 1, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 2, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 3, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 4, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 5, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 6, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 7, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 8, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 9, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 10, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 11, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 12, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 13, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 14, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 15, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 16, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 17, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 18, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 19, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 20, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 21, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 22, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 23, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 24, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 25, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 26, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 27, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 28, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 29, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 30, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 31, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        if((world.m_8055_(new BlockPos(x + 0, y + 32, z + 0))).m_60734_() == Blocks.f_50752_) {
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.bedrock"), true);
            return InteractionResult.SUCCESS;
        }
        // Building happens only on a ServerLevel. On any other Level the checks above still run
        // and send their messages, but a passing check falls through to the final return without
        // placing the template or touching advancements.
        if (world instanceof ServerLevel _level) {
            // Logged on every server activation, before the template lookup, so it appears whether
            // or not placement succeeds.
            ExotelcraftMod.LOGGER.info("Dev Text no in english: Rdzen reaktora netheru powinien dzialac, a jak nie to cos nie gra");
            // A null template skips only the placement; the message, advancement and
            // NetherReactorCoreTime steps below still run.
            StructureTemplate template = _level.m_215082_().m_230359_(new ResourceLocation("better_minecraft", "nether_reactor_building"));
            if (template != null) {
                // The origin is shifted by -8 on x and z and by -3 on y, so a core at (100, 64,
                // 200) anchors the structure at (92, 61, 192). The same position is passed twice,
                // rotation and mirroring are NONE, m_74392_ gets false, and the level's f_46441_
                // field and the value 3 are passed through.
                template.m_230328_(_level, new BlockPos(x - 8, y - 3, z - 8), new BlockPos(x - 8, y - 3, z - 8), (new StructurePlaceSettings()).m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
            }
            // Sits outside the null check, so the active message is sent even when no template was
            // found.
            entity.m_5661_(Component.m_237115_("better_minecraft.nether_reactor_core.active"), true);
            // Only ServerPlayer instances reach the advancement step; other Player types still get
            // the message and the timer call.
            if (entity instanceof ServerPlayer _player) {
                // The advancement is looked up by id better_minecraft:reactor through the player's
                // f_8924_ field, and its progress is read from _player.m_8960_().
                Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("better_minecraft:reactor"));
                AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                // When m_8193_ reports false, each criterion from m_8219_ is passed to m_135988_
                // in turn. When it reports true, the loop is skipped and the advancement is left
                // as it is.
                if (!_ap.m_8193_()) {
                    // Raw Iterator, so each element comes back as Object and needs the String cast
                    // below.
                    Iterator iterator = _ap.m_8219_().iterator();

                    while(iterator.hasNext()) {
                        String criteria = (String)iterator.next();
                        _player.m_8960_().m_135988_(_adv, criteria);
                    }
                }
            }
            // Called last, after placement, message and advancement, with the original world
            // reference and the core's coordinates. It runs on every server activation, whether or
            // not the template was found.
            NetherReactorCoreTime.execute(world, x, y, z);
            return InteractionResult.SUCCESS;
        }
        // Non-server levels end here; SUCCESS is returned whether the reactor was built, rejected
        // or skipped.
        return InteractionResult.SUCCESS;
    }
}
