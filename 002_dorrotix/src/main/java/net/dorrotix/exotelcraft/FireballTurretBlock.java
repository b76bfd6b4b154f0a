/*
 * Fires projectiles at a random living entity near the block. randomTick tries an attack at
 * strength 5 and, on a hit, sets POWERED and schedules a tick; tick then keeps firing at lower
 * random strengths until no target is found or a chance test fails, then clears POWERED.
 * neighborChanged fires once whenever the block or the block above receives a redstone signal,
 * without touching state. The three share attack, whose result says whether a target existed.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FireballTurretBlock extends Block {
   private static final EntityTypeTest<Entity, LivingEntity> TURRET_TARGET_TEST = EntityTypeTest.forClass(LivingEntity.class);
   public static final MapCodec<FireballTurretBlock> TURRET_CODEC = simpleCodec(FireballTurretBlock::new);
   /**
    * Reuses the vanilla ENABLED property; it is the block's only state and defaults to false.
    */
   public static final BooleanProperty POWERED = BlockStateProperties.ENABLED;

   protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
      super.tick(state, level, pos, random);
      float f = random.nextFloat() * 0.7F;
      // Keep firing while there is a target; the chance to continue drops as the shot strength grows
      if (!this.attack(level, pos, f) || !(random.nextFloat() < 1.0F - f * f)) {
         level.setBlock(pos, state.setValue(POWERED, false), Block.UPDATE_CLIENTS);
         return;
      }

      // Delay grows with strength: f = 0.5 continues with chance 0.75 and waits 20 + nextInt(51),
      // so 20 to 70 ticks.
      level.scheduleTick(pos, this, 20 + random.nextInt(1 + (int)(f * 100.0F)));
   }

   public MapCodec<FireballTurretBlock> codec() {
      return TURRET_CODEC;
   }

   protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
      super.randomTick(state, level, pos, random);
      if (this.attack(level, pos, 5.0F)) {
         level.setBlock(pos, state.setValue(POWERED, true), Block.UPDATE_CLIENTS);
         // Starts the tick chain with a 20 to 119 tick delay; a miss leaves POWERED untouched.
         level.scheduleTick(pos, this, 20 + random.nextInt(100));
      }

   }

   protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) {
      // Fires on every neighbour change while powered, and schedules nothing.
      if (level instanceof ServerLevel serverlevel && (level.hasNeighborSignal(pos) || level.hasNeighborSignal(pos.above()))) {
         this.attack(serverlevel, pos, 5.0F);
      }

   }

   private boolean attack(ServerLevel level, BlockPos pos, float strength) {
      Vec3 vec3 = Vec3.atCenterOf(pos);
      // A 16-block cube centred on the block reaches 8 blocks each way.
      AABB aabb = AABB.ofSize(vec3, 16.0D, 16.0D, 16.0D);
      List<LivingEntity> list = new ArrayList<>();
      // Collects at most 10 living entities, skipping creative and spectator players.
      level.getEntities(TURRET_TARGET_TEST, aabb, EntitySelector.NO_CREATIVE_OR_SPECTATOR, list, 10);
      Optional<LivingEntity> optional = Util.getRandomSafe(list, level.getRandom());
      if (optional.isEmpty()) {
         // False with no target, which tick uses to power down.
         return 1644166585 - 1644166585 != 0;
      } else {
         LivingEntity livingentity = optional.get();
         Vec3 targetCenter = livingentity.getBoundingBox().getCenter();
         Vec3 direction = targetCenter.subtract(vec3).normalize();
         // Spawns one block length from the centre along the aim so the shot starts at the block's
         // edge.
         Vec3 spawnPos = direction.add(vec3);
         PotatoProjectile potatoprojectile = ModEntities.KITE.create(level, EntitySpawnReason.SPAWNER);
         potatoprojectile.setStrength(strength);
         potatoprojectile.setPos(spawnPos.x(), spawnPos.y(), spawnPos.z());
         // Speed 0.5 with zero inaccuracy gives a straight shot at the target's centre.
         potatoprojectile.shoot(direction.x, direction.y, direction.z, 0.5F, 0.0F);
         level.addFreshEntity(potatoprojectile);
         level.levelEvent(1002, pos, -1510168985 ^ -1510168985);
         // Always true after firing.
         return (double) 1950540443 - (double) 82172229 != 0.0D;
      }
   }

   public FireballTurretBlock(BlockBehaviour.Properties properties) {
      super(properties);
      this.registerDefaultState(this.stateDefinition.any().setValue(POWERED, (double) (1096029413 ^ 1096029413) != 0.0D));
   }

   protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
      builder.add(new Property[]{POWERED});
   }
}
