/*
 * Writes a downloaded mod file into a target folder and starts download threads. startDownload
 * shows the given progress screen and hands the entry to a PackDownloadThread. That thread calls
 * downloadPack, which streams the file from the version URL, records its sha1 and id in
 * ModUpdateService, and then shows a completion toast and a quit dialog. Toasts and screen changes
 * are posted through Minecraft.execute because downloadPack runs on the worker thread.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

public class PackDownloader {
    private static String[] strings;
    /**
     * Shared with PackDownloadThread for its warnings and errors.
     */
    static final Logger logger;
    /**
     * Toast id shared by every toast that both classes raise.
     */
    public static final SystemToast.SystemToastId toastId;

    /**
     * string is the file name, string2 the display name for toasts and logs, string3 the mod id,
     * and path the target folder. An IOException outside the progress copy is logged and ends the
     * method before the hash is recorded.
     */
    static void downloadPack(ValueObjectRealm realmsServerAddress, String string, String string2, String string3, Path path, ProgressScreen2 screen2) {
        try {
            Path base = path.toAbsolutePath().normalize();
            Path path2 = base.resolve(string).normalize();
            // Rejects names that leave the folder or name the folder itself: with base /game/mods,
            // "../x.jar" normalizes to /game/x.jar and fails, and so does ".".
            if (!path2.startsWith(base) || path2.equals(base)) {
                throw new IOException("File name resolves outside the target folder: " + string);
            }
            // Checked before writing; it picks which quit dialog is shown at the end.
            boolean bl2 = Files.exists(path2, new LinkOption[0]);
            Minecraft.getInstance().execute(() -> SystemToast.add(Minecraft.getInstance().getToastManager(), toastId, Component.translatable(strings[8], string2), Component.translatable(strings[7])));
            URL uRL = new URL(realmsServerAddress.version);
            InputStream iS = uRL.openStream();
            if (screen2 != null) {
                screen2.setSubtitle(Component.translatable(strings[3], string2));
                try {
                    // The length comes from a second connection and is -1 when unknown, which
                    // gives 0 percent below.
                    int iN = uRL.openConnection().getContentLength();
                    try (OutputStream oS = Files.newOutputStream(path2, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)){
                        byte[] byArray = new byte[8192];
                        long lN = 0L;
                        int iN2 = 0;
                        while ((iN2 = iS.read(byArray)) != -1) {
                            oS.write(byArray, 0, iN2);
                            lN += (long)iN2;
                            // Example: 4194304 of 8388608 bytes gives 50 percent and 4.0 of 8.0
                            // MB.
                            int iN3 = iN > 0 ? (int)(lN * 100L / (long)iN) : 0;
                            // sizes in megabytes, rounded to two decimals
                            double dN = (double) lN / 1048576.0;
                            double dN2 = (double) iN / 1048576.0;
                            dN = (double)Math.round(dN * 100.0) / 100.0;
                            dN2 = (double)Math.round(dN2 * 100.0) / 100.0;
                            screen2.progressStart(Component.translatable(strings[4], dN, dN2));
                            screen2.progressStagePercentage(iN3);
                        }
                    }
                }
                catch (IOException iOException) {
                    // A failure while copying is logged here, and the steps after the stream still
                    // run.
                    logger.error(strings[2], string2, iOException.getMessage());
                }
                finally {
                    iS.close();
                }
            } else {
                // Without a screen, the whole stream is copied at once, replacing any existing
                // file.
                Files.copy(iS, path2, StandardCopyOption.REPLACE_EXISTING);
                iS.close();
            }
            // The id is stored only alongside a new hash, and never twice.
            if (!ModUpdateService.getInstance().isKnownSlug(realmsServerAddress.hashes.sha1)) {
                ModUpdateService.getInstance().knownSlugs.add(realmsServerAddress.hashes.sha1);
                if (!ModUpdateService.getInstance().isKnownId(string3)) {
                    ModUpdateService.getInstance().knownIds.add(string3);
                }
            }
            Minecraft.getInstance().execute(() -> {
                SystemToast.add(Minecraft.getInstance().getToastManager(), toastId, Component.translatable(strings[5], string2), Component.translatable(strings[6], realmsServerAddress.subtitle));
                Screen parent = Minecraft.getInstance().screen;
                // The dialog returns to the progress screen's parent when it has one, else to the
                // current screen.
                if (screen2 != null && screen2.getParent() != null) {
                    parent = screen2.getParent();
                }
                if (bl2) {
                    Minecraft.getInstance().setScreen(DialogScreens.createQuitConfirmDialog(parent));
                } else {
                    Minecraft.getInstance().setScreen(DialogScreens.createQuitWarningDialog(parent));
                }
            });
        }
        catch (IOException iOException) {
            logger.error(strings[1], string2, iOException.getMessage());
        }
    }

    /**
     * Shows the screen first, then starts the thread, named by table entry 0, which does all the
     * fetching and writing.
     */
    public static void startDownload(RealmsServerInfo realmsServer, ProgressScreen2 progressScreen) {
        if (progressScreen != null) {
            Minecraft.getInstance().setScreen(progressScreen);
        }
        new PackDownloadThread(strings[0], realmsServer, progressScreen).start();
    }

    // Fills the string table with the decoded entries.
    private static void initStrings() {
        String[] stringArray = strings;
        stringArray[0] = decryptString("".toCharArray(), 0x1872e0c39c73118cL ^ 0x1872e0c39c72620aL, 1513809947 ^ 0x9b906c5a);
        stringArray[1] = decryptString("".toCharArray(), 0x928a6dff7bb1db6dL ^ 0x928a6dff7bb0edfcL, -845916059 ^ -483640943);
        stringArray[2] = decryptString("".toCharArray(), 0x950fca1ebefd5414L ^ 0x950fca1ebefdebc7L, -525958925 ^ -19121307);
        stringArray[3] = decryptString("".toCharArray(), 0x79ea0c23afc8af11L ^ 0x79ea0c23afc92cb9L, 882061720 ^ 0x3b8d6b9b);
        stringArray[4] = decryptString("".toCharArray(), 0x76903084759c2967L ^ 0x76903084759cebd6L, -1499906693 ^ 0xfbca387);
        stringArray[5] = decryptString("".toCharArray(), 0xd1e06ebd457852e2L ^ 0xd1e06ebd4578b016L, -418977291 ^ 0xbf531a50);
        stringArray[6] = decryptString("".toCharArray(), 0x49a052dfe3989954L ^ 0x49a052dfe398b0e0L, 1782360102 ^ 0x1d2704f7);
        stringArray[7] = decryptString("".toCharArray(), 0xdc487f3e531992d1L ^ 0xdc487f3e5318d02bL, -584636938 ^ 0x2b5aaf7e);
        stringArray[8] = decryptString("".toCharArray(), 0x2d0a30bfb64a0b24L ^ 0x2d0a30bfb64afe1bL, 669658666 ^ 0x97e1f9b3);
    }

    // Decodes one string table entry in place.
    private static String decryptString(char[] chars, long l2, int n2) {
        // Same keyed XOR scheme as in PackDownloadThread, with a different initial key constant.
        int n4 = (-1818289656 ^ 0x5f7a72bd) ^ n2;
        for (int n3 = 0; n3 < chars.length; ++n3) {
            int n6 = n4 ^ (int) l2 ^ ~n3;
            int n7 = n2 - n3 * chars.length;
            n4 = n3 + (~((n6 ^ n7) - 1) * n2 & ~n3);
            chars[n3] = (char) (chars[n3] ^ n4);
            int n5 = (255 | ~n3) - ~n3;
            int n8 = n2 >>> -n5;
            n2 = n8 + (n2 << n5 & ~n8);
            l2 ^= (long) n5;
        }
        return new String(chars);
    }

    static {
        // The table is filled before logger and toastId are set; its nine slots match the indexes
        // 0 to 8 that initStrings writes.
        strings = new String[9];
        PackDownloader.initStrings();
        logger = LogUtils.getLogger();
        toastId = new SystemToast.SystemToastId();
    }
}
