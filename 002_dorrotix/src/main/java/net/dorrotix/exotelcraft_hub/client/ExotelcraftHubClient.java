/*
 * Holds the client-side side of the hub: Modrinth API lookups, news-dialog timing and the stored
 * "news seen" setting. Each fetch method builds a path and query, turns them into a URL through
 * modrinthUrl, runs a GET through execute and hands the response body to a parser. News display
 * takes two steps: tryShowNews raises the shouldShowNews flag after a delay, and showNews must be
 * called later to act on that flag. showNews then decides from settings.json, which
 * saveHubSettings writes, whether to open the dialog.
 */
package net.dorrotix.exotelcraft_hub.client;

import com.mojang.realmsclient.client.Request;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.dorrotix.exotelcraft.ConfirmDialogs;
import net.dorrotix.exotelcraft.DialogScreen;
import net.dorrotix.exotelcraft.ErrorInfo;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.platform.Services;
import net.dorrotix.exotelcraft_hub.ExotelcraftHub;
import net.dorrotix.exotelcraft_hub.client.exception.ExotelcraftHubException;
import net.dorrotix.exotelcraft_hub.client.exception.ExotelcraftHubHttpException;
import net.dorrotix.exotelcraft_hub.client.exception.ExotelcraftHubRetryCallException;
import net.dorrotix.exotelcraft_hub.client.mod_browsing.ModrinthFile;
import net.dorrotix.exotelcraft_hub.client.mod_browsing.ModrinthModPaginatedList;
import net.dorrotix.exotelcraft_hub.client.mod_browsing.ModrinthProject;
import net.dorrotix.exotelcraft_hub.utils.ExotelcraftHubJsonUtils;
import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class ExotelcraftHubClient {

    /**
     * Set only by the delayed task in tryShowNews and read by showNews; nothing in this class sets
     * it back to false.
     */
    public static boolean shouldShowNews = false;

    /**
     * A single id shared by every update toast that onUpdateAvailable raises.
     */
    public static final SystemToast.SystemToastId EXOTELCRAFT_UPDATE_AVAILABLE = new SystemToast.SystemToastId();

    /**
     * Set by the constructor as well as by getInstance, so the most recently constructed client is
     * the one getInstance returns.
     */
    static ExotelcraftHubClient instance;

    public ExotelcraftHubClient() {
        instance = this;
    }
    public static void onUpdateAvailable() {
        SystemToast.add(
                Minecraft.getInstance().getToastManager(),
                EXOTELCRAFT_UPDATE_AVAILABLE,
                Component.translatable("gui.hub.update"),
                Component.translatable("gui.hub.exotelcraft_update", ExotelcraftHub.getLatestVersion())
        );
    }

    public static void tryShowNews() {
        // A one-thread scheduler per call. Calling shutdown right after schedule still lets the
        // pending delayed task run, because ScheduledThreadPoolExecutor runs existing delayed
        // tasks after shutdown by default.
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

        Runnable myTask = () -> {
            shouldShowNews = true;
        };

        executor.schedule(myTask, 1, TimeUnit.SECONDS);
        executor.shutdown();
    }

    public ModrinthFile fetchModrinthProjectFiles(String project_id) throws ExotelcraftHubException {
        String path = String.format(Locale.ROOT, "project/%s/version", project_id);
        // Limits results to the current loader, lower-cased, and the running game version, so the
        // chosen file matches this install.
        String query = String.format(Locale.ROOT, "loaders=[\"%s\"]&game_versions=[\"%s\"]", Services.PLATFORM.getPlatformName().toLowerCase(Locale.ROOT), SharedConstants.getCurrentVersion().getName());
        String url = this.modrinthUrl(path, query);
        if (Services.PLATFORM.isDevelopmentEnvironment()) ExotelMod.info(url);
        String response = this.execute(Request.get(url));
        return ModrinthFile.getLatestFile(response);
    }

    public ModrinthProject fetchModrinthProject(String project_id) throws ExotelcraftHubException {
        String path = String.format(Locale.ROOT, "project/%s", project_id);
        String url = this.modrinthUrl(path,null);
        if (Services.PLATFORM.isDevelopmentEnvironment()) ExotelMod.info(url);
        String response = this.execute(Request.get(url));
        return ModrinthProject.parse(response);
    }

    public ModrinthModPaginatedList fetchModrinthMods(int paginate, int count, String query) throws ExotelcraftHubException {
        String path = "search";
        // paginate is passed as the raw item offset, not a page number. For example, paginate 20,
        // count 10 and query "sodium" gives "query=sodium&offset=20&limit=10&facets=..." with the
        // loader category, game version and mod project type as separate facet groups.
        String filters = String.format(Locale.ROOT,"query=%s&offset=%d&limit=%d&facets=[[\"categories:%s\"],[\"versions:%s\"],[\"project_type:mod\"]]",query, paginate, count, Services.PLATFORM.getPlatformName().toLowerCase(Locale.ROOT), SharedConstants.getCurrentVersion().getName());
        String url = this.modrinthUrl(path, filters);
        if (Services.PLATFORM.isDevelopmentEnvironment()) ExotelMod.info(url);
        String response = this.execute(Request.get(url));
        return ModrinthModPaginatedList.parse(response);
    }

    private String modrinthUrl(String path, @Nullable String params) {
        try {
            // The multi-argument URI constructor quotes characters that are illegal in the path or
            // query, and toASCIIString encodes non-ASCII ones. The replaceFirst swaps the
            // scheme-and-host prefix for the exotelcraft.modsApi system property. When that
            // property is unset, "$0" puts back the matched text, so the URL stays on the Modrinth
            // host with path /v2/ followed by path.
            return new URI("https", "api.modrinth.com", "/v2/" + path, params, null).toASCIIString().replaceFirst("^\\w+://[^/]+", System.getProperty("exotelcraft.modsApi", "$0"));
        } catch (URISyntaxException exception) {
            throw new IllegalArgumentException(path, exception);
        }
    }

    private String execute(Request<?> request) throws ExotelcraftHubException {
        try {
            int responseCode = request.responseCode();
            // Codes 503 and 277 are checked before the body is read, and they end in a retry
            // exception that carries the Retry-After seconds.
            if (responseCode == 503 || responseCode == 277) {
                int secondsToBackOff = request.getRetryAfterHeader();
                throw new ExotelcraftHubRetryCallException(secondsToBackOff, responseCode);
            } else {
                String body = request.text();
                if (responseCode >= 200 && responseCode < 300) {
                    return body;
                } else if (responseCode == 401) {
                    String authenticateHeader = request.getHeader("WWW-Authenticate");
                    throw new ExotelcraftHubException(new ErrorInfo.AuthenticationError(authenticateHeader));
                } else {
                    ErrorInfo error = ErrorInfo.fromCode(responseCode, body);
                    throw new ExotelcraftHubException(error);
                }
            }
        } catch (ExotelcraftHubHttpException exception) {
            throw new ExotelcraftHubException(ErrorInfo.CustomError.fromException(exception));
        }
    }

    public static ExotelcraftHubClient getInstance() {
        // Lazily creates the shared client on first use.
        if (instance == null) {
            instance = new ExotelcraftHubClient();
        }
        return instance;
    }

    public static void saveHubSettings(boolean hasSeenCurrentNewsInExotelcraftProtocolVersion) {
        File file = new File(Minecraft.getInstance().gameDirectory.getAbsolutePath(), ".exotelcraft");
        String exotelcraftStuffPath = file.toString();
        HashMap<String,String> jsonObject = new HashMap<>();
        // The key carries the current count, so each value of count has its own entry, and the map
        // written here holds only that one entry.
        jsonObject.put("hasSeenCurrentNewsInExotelcraftProtocolVersion" + ExotelMod.getInstance().count, String.valueOf(hasSeenCurrentNewsInExotelcraftProtocolVersion));
        ExotelcraftHubJsonUtils.saveJsonToFile(jsonObject, exotelcraftStuffPath + "/exotelcraft_hub/", "settings");
    }

    public static void showNews() {
        // Skips all work while another dialog is already open, which keeps news dialogs from
        // stacking.
        if (shouldShowNews && DialogScreen.getCurrent() == null){
            File file = new File(Minecraft.getInstance().gameDirectory.getAbsolutePath(), ".exotelcraft");
            String exotelcraftStuffPath = file.toString();

            // A missing or unreadable settings file counts as "never seen" and falls through to
            // the else branch, which always shows the dialog.
            if (ExotelcraftHubJsonUtils.readJsonFromFile(exotelcraftStuffPath + "/exotelcraft_hub/settings.json") != null) {
                HashMap<String,String> readJsonObject = ExotelcraftHubJsonUtils.readJsonFromFile((exotelcraftStuffPath + "/exotelcraft_hub/settings.json"));

                // Matches only a stored "false". If count has changed, the key is absent, get
                // returns null and the protocol check below decides instead. For example, with
                // count 3, a stored "true" and a latest protocol version of 4, the second branch
                // opens the dialog.
                if (Objects.equals(readJsonObject.get("hasSeenCurrentNewsInExotelcraftProtocolVersion" + ExotelMod.getInstance().count), "false")) {
                    Minecraft.getInstance().setScreen(ConfirmDialogs.createDefaultDialog(Minecraft.getInstance().screen));
                }
                else if (ExotelcraftHub.getLatestProtocolVersion() > ExotelMod.getInstance().count){
                    Minecraft.getInstance().setScreen(ConfirmDialogs.createDefaultDialog(Minecraft.getInstance().screen));
                }
            }
            else Minecraft.getInstance().setScreen(ConfirmDialogs.createDefaultDialog(Minecraft.getInstance().screen));
        }
    }
}
