/*
 * Contract for a host that runs a Minecraft server on its own thread, with lifecycle and
 * vote-related hooks that do nothing by default. The static startServerThread creates the thread,
 * lets a factory build the server around it, and then starts it so that runServer2 runs on that
 * thread. The thread name and the log messages come from decodedStrings. That table is filled when
 * the interface's statics are initialized.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.entity.Entity;

public interface ServerThreadHost {
    void runServer2(PackRepository packRepository, WorldStem worldStem, WorldStemReloader reloader);

    void stopServer2();

    default void onProfileUpdate(UUID playerUUID, VotePoll playerData) {
    }

    default void onAutoSaveChanged(boolean enabled) {
    }

    CompletableFuture<MinecraftServer> getServerFuture();

    DimensionData getResources();

    default void onPlayerJoin(ServerPlayer voter, VoteSlot dim) {
    }

    ;

    /**
     * The factory receives the thread before it starts, so the server does not exist yet when the
     * lambda is created; the runnable therefore reads it back from the AtomicReference. The
     * reference is set before start(), so the new thread always sees it. S must also implement
     * ServerThreadHost, or the cast inside the runnable throws.
     */
    static <S extends MinecraftServer> S startServerThread(PackRepository packRepository, WorldStem worldstem, WorldStemReloader serverResourcesReloader, Function<Thread, S> threadFunction) {
        AtomicReference<S> atomicreference = new AtomicReference<>();
        Thread thread = new Thread(() -> ((ServerThreadHost) atomicreference.get()).runServer2(packRepository, worldstem, serverResourcesReloader), decodedStrings[(int) (24500689L ^ 24500688L)]);
        // Any throwable that escapes runServer2 is logged through ExotelMod instead of going to
        // the default handler.
        thread.setUncaughtExceptionHandler((failedThread, throwable) -> {
            ExotelMod.logError(decodedStrings[(int) -747289150L ^ 0xd37545c2], throwable);
        });
        // The thread priority is changed only when the machine reports more processors than a
        // fixed threshold.
        if (Runtime.getRuntime().availableProcessors() > (int) (-130806541L ^ -130806537L)) {
            thread.setPriority((int) 1941708636L ^ 0x73bc1f54);
        }

        S s = threadFunction.apply(thread);
        atomicreference.set(s);
        thread.start();
        return s;
    }

    default void onServerStarted() {
    }

    default void onServerStopped() {
    }

    /** Writes the vote state to the world's storage. */
    default void onServerTick() {
    }

    /**
     * By default no data is found, and callers get null whatever fromDisk is.
     */
    default FinishedVote getPlayerData(UUID playerUUID, boolean fromDisk) {
        return null;

    }

    /**
     * By default this logs an info message and returns null.
     */
    default ServerVoteStorage getWorldSettings() {
        ExotelMod.info(decodedStrings[(int) 555416857L ^ 0x211afd1b]);
        return null;
    }

    ;

    void startServer();

    default void scheduleTask(int delay, Runnable task) {
    }

    ;

    default boolean canInteract(VoteSlot voteManager, Entity entity, int tableSize) {
        return ((int) -125138411L ^ 0xf88a8a15) != 0;
    }

    /**
     * Declared before initializedStatics so that the array already exists when initStatics fills
     * it; swapping the two fields would make initStrings write into a null array.
     */
    static String[] decodedStrings = new String[(int) (2013855273L ^ 2013855274L)];

    /**
     * Evaluating this field when the interface is initialized runs initStatics once, so the table
     * is filled before any static method reads it.
     */
    static boolean initializedStatics = initStatics();

    private static boolean initStatics() {
        initStrings();
        return true;
    }

    static void initStrings() {
        decodedStrings[(int) -1960739643L ^ 0x8b217cc5] = decodeString("".toCharArray(), 0xd91a63d1b8310a6fL ^ 0xd91a63d1b8318ad3L, (int) (1175814633L ^ 344473610L));
        decodedStrings[(int) (2054026072L ^ 2054026073L)] = decodeString("".toCharArray(), 0x80ad6b88fe8cfb7fL ^ 0x80ad6b88fe8c6e0eL, (int) 72832036L ^ 0xa79af02e);
        decodedStrings[(int) 1339035301L ^ 0x4fd00ea7] = decodeString("".toCharArray(), 0x562946ba8a0b1362L ^ 0x562946ba8a0b0c6fL, (int) (-302644583L ^ 1681743523L));
    }

    // Decodes an obfuscated character array in place using the given key and seed.
    static String decodeString(char[] chars, long keyRaw, int seedRaw) {

        int result = (int) (-1037368746L ^ -1188753999L);
        int t = result & ~seedRaw | seedRaw & ~result;
        int input = (int) 475916019L;
        int mi = (input | 0x1c5de6f3) - (input & 0x1c5de6f3);
        // The chars array is overwritten in place. Each element is XORed with a running value t
        // that mixes the key, the seed and the index, and the seed is rotated after each step, so
        // each output char depends on every earlier step.
        for (; mi < chars.length; ++mi) {
            int ma = (int) keyRaw;
            int u = t & ~ma | ma & ~t;
            int c = (int) (-661736363L ^ 661736362L);
            int v = (mi | c) & (~c | ~mi);
            int ve = (u | v) & (~v | ~u);
            int ba = seedRaw - mi * chars.length;
            int bo = ~((ve | ba) - (ve & ba) - 1) * seedRaw;
            t = mi + (bo & ~mi);
            char tmp = chars[mi];
            int ng = t;
            int pb = (tmp | ng) & (~ng | ~tmp);
            chars[mi] = (char) pb;
            int el = (int) (-1479394425L ^ -1479394440L);
            int nd = (el | ~mi) - (~mi);
            int lef = seedRaw >>> -nd;
            seedRaw = lef + (~lef & (seedRaw << nd));
            keyRaw ^= (long) nd;
        }
        return new String(chars);
    }
}
