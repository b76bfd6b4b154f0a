/*
 * Runs one mod download off the client thread, then chains a new download for each dependency that
 * the fetched version lists. run resolves the mod id and target file name from a RealmsServerInfo,
 * fetches the version through ModUpdateService, hands it to PackDownloader.downloadPack, and calls
 * PackDownloader.startDownload for each dependency, so several threads can share one
 * ProgressScreen2. Message texts come from a static table filled once at class load. Four
 * formatting helpers build log lines through StringConcatFactory call sites, which are linked on
 * first use and cached in the Linkage cells together with any linkage failure.
 */
package net.dorrotix.exotelcraft;

import java.io.File;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

class PackDownloadThread
extends Thread {
    /**
     * Static string table indexed 0 to 10, filled by initStrings in the static initializer before
     * any instance exists.
     */
    private static String[] strings;
    /**
     * May be null, so every exit path of run checks it before calling stop; the same screen is
     * also passed on to dependency downloads.
     */
    final ProgressScreen2 progressScreen;
    final RealmsServerInfo server;

    static {
        // The size expression evaluates to 11: the first operand masks down to 0xB and the second
        // to 0, matching the indexes 0 to 10 that initStrings writes.
        strings = new String[-1025285365 & ~-1025285376 | 0xc2e36300 & ~-1025285365];
        initStrings();
    }

    /**
     * The string is the thread name; the server info and screen are kept for run, which reads them
     * on the new thread.
     */
    PackDownloadThread(String string, RealmsServerInfo realmsServerInfo, ProgressScreen2 progressScreen) {
        super(string);
        this.server = realmsServerInfo;
        this.progressScreen = progressScreen;
    }

    /**
     * Each early return stops the progress screen first, so a failed fetch, an empty file name or
     * an already known hash does not leave it open. Otherwise the screen is stopped here only when
     * no dependency download was started; started dependencies receive it instead.
     */
    @Override
    public void run() {
        // The download target is a fixed subfolder of the game directory, named by a table entry.
        String string = Minecraft.getInstance().gameDirectory.getAbsolutePath();
        File file = new File(string, strings[5]);
        Path path = file.toPath();
        // A non-empty type marks an entry whose id and file name come from the mod service lookup;
        // otherwise the name is used as the id and the file name is built from version.
        boolean bl2 = this.server.type != null && !this.server.type.isEmpty();
        String string2 = this.server.name;
        String string3 = null;
        if (bl2) {
            try {
                // A failed or null resolution keeps the plain name as the id, so the fetch below
                // still runs.
                String resolved = ModUpdateService.getInstance().resolveModId(this.server.type);
                if (resolved != null) {
                    string2 = resolved;
                }
            }
            catch (WrappedErrorException wrappedServerException) {
                PackDownloader.logger.warn(strings[6], this.server.region, this.server.name, wrappedServerException.getMessage());
            }
            string3 = this.server.status;
        }
        ValueObjectRealm realmsServerAddress = null;
        try {
            // A failure here ends the run, because without a version there is no URL, hash or
            // dependency list.
            realmsServerAddress = ModUpdateService.getInstance().fetchModVersion(string2);
        }
        catch (WrappedErrorException wrappedServerException) {
            ExotelMod.error(fetchErrorText(wrappedServerException.getMessage()));
            if (this.progressScreen != null) {
                this.progressScreen.stop();
            }
            return;
        }
        // For entries without a type, the file name is formatted from version through the
        // fileNameText call site.
        if (!bl2) {
            string3 = fileNameText(this.server.version);
        }
        // Either path can yield no name (status is null or empty when typed), which is checked
        // before any download.
        if (string3 == null || string3.isEmpty()) {
            PackDownloader.logger.error(strings[2], this.server.region);
            if (this.progressScreen != null) {
                this.progressScreen.stop();
            }
            return;
        }
        // downloadPack records this sha1 after a download, so a hash that is already known means
        // this exact file was fetched before; a toast reports it instead of downloading again.
        if (ModUpdateService.getInstance().isKnownSlug(realmsServerAddress.hashes.sha1)) {
            SystemToast.add(Minecraft.getInstance().getToastManager(), PackDownloader.toastId, Component.translatable(strings[1]), Component.translatable(strings[3], this.server.region));
            if (this.progressScreen != null) {
                this.progressScreen.stop();
            }
            return;
        }
        // Runs synchronously on this thread, so the dependency loop starts only after the main
        // file has been written or the error logged.
        PackDownloader.downloadPack(realmsServerAddress, string3, this.server.region, string2, path, this.progressScreen);
        boolean bl3 = false;
        // Each tag is treated as a dependency id; a failed detail fetch skips only that tag.
        for (String string5 : realmsServerAddress.tags) {
            ExotelMod.info(dependencyText(string5));
            RealmsJsonInfo realmsJsonInfo = null;
            try {
                realmsJsonInfo = ModUpdateService.getInstance().fetchModDetails(string5);
            }
            catch (WrappedErrorException wrappedServerException) {
                ExotelMod.error(dependencyErrorText(string5, wrappedServerException.getMessage()));
                continue;
            }
            // Dependency entries use the details name both as the display region and as the
            // version, from which the new thread builds the file name when no type is found.
            RealmsServerInfo realmsServerAddress2 = new RealmsServerInfo();
            realmsServerAddress2.name = string5;
            realmsServerAddress2.region = realmsJsonInfo.name;
            realmsServerAddress2.version = realmsJsonInfo.name;
            // A known entry supplies type and status, so the new thread takes the resolve path;
            // otherwise both fields get the same table entry as a fallback.
            RealmsServerInfo realmsServerAddress3 = ModUpdateService.getInstance().findModEntry(string5);
            if (realmsServerAddress3 != null) {
                realmsServerAddress2.type = realmsServerAddress3.type;
                realmsServerAddress2.status = realmsServerAddress3.status;
            } else {
                realmsServerAddress2.type = strings[4];
                realmsServerAddress2.status = strings[4];
            }
            // Starts another PackDownloadThread, which repeats this whole flow for the dependency,
            // including its own dependencies.
            PackDownloader.startDownload(realmsServerAddress2, this.progressScreen);
            bl3 = true;
        }
        if (!bl3 && this.progressScreen != null) {
            this.progressScreen.stop();
        }
    }

    /**
     * Bootstrap for a concat call site with recipe string2 and one constant, table entry 10; any
     * failure is rethrown unchanged through rethrow.
     */
    private static CallSite bootstrapConcat3(MethodHandles.Lookup callSite, String string, MethodType methodType, String string2) {
        try {
            Object[] objectArray = new Object[1];
            objectArray[0] = strings[10];
            return StringConcatFactory.makeConcatWithConstants(callSite, string, methodType, string2, objectArray);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same as bootstrapConcat3, but with table entry 0 as the constant.
     */
    private static CallSite bootstrapConcat1(MethodHandles.Lookup callSite, String string, MethodType methodType, String string2) {
        try {
            Object[] objectArray = new Object[1];
            objectArray[0] = strings[0];
            return StringConcatFactory.makeConcatWithConstants(callSite, string, methodType, string2, objectArray);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Decodes one string table entry in place.
    private static String decryptString(char[] chars, long l2, int n2) {
        // Each character is XORed with a rolling key n4, which is mixed from the int seed, the
        // long seed and the index.
        int n4 = (744482121 ^ -902324778) ^ n2;
        for (int n3 = 0; n3 < chars.length; ++n3) {
            int n6 = n4 ^ (int) l2 ^ ~n3;
            int n7 = n2 - n3 * chars.length;
            n4 = n3 + (~((n6 ^ n7) - 1) * n2 & ~n3);
            chars[n3] = (char) (chars[n3] ^ n4);
            // n5 equals the index modulo 256, since (255 | x) - x is 255 & ~x for x = ~n3; for
            // index 3 this gives 3.
            int n5 = (255 | ~n3) - ~n3;
            // These two lines rotate n2 left by n5 bits: the right shift by -n5 brings back the
            // bits pushed out by the left shift, and at n5 = 0 n2 stays unchanged.
            int n8 = n2 >>> -n5;
            n2 = n8 + (n2 << n5 & ~n8);
            l2 ^= (long) n5;
        }
        // chars is modified in place and is also returned as a new String.
        return new String(chars);
    }

    /**
     * Bootstrap with two constants, table entries 7 and 8, for a recipe with two constant slots.
     */
    private static CallSite bootstrapConcat2(MethodHandles.Lookup callSite, String string, MethodType methodType, String string2) {
        try {
            Object[] objectArray = new Object[2];
            objectArray[0] = strings[7];
            objectArray[1] = strings[8];
            return StringConcatFactory.makeConcatWithConstants(callSite, string, methodType, string2, objectArray);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bootstrap with table entry 9 as its single constant.
     */
    private static CallSite bootstrapConcat0(MethodHandles.Lookup callSite, String string, MethodType methodType, String string2) {
        try {
            Object[] objectArray = new Object[1];
            objectArray[0] = strings[9];
            return StringConcatFactory.makeConcatWithConstants(callSite, string, methodType, string2, objectArray);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Fills the string table with the decoded entries.
    private static void initStrings() {
        // Each entry is decoded from its own long and int seeds, given as XOR pairs; indexes 0 to
        // 10 fill the table exactly.
        strings[0] = decryptString("".toCharArray(), 0x83ab6e2265e34dfbL ^ 0x83ab6e2265e30a05L, -1975686450 ^ -1297638986);
        strings[1] = decryptString("".toCharArray(), 0x8e039f6bcb3650dfL ^ 0x8e039f6bcb365b23L, -2068872900 ^ 0xdfc38d27);
        strings[2] = decryptString("".toCharArray(), 0xce06a793e14007c3L ^ 0xce06a793e1412a8aL, -408194396 ^ 0xe287066);
        strings[3] = decryptString("".toCharArray(), 0xe4b4166870389933L ^ 0xe4b41668703870e5L, -1469025060 ^ 0xfdabfb4e);
        strings[4] = decryptString("".toCharArray(), 0x19b3d675ddcadd57L ^ 0x19b3d675ddca7a2aL, 1134066114 ^ 0xa499d13d);
        strings[5] = decryptString("".toCharArray(), 0xb2f54491e9a8e9b2L ^ 0xb2f54491e9a9e90aL, -1509867746 ^ 0x393f6fb7);
        strings[6] = decryptString("".toCharArray(), 0x7b082882c989d12cL ^ 0x7b082882c988d17aL, 1929023740 ^ 0x9b32c01b);
        strings[7] = decryptString("".toCharArray(), 0x4cb60b2bb04b3887L ^ 0x4cb60b2bb04a7ad4L, 1270580930 ^ 54048530);
        strings[8] = decryptString("".toCharArray(), 0xf3e8fcc13f48f19eL ^ 0xf3e8fcc13f48fc85L, -306648331 ^ -629488821);
        strings[9] = decryptString("".toCharArray(), 0x572992be346b4a00L ^ 0x572992be346a16bbL, -858634497 ^ 0x8f7149ad);
        strings[10] = decryptString("".toCharArray(), 0x331b74bf374f15b8L ^ 0x331b74bf374e22ccL, 697782354 ^ 0x7a71d2f4);
    }

    /**
     * Throws any Throwable, checked or not, without declaring it, because T is inferred as
     * RuntimeException at the call site. The return type lets callers write throw rethrow(t), so
     * the compiler sees every path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Formats a fetch error message for ExotelMod.error. Cell 0 caches the linked call site and
     * cell 1 the bootstrap handle; a LinkageError during linking is cached too, so every later
     * call rethrows it from get.
     */
    private static String fetchErrorText(String value) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.link(decodeHandle0(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact (String)String type; Linkage.link has already checked
            // the target against it.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown) {
            // Lets the target's own exceptions through unwrapped.
            throw Linkage.passThrough(thrown);
        }
    }

    /**
     * Looks up a static method of this class with the bootstrap signature once and caches it in
     * cell 1; a reflective failure is turned into the matching LinkageError by Linkage.failure and
     * cached.
     */
    private static MethodHandle decodeHandle0() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(PackDownloadThread.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The (Lookup, String, MethodType, String) to CallSite signature shared by the bootstrapConcat
     * methods.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringToStringType() {
        Class<?>[] parameters = new Class<?>[]{String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Same pattern as fetchErrorText, on cells 2 and 3; run uses the result as the file name
     * passed to downloadPack.
     */
    private static String fileNameText(String value) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.link(decodeHandle1(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown) {
            throw Linkage.passThrough(thrown);
        }
    }

    private static MethodHandle decodeHandle1() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(PackDownloadThread.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Same pattern on cells 4 and 5; formats the log line for one dependency id.
     */
    private static String dependencyText(String value) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.link(decodeHandle2(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown) {
            throw Linkage.passThrough(thrown);
        }
    }

    private static MethodHandle decodeHandle2() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, MethodHandles.lookup().findStatic(PackDownloadThread.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(5, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Two-argument variant on cells 6 and 7, using the (String, String)String type; formats a
     * dependency id together with the fetch error message.
     */
    private static String dependencyErrorText(String value, String message) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.link(decodeHandle3(), MethodHandles.lookup(), "", twoStringsType(), ""), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value, message);
        }
        catch (Throwable thrown) {
            throw Linkage.passThrough(thrown);
        }
    }

    private static MethodHandle decodeHandle3() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, MethodHandles.lookup().findStatic(PackDownloadThread.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(7, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Call type for dependencyErrorText; the linked target must match it exactly.
     */
    private static MethodType twoStringsType() {
        Class<?>[] parameters = new Class<?>[]{String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    // Lazily linked call sites and bootstrap handles, cached per cell.
    private static final class Linkage {
        /**
         * Eight cells, two per formatting helper: the even index holds the call site and the odd
         * index the bootstrap handle. Each cell is written at most once.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(8);
        /**
         * get returns this value only when error is null.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        /**
         * Only the first store into an empty cell takes effect; returning the cell's content
         * instead of the new object gives racing threads the same linkage.
         */
        static Linkage keep(int n2, Object object, LinkageError linkageError) {
            cells.compareAndSet(n2, null, new Linkage(object, linkageError));
            return cells.get(n2);
        }

        /**
         * A cached failure is rethrown on every call, so a helper that failed to link fails the
         * same way each time.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Calls the bootstrap handle with (lookup, name, type, recipe) and checks that the result
         * is a CallSite whose target type equals the requested type at argument index 2. Errors
         * pass unchanged; other throwables, including the ClassCastException and
         * WrongMethodTypeException thrown here, are wrapped in BootstrapMethodError.
         */
        static Object link(MethodHandle linked, Object ... object) {
            try {
                Object object2 = linked.invokeWithArguments(object);
                if (!(object2 instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)object2).getTarget().type().equals(object[2])) {
                    throw new WrongMethodTypeException();
                }
                return object2;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Constant variant: requires a handle with at least two parameters whose first is a
         * Lookup, and converts its result to the Class at argument index 2 through an identity
         * handle. Failures are wrapped as in link.
         */
        static Object linkConstant(MethodHandle linked, Object ... object) {
            try {
                if (linked.type().parameterCount() < 2 || linked.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)object[2]).invoke(linked.invokeWithArguments(object));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Maps a reflective failure to a LinkageError. A LinkageError cause is returned as is;
         * otherwise IllegalAccessException, NoSuchMethodException and NoSuchFieldException become
         * the matching errors, and anything else becomes an IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException failure) {
            if (failure.getCause() instanceof LinkageError) {
                return (LinkageError)failure.getCause();
            }
            IncompatibleClassChangeError incompatibleClassChangeError = new IncompatibleClassChangeError(failure.getMessage());
            if (failure instanceof IllegalAccessException) {
                incompatibleClassChangeError = new IllegalAccessError(failure.getMessage());
            }
            if (failure instanceof NoSuchMethodException) {
                incompatibleClassChangeError = new NoSuchMethodError(failure.getMessage());
            }
            if (failure instanceof NoSuchFieldException) {
                incompatibleClassChangeError = new NoSuchFieldError(failure.getMessage());
            }
            // Chains the underlying cause when there is one, else the reflective exception itself.
            incompatibleClassChangeError.initCause(failure.getCause() == null ? failure : failure.getCause());
            return incompatibleClassChangeError;
        }

        /**
         * The same unchecked rethrow as the outer rethrow, used by the cell-based helpers.
         */
        static <T extends Throwable> RuntimeException passThrough(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
