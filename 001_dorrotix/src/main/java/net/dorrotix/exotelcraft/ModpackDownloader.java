package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

public final class ModpackDownloader {
    static final Logger LOGGER = LogUtils.getLogger();
    public static final SystemToast.SystemToastId TOAST_ID = new SystemToast.SystemToastId();

    private static String[] strings;
    private static void initStrings(){strings = new String[0x9];loadStrings(); }
    static {
        initStrings();
    }

    public static void startDownload(RealmsRemoteConfig remoteConfig, ProgressScreen2 modpackDownloadScreen) {
        if(modpackDownloadScreen != null) {
            Minecraft.getInstance().gui.setScreen(modpackDownloadScreen);
        }

        new Thread(strings[0x0]) {
            static private String[] strings;
            static {
                initStrings();
            }

            public final void run() {
                final Path modpackFolder = new File(Minecraft.getInstance().gameDirectory.getAbsolutePath(), strings[0x0]).toPath();
                final boolean featuredServer = remoteConfig.motd != null && !remoteConfig.motd.isEmpty();

                String modpackName = remoteConfig.title;
                String modpackVersion = null;

                if(featuredServer) {
                    try {
                        String result = ModUpdateChecker.getInstance().getVersionNumber(remoteConfig.motd);

                        if(result != null) {
                            modpackName = result;
                        }
                    } catch(ErrorMessageException errorMessageException) {
                        LOGGER.warn(strings[0x1], remoteConfig.ownerName, remoteConfig.title, errorMessageException.getMessage());
                    }

                    modpackVersion = remoteConfig.version;
                }

                ValueObjectRealm modpackObj = null;

                try {
                    modpackObj = ModUpdateChecker.getInstance().fetchProjectVersion(modpackName);
                } catch(ErrorMessageException errorMessageException) {
                    ExotelMod.info("" + errorMessageException.getMessage());

                    if(modpackDownloadScreen != null) {
                        modpackDownloadScreen.stop();
                    }

                    return;
                }

                if(!featuredServer) {
                    modpackVersion = remoteConfig.subtitle + "";
                }

                if(modpackVersion == null || modpackVersion.isEmpty()) {
                    LOGGER.error(strings[0x2], remoteConfig.ownerName);

                    if(modpackDownloadScreen != null) {
                        modpackDownloadScreen.stop();
                    }

                    return;
                } else {
                    if(ModUpdateChecker.getInstance().isUpdated(modpackObj.hashes.sha1)) {
                        SystemToast.add(Minecraft.getInstance().gui.toastManager(), TOAST_ID, Component.translatable(strings[0x3]), Component.translatable(strings[0x4], remoteConfig.ownerName));

                        if(modpackDownloadScreen != null){
                            modpackDownloadScreen.stop();
                        }

                        return;
                    } else {
                        ModpackDownloader.downloadFile(modpackObj, modpackVersion, remoteConfig.ownerName, modpackName, modpackFolder, modpackDownloadScreen);
                    }
                }

                int modsToDownload = 0;

                for(String mod : modpackObj.tags) {
                    ExotelMod.logIfEnabled(""+ mod);

                    RealmsJsonInfo modDetails = null;

                    try {
                        modDetails = ModUpdateChecker.getInstance().fetchProject(mod);
                    } catch(ErrorMessageException errorMessageException) {
                        ExotelMod.info("" + mod + "" + errorMessageException.getMessage());

                        continue;
                    }

                    RealmsRemoteConfig modConfig = new RealmsRemoteConfig();
                    modConfig.title = mod;
                    modConfig.ownerName = modDetails.name;
                    modConfig.subtitle = modDetails.name;

                    RealmsRemoteConfig localModVersion = ModUpdateChecker.getInstance().findLocalMod(mod);

                    if(localModVersion != null) {
                        modConfig.motd = localModVersion.motd;
                        modConfig.version = localModVersion.version;
                    } else {
                        modConfig.motd = "";
                        modConfig.version = "";
                    }

                    startDownload(modConfig, modpackDownloadScreen);

                    modsToDownload++;
                }

                if(modsToDownload == 0 && modpackDownloadScreen != null) {
                    modpackDownloadScreen.stop();
                }
            }

            // Decodes an obfuscated string constant.
            private static String decryptString(final char[] arrc, long l, final int n) {
                int n2 = n;
                for(int i = 0; i < arrc.length; ++i) {
                    arrc[i] ^= n2 ^ (int) l ^ ~i;
                    n2 = Integer.rotateLeft(n2, 3) ^ i * 1850440538;
                    l ^= i;
                }
                return new String(arrc);
            }
            private static void loadStrings() {
                strings[0x0] = decryptString("".toCharArray(), 0xB1109A1A80B606D8L ^ 0x4A8CB6BA077F3F90L, -927037243);
                strings[0x1] = decryptString("".toCharArray(), 0x51448B85C6225FB5L ^ 0x5C0931F343A3665EL, -1359468434);
                strings[0x2] = decryptString("".toCharArray(), 0xE20B35470915C9DL ^ 0xB8D95E1CE576557CL, -848539101);
                strings[0x3] = decryptString("".toCharArray(), 0xEDB36D8884BB823L ^ 0x755DB67177E91421L, -545397500);
                strings[0x4] = decryptString("".toCharArray(), 0x33F8EF93C7F8784EL ^ 0x6D7FBCA4B6845179L, 488730870);
            }
            private static void initStrings(){strings = new String[0x5];loadStrings(); }
        }.start();
    }

    static void downloadFile(ValueObjectRealm modpackObj, String modpackVersion, String modpackOwner, String modpackName, Path modpackFolder, ProgressScreen2 modpackDownloadScreen) {
        try {
            Path basePath = modpackFolder.toAbsolutePath().normalize();
            Path filePath = basePath.resolve(modpackVersion).normalize();

            if(!filePath.startsWith(basePath) || filePath.equals(basePath)) {
                throw new IOException("File name is outside the modpack folder: " + modpackVersion);
            }

            boolean fileExists = Files.exists(filePath);

            Minecraft.getInstance().execute(() -> {
                SystemToast.add(Minecraft.getInstance().gui.toastManager(), TOAST_ID, Component.translatable(strings[0x7], modpackOwner), Component.translatable(strings[0x8]));
            });

            URL url = new URL(modpackObj.version);

            InputStream inputStream = url.openStream();

            if(modpackDownloadScreen != null) {
                modpackDownloadScreen.setSubtitle(Component.translatable(strings[0x1], modpackOwner));

                try {
                    int totalBytes = url.openConnection().getContentLength();

                    try(OutputStream out = Files.newOutputStream(filePath, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                        byte[] buffer = new byte[8192];
                        long totalRead = 0;

                        int bytesAmount;

                        while((bytesAmount = inputStream.read(buffer)) != -1) {
                            out.write(buffer, 0, bytesAmount);
                            totalRead += bytesAmount;

                            int percentTmp;

                            if(totalBytes > 0) {
                                percentTmp = (int)((totalRead * 100L) / (long) totalBytes);
                            } else {
                                percentTmp = 0;
                            }

                            double MBRead = (double) totalRead / Double.longBitsToDouble(0x4130000000000000L);
                            double TotalMB = (double) totalBytes / Double.longBitsToDouble(0x4130000000000000L);
                            TotalMB = (double) Math.round(TotalMB * Double.longBitsToDouble(0x4059000000000000L)) / Double.longBitsToDouble(0x4059000000000000L);
                            MBRead = (double) Math.round(MBRead * Double.longBitsToDouble(0x4059000000000000L)) / Double.longBitsToDouble(0x4059000000000000L);

                            modpackDownloadScreen.progressStart(Component.translatable(strings[0x2], MBRead, TotalMB));
                            modpackDownloadScreen.progressStagePercentage(percentTmp);
                        }
                    }
                } catch(IOException ioexception) {
                    LOGGER.error(strings[0x3], modpackOwner, ioexception.getMessage());
                } finally {
                    inputStream.close();
                }
            } else {
                Files.copy(inputStream, filePath, StandardCopyOption.REPLACE_EXISTING);

                inputStream.close();
            }

            if(!ModUpdateChecker.getInstance().isUpdated(modpackObj.hashes.sha1)) {
                ModUpdateChecker.getInstance().localHashes.add(modpackObj.hashes.sha1);

                if(!ModUpdateChecker.getInstance().isChecked(modpackName)) {
                    ModUpdateChecker.getInstance().checkedHashes.add(modpackName);
                }
            }

            Minecraft.getInstance().execute(() -> {
                SystemToast.add(Minecraft.getInstance().gui.toastManager(), TOAST_ID, Component.translatable(strings[0x5], modpackOwner), Component.translatable(strings[0x6], modpackObj.subtitle));

                Screen parentScreen = Minecraft.getInstance().gui.screen();

                if(modpackDownloadScreen != null && modpackDownloadScreen.getParent() != null) {
                    parentScreen = modpackDownloadScreen.getParent();
                }

                if(fileExists){
                    Minecraft.getInstance().gui.setScreen(ConfirmDialogs.createWarningDialog(parentScreen));
                } else {
                    Minecraft.getInstance().gui.setScreen(ConfirmDialogs.createQuitDialog(parentScreen));
                }
            });
        } catch(IOException e) {
            LOGGER.error(strings[0x4], modpackOwner, e.getMessage());
        }
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(final char[] arrc, long l, final int n) {
        int n2 = n;
        for(int i = 0; i < arrc.length; ++i) {
            arrc[i] ^= n2 ^ (int) l ^ ~i;
            n2 = Integer.rotateLeft(n2, 3) ^ i * 1850440538;
            l ^= i;
        }
        return new String(arrc);
    }
    private static void loadStrings() {
        strings[0x0] = decryptString("".toCharArray(), 0xF23032E92B74A272L ^ 0xFC2955B7D6E072C3L, -802183279);
        strings[0x1] = decryptString("".toCharArray(), 0x9081ADD520568ECFL ^ 0x71DE508A49AA1481L, -168390425);
        strings[0x2] = decryptString("".toCharArray(), 0xD3E8F50283E221A2L ^ 0x7047C6D599512021L, 537009711);
        strings[0x3] = decryptString("".toCharArray(), 0x7075979750B7BBEBL ^ 0x2F846301432778D0L, -1534110691);
        strings[0x4] = decryptString("".toCharArray(), 0x95370BC8C97DAACAL ^ 0x337307C694E80BBFL, 1562840932);
        strings[0x5] = decryptString("".toCharArray(), 0xE618C012087F596CL ^ 0xB71A80ACFC6FAD42L, -1982101621);
        strings[0x6] = decryptString("".toCharArray(), 0x42777E41148743E8L ^ 0xDEDE86B9C29E8FF5L, -558588975);
        strings[0x7] = decryptString("".toCharArray(), 0xFF49FC4B9185D3C8L ^ 0xB880415543B90DAFL, -1158390797);
        strings[0x8] = decryptString("".toCharArray(), 0xE7BF16DADA193C50L ^ 0xE966221012EA27D5L, -734409085);
    }
}
