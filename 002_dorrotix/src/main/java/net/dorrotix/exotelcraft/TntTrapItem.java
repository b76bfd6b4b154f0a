/*
 * Item that places the trap block on use, but first checks the server player's progress on one
 * advancement. Keys for the advancement id and a chat message are built once in the static
 * initializer by decodeLookup. For a survival-mode player with that advancement unfinished, useOn
 * sends the message, causes an explosion at the player and places nothing. Otherwise place runs
 * the usual placement checks.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.CollisionContext;

public class TntTrapItem extends Item {
    /**
     * Index 0 holds the message translation key and index 1 the advancement id. initLookup fills
     * both during class initialisation, after this array initializer has run.
     */
    private static String[] keys = new String[2];

    public TntTrapItem(Properties properties) {
        super(properties);
    }

    public InteractionResult place(BlockPlaceContext blockPlaceContext) {
        if (!blockPlaceContext.canPlace()) {
            return InteractionResult.FAIL;
        } else {
            BlockState blockstate = ModBlocks.tntTrap.defaultBlockState();
            Player player = blockPlaceContext.getPlayer();
            CollisionContext collisioncontext = player == null ? CollisionContext.empty() : CollisionContext.of(player);
            // Each check returns FAIL before any world change: the block must survive at the spot,
            // and nothing may obstruct its shape.
            if (!blockstate.canSurvive(blockPlaceContext.getLevel(), blockPlaceContext.getClickedPos())) {
                return InteractionResult.FAIL;
            } else if (!blockPlaceContext.getLevel().isUnobstructed(blockstate, blockPlaceContext.getClickedPos(), collisioncontext)) {
                return InteractionResult.FAIL;
            } else if (blockPlaceContext.getLevel().setBlock(blockPlaceContext.getClickedPos(), blockstate, 11)) {
                BlockPos blockpos = blockPlaceContext.getClickedPos();
                Level level = blockPlaceContext.getLevel();
                Player player1 = blockPlaceContext.getPlayer();
                // A null player argument means the sound plays for everyone nearby, including the
                // placer.
                level.playSound(null, blockpos, CustomSounds.tntTrapPlace, SoundSource.BLOCKS, 1.0F, 1.0F);
                level.gameEvent(GameEvent.BLOCK_PLACE, blockpos, GameEvent.Context.of(player1, level.getBlockState(blockpos)));
                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.FAIL;
            }
        }
    }

    /**
     * Reverses a per-character XOR against a rolling state mixed from key, seed and index. It
     * overwrites the given array and returns a string of the same length.
     */
    private static String decodeLookup(char[] params, long key, int seed) {
        int state = 0x674AF579 ^ seed;
        for (int index = 0; index < params.length; ++index) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * params.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            params[index] = (char) (params[index] ^ state);
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }

        return new String(params);
    }

    @Override
    public InteractionResult useOn(UseOnContext useOnContext) {
        Player player2 = useOnContext.getPlayer();
        // Client-side calls get FAIL, so the check and placement happen only on the server.
        if (!(player2 instanceof ServerPlayer)) {
            return InteractionResult.FAIL;
        } else {
            ServerPlayer player = (ServerPlayer) player2;
            if (player.gameMode.isSurvival()) {
                AdvancementHolder advancementholder = player.level.getServer().getAdvancements().get(Identifier.withDefaultNamespace(keys[1]));
                // If the advancement is not registered, the trap is skipped and normal placement
                // goes ahead.
                if (advancementholder != null && !player.getAdvancements().getOrStartProgress(advancementholder).isDone()) {
                    Level world = player2.level();
                    player.sendSystemMessage(Component.translatable(keys[0], player2.getDisplayName()));
                    // The explosion has power 5 with fire, is treated as TNT for block damage and
                    // is centred on the player; the item use then fails.
                    world.explode(null, world.damageSources().generic(), null, player2.position(), 5.0F
                            , true, Level.ExplosionInteraction.TNT);
                    return InteractionResult.FAIL;
                }
            }

            return this.place(new BlockPlaceContext(useOnContext));
        }
    }

    private static void initLookup() {
        keys[0] = decodeLookup("".toCharArray(), 0x780DL, 0xC012B2E8);
        keys[1] = decodeLookup("".toCharArray(), 0x5C7DL, 0x0D025359);
    }

    static {
        initLookup();
    }
}
