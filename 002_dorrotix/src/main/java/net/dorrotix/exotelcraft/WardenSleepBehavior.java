/*
 * Brain behaviour that puts a warden into a given pose while its custom integer memory equals 2
 * and it has no attack target. The same memory check gates both starting and continuing. On stop,
 * it either walks the warden to an offset position and sets the memory to 3, or tells it to stop
 * acting. A per-instance finished flag makes the message to the first player in the level go out
 * at most once.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;

public class WardenSleepBehavior<E extends Warden> extends Behavior<E> {
   private static String[] strings;
   final Vec3 offset;
   final float range = 0.7F;
   final int maxTicks = 3;
   /**
    * Set on the first canStillUse call with a player present and never cleared, so a reused
    * instance sends no more messages.
    */
   public boolean finished = false;
   final Pose sleepPose;
   static {
      // The array must be allocated before initStrings writes into it. Swapping the two calls
      // would throw a NullPointerException during class initialisation.
      strings = new String[1];
      initStrings();
   }
   // Decodes an obfuscated string literal.
   private static String decode(char[] chars, long key, int seed) {
      // The state starts from a fixed constant mixed with the seed. Each character is XORed with
      // the low 16 bits of a state that changes with index, key and seed. The input array is
      // overwritten in place.
      int state = 0x86ADC060 ^ seed;
      for (int index = 0; index < chars.length; index++) {
         int mixed = state ^ (int) key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char) (chars[index] ^ state);
         int shift = index & 0xFF;
         // The seed rotates by the index and the key flips by the same amount, so equal characters
         // at different positions come out differently.
         seed = Integer.rotateLeft(seed, shift);
         key ^= shift;
      }
      return new String(chars);
   }
   public WardenSleepBehavior(int pDurationMin, Vec3 pOffset, Pose pSleepPose) {
      // No memory requirements are declared to the base class; the conditions below check the
      // memories by hand.
      super(ImmutableMap.of(), pDurationMin);
      this.offset = pOffset;
      this.sleepPose = pSleepPose;
   }
   @Override
   protected boolean canStillUse(ServerLevel pLevel, E pBody, long pGameTime) {
      // The message goes to the first player in the level's list, shown as an action-bar overlay
      // because of the true argument.
      if (pLevel.players().size() > 0 && !this.finished) {
         this.finished = true;
         ((ServerPlayer) pLevel.players().get(0)).sendSystemMessage(Component.literal(strings[0]), true);
      }
      // The custom memory must be present and hold 2, and any attack target ends the behaviour at
      // once.
      return !pBody.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && pBody.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && pBody.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 2;
   }
   @Override
   protected boolean checkExtraStartConditions(ServerLevel pLevel, E pOwner) {
      return !pOwner.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && pOwner.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && pOwner.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 2;
   }
   @Override
   protected void tick(ServerLevel pLevel, E pOwner, long pGameTime) {
      // A warden with no walk target left that is in the sleeping pose stands up before the base
      // tick runs.
      if (!pOwner.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET) && pOwner.getPose() == Pose.SLEEPING) {
         pOwner.setPose(Pose.STANDING);
      }
      super.tick(pLevel, pOwner, pGameTime);
   }
   boolean hasSleepMemory(E pBody) {
      return pBody.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && (Integer) pBody.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 3;
   }
   @Override
   protected void stop(ServerLevel pLevel, E pBody, long pGameTime) {
      // If the memory holds 3, the warden walks to its position plus offset at speed 0.7 with
      // close distance 0, and the memory is written back as 3. Otherwise the body must implement
      // ActingEntity, or the cast throws.
      if (this.hasSleepMemory(pBody)) {
         WalkTarget walktarget = new WalkTarget(pBody.position().add(this.offset), 0.7F, 0);
         pBody.getBrain().setMemory(MemoryModuleType.WALK_TARGET, walktarget);
         pBody.getBrain().setMemory(ModMemoryTypes.integerMemory, 3);
      } else {
         ((ActingEntity) pBody).stopActing();
      }
   }
   @Override
   protected void start(ServerLevel pLevel, E pEntity, long pGameTime) {
      pEntity.setPose(this.sleepPose);
      // Turns the warden's eyes toward the point one block toward negative X from its position.
      pEntity.lookAt(EntityAnchorArgument.Anchor.EYES, pEntity.position().add(-1.0, 0.0, 0.0));
   }
   private static void initStrings() {
      strings[0] = decode("".toCharArray(), 0x7EC2L, 0x3C91FC45);
   }
}
