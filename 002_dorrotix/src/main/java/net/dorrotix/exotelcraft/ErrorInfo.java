package net.dorrotix.exotelcraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.realmsclient.util.JsonUtils;

import org.jetbrains.annotations.Nullable;

/**
 * What a failed call to the mods API answered; WrappedErrorException shows it through message().
 */
public interface ErrorInfo {

    String message();

    /**
     * Reads an error answer: the API's JSON ({"error": ..., "description": ...}) when the body has
     * one, else the raw body with the status code.
     */
    static ErrorInfo fromCode(int code, @Nullable String payload) {
        if (payload != null && !payload.isEmpty()) {
            try {
                // parseString throws on text that is not JSON and getAsJsonObject on an array or a
                // plain value; both are RuntimeExceptions caught below.
                JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
                String error = JsonUtils.getStringOr("error", json, null);
                String description = JsonUtils.getStringOr("description", json, null);
                // JSON with neither field, e.g. {"code": 5}, falls through to the raw body.
                if (error != null || description != null) {
                    return new ApiError(code, error, description);
                }
            } catch (RuntimeException ignored) {
                // Not JSON: the raw body is kept below.
            }
        }
        // An empty body becomes null so message() drops the ": " part; e.g. 500 with "" gives
        // "Error 500".
        return new CustomError(code, payload == null || payload.isEmpty() ? null : payload);
    }

    // A 401 answer; the header is the server's WWW-Authenticate value.
    record AuthenticationError(@Nullable String header) implements ErrorInfo {
        @Override
        public String message() {
            return "Authentication error: " + header;
        }
    }

    record ApiError(int code, @Nullable String error, @Nullable String description) implements ErrorInfo {
        @Override
        public String message() {
            // E.g. 404 with error "not_found" and no description gives "Error 404: not_found".
            return "Error " + code + ": " + (error != null ? error : "") + (description != null ? " (" + description + ")" : "");
        }
    }

    record CustomError(int code, @Nullable String payload) implements ErrorInfo {
        // The call could not reach the server.
        public static CustomError fromException(Exception exception) {
            // -1 marks an answer that never arrived, since no HTTP status is negative.
            return new CustomError(-1, "Could not connect: " + exception.getMessage());
        }

        // The server asked to retry later (a 503 or 277 answer with this status code).
        public static CustomError fromCode(int code) {
            return new CustomError(code, "Retry later");
        }

        @Override
        public String message() {
            return "Error " + code + (payload != null ? ": " + payload : "");
        }
    }
}
