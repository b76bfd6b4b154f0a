// Stand-in for Minecraft's Util: only the members this mod uses.
package net.minecraft.util;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.types.Type;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.EnumMap;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;
import java.util.stream.IntStream;
import net.minecraft.resources.Identifier;
import net.minecraft.TracingExecutor;

public class Util {
    private static final TracingExecutor BACKGROUND_EXECUTOR = new TracingExecutor(Executors.newCachedThreadPool(Util::daemonThread));
    private static final TracingExecutor IO_POOL = new TracingExecutor(Executors.newCachedThreadPool(Util::daemonThread));

    private static Thread daemonThread(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    }

    public static <K extends Enum<K>, V> Map<K, V> makeEnumMap(Class<K> enumClass, Function<K, V> valueGetter) {
        EnumMap<K, V> map = new EnumMap<>(enumClass);
        for (K key : enumClass.getEnumConstants()) map.put(key, valueGetter.apply(key));
        return map;
    }

    public static long getMillis() {
        return System.nanoTime() / 1000000L;
    }

    public static long getNanos() {
        return System.nanoTime();
    }

    public static String getFilenameFormattedDateTime() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss"));
    }

    public static TracingExecutor backgroundExecutor() {
        return BACKGROUND_EXECUTOR;
    }

    public static TracingExecutor ioPool() {
        return IO_POOL;
    }

    public static TracingExecutor nonCriticalIoPool() {
        return IO_POOL;
    }

    public static Type<?> fetchChoiceType(DSL.TypeReference reference, String choiceName) {
        // Always null in this stub; Minecraft's Util looks the choice type up in the current data
        // fixer schema.
        return null;
    }

    public static String makeDescriptionId(String type, Identifier id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public static String sanitizeName(String name, CharPredicate isAllowedChar) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toLowerCase(java.util.Locale.ROOT).toCharArray()) sb.append(isAllowedChar.test(c) ? c : '_');
        return sb.toString();
    }

    public static IntArrayList toShuffledList(IntStream stream, RandomSource random) {
        IntArrayList list = IntArrayList.wrap(stream.toArray());
        for (int i = list.size(); i > 1; i--) {
            int j = random.nextInt(i);
            list.set(j, list.set(i - 1, list.getInt(j)));
        }
        return list;
    }

    public static <T> T make(Supplier<T> supplier) {
        return supplier.get();
    }

    public static <T> T make(T object, Consumer<? super T> consumer) {
        consumer.accept(object);
        return object;
    }

    public static <T, R> Function<T, R> memoize(final Function<T, R> function) {
        final Map<T, R> cache = new ConcurrentHashMap<>();
        return key -> cache.computeIfAbsent(key, function);
    }

    public static <K, V> SingleKeyCache<K, V> singleKeyCache(Function<K, V> computeValue) {
        return new SingleKeyCache<>(computeValue);
    }

    public static <T> ToIntFunction<T> createIndexLookup(List<T> values) {
        Object2IntMap<T> map = new Object2IntOpenHashMap<>(values.size());
        for (int i = 0; i < values.size(); i++) map.put(values.get(i), i);
        // A value not in the list gives 0, fastutil's default return value, which is also the
        // first index; Minecraft's lookup returns -1 for an absent value.
        return map::getInt;
    }

    public static <T extends Throwable> T pauseInIde(T throwable) {
        return throwable;
    }

    public static <T> Consumer<T> prefix(String prefix, Consumer<String> consumer) {
        return value -> consumer.accept(prefix + value);
    }

    public static int offsetByCodepoints(String text, int cursorPos, int offset) {
        // String.offsetByCodePoints throws IndexOutOfBoundsException when the move passes either
        // end of the text, while Minecraft's version stops at the start or end instead.
        return text.offsetByCodePoints(cursorPos, offset);
    }

    public static <T> T getRandom(T[] array, RandomSource random) {
        return array[random.nextInt(array.length)];
    }

    public static <T> T getRandom(List<T> list, RandomSource random) {
        return list.get(random.nextInt(list.size()));
    }

    public static <T> Optional<T> getRandomSafe(List<T> list, RandomSource random) {
        return list.isEmpty() ? Optional.empty() : Optional.of(getRandom(list, random));
    }

    public static <T> void shuffle(List<T> list, RandomSource random) {
        for (int i = list.size(); i > 1; i--) {
            int j = random.nextInt(i);
            list.set(j, list.set(i - 1, list.get(j)));
        }
    }

    public static <T> List<T> shuffledCopy(T[] array, RandomSource random) {
        List<T> list = new ObjectArrayList<>(array);
        shuffle(list, random);
        return list;
    }

    public static <T> List<T> shuffledCopy(Collection<T> collection, RandomSource random) {
        List<T> list = new ObjectArrayList<>(collection);
        shuffle(list, random);
        return list;
    }

    public static void safeReplaceFile(Path current, Path latest, Path oldBackup) {
        try {
            if (Files.exists(current)) Files.move(current, oldBackup, StandardCopyOption.REPLACE_EXISTING);
            Files.move(latest, current, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static OS getPlatform() {
        String name = System.getProperty("os.name").toLowerCase(java.util.Locale.ROOT);
        if (name.contains("win")) return OS.WINDOWS;
        if (name.contains("mac")) return OS.OSX;
        // SOLARIS is never returned here, so a Solaris or SunOS name gives UNKNOWN; Minecraft's
        // Util maps those names to SOLARIS.
        if (name.contains("linux") || name.contains("unix")) return OS.LINUX;
        return OS.UNKNOWN;
    }

    public enum OS {
        LINUX,
        SOLARIS,
        WINDOWS,
        OSX,
        UNKNOWN;

        /**
         * All four open methods do nothing in this stub, unlike Minecraft, where they hand the
         * target to the platform's opener.
         */
        public void openUri(String uri) {
        }

        public void openUri(URI uri) {
        }

        public void openFile(File file) {
        }

        public void openPath(Path path) {
        }
    }
}
