/*
 * Warden brain behavior that runs while the warden has no attack target and its integer memory
 * equals 4. On start it sets the configured pose and looks toward -x. canStillUse repeats the
 * start test, so the behavior ends once a target appears or the memory changes. On stop it builds
 * a wall of red concrete powder beside the arena position and sets the memory to 5. It also plays
 * a sound and, once per instance, gives the first player rewards and a message.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;

public class WardenArenaBehavior2<E extends Warden> extends Behavior<E>  {

    /**
     * Per instance, so each behavior object gives the reward to a player at most once, however
     * often stop runs.
     */
    public boolean arenaBuilt = false;
    final Pose wardenPose;
    private static String[] messages;

    static {
        initMessages();
    }

    public  WardenArenaBehavior2(int timeOut, Pose pose) {
        // Empty memory requirements; all gating is done in checkExtraStartConditions instead.
        super(ImmutableMap.of(

        ), timeOut);
        wardenPose = pose;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel serverLevel, E livingEntity) {
        return isArenaReady(serverLevel,livingEntity);
    }

    protected boolean isArenaReady(ServerLevel level, E owner) {

        // Memory 4 with no target gives true, while memory 3, a missing memory or any present
        // target gives false.
        if(!owner.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)){
            if(owner.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent()){
                if(owner.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 4){
                    return true;
                }

            }
        }

        return false;
    }

    @Override
    protected boolean canStillUse(ServerLevel serverLevel, E livingEntity, long l) {
        return shouldContinue(serverLevel,livingEntity,l);
    }
    protected boolean shouldContinue(ServerLevel level, E owner, long p_147815_) {
        // Same test as isArenaReady, so the behavior keeps running exactly as long as it could
        // start.
        if(!owner.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)){
            if(owner.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent()){
                if(owner.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 4){
                    return true;
                }

            }
        }

        return false;
    }

    @Override
    protected void stop(ServerLevel serverLevel, E livingEntity, long p_147815_) {
        finishArena(serverLevel,livingEntity,p_147815_);
    }
    protected void finishArena(ServerLevel level, E entity, long p_147815_){

        entity.lookAt(EntityAnchorArgument.Anchor.EYES,entity.position().add(-1D,0D,0D));
        // The outer loop runs 21 steps along z and the inner loop 7 steps along y at a fixed x.
        // That fills 147 blocks spanning z -11 to +9 and y +7 to +13 relative to the arena
        // position.
        BlockPos pos = ((ExotelMineAccess)level.getLevel()).getWardenArenaPos().offset(0,7,-11);
        for(int o = 0; o<21; o++){
            for(int l = 0; l<7; l++){
                // UPDATE_CLIENTS sends the change to clients without the neighbour-update flag.
                level.setBlock(pos.offset(0,l,o),Blocks.CONCRETE_POWDER.red().defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        // Moving the memory to 5 makes isArenaReady false, so the behavior cannot restart
        // afterwards.
        entity.getBrain().setMemory(ModMemoryTypes.integerMemory,5);
        level.getLevel().playSound(null,((ExotelMineAccess)level.getLevel()).getWardenArenaPos(), CustomSounds.customSound49, SoundSource.MASTER,10.0F,1.0F);
        // The size check keeps get(0) from failing on an empty player list.
        if(level.players().size()>0&&!arenaBuilt){

            arenaBuilt = true;
            // 200 stacks of 64 gives 12,800 rose bushes.
            for(int p =0; p<200;p++) {
                ((TransformableEntity)level.players().get(0)).dropSpecialCraftmine(Items.ROSE_BUSH.getDefaultInstance().copyWithCount(64),true,false,false,Prediction.PREDICTED);
            }
            ((TransformableEntity)level.players().get(0)).dropSpecialCraftmine(Items.DIAMOND.getDefaultInstance().copyWithCount(5),true,false,false,Prediction.PREDICTED);
            ((ServerPlayer)level.players().get(0)).sendSystemMessage(Component.literal(messages[0]),true);
        }
    }

    @Override
    protected void start(ServerLevel serverLevel, E livingEntity, long p_147815_) {
        applyArenaPose(serverLevel,livingEntity,p_147815_);
    }
    protected void applyArenaPose(ServerLevel level, E entity, long p_147815_){
        entity.setPose(wardenPose);
        entity.lookAt(EntityAnchorArgument.Anchor.EYES,entity.position().add(-1D,0D,0D));
    }

    // Decodes an XOR-obfuscated string in place using a rolling key
    private static String decodeMessage(char[] cs, long l, int i) {
        int key = i;
        for (int index = 0; index < cs.length; index++) {
            // Each char is XORed with the rolling key, the low 32 bits of l and the complement of
            // its index. Key and l then change per index, so the result depends on processing the
            // chars in order.
            cs[index] ^= key ^ (int) l ^ ~index;
            key = Integer.rotateLeft(key, 3) ^ index * 1850440538;
            l ^= (long) index;
        }
        return new String(cs);
    }

    private static void fillMessages() {
        messages[0] = decodeMessage(""
                .toCharArray(), 0x1efe0e287ceefb1cL ^ 0x874b64682419c0bdL, 1589285637);
    }

    /**
     * The array must exist before fillMessages writes index 0; running from the static block fills
     * it before any finishArena call.
     */
    private static void initMessages() {
        messages = new String[1];
        fillMessages();
    }
}
