// Stand-in for Minecraft's Request: only the members this mod uses.
package com.mojang.realmsclient.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/** A plain HTTP GET: the connection opens on the first read of the answer; a failed connection throws UncheckedIOException. */
public abstract class Request<T extends Request<T>> {
    private final String url;
    private HttpURLConnection connection;

    protected Request(String url) { this.url = url; }

    public static Get get(String url) { return new Get(url); }

    private HttpURLConnection connection() {
        try {
            if (this.connection == null) {
                this.connection = (HttpURLConnection) URI.create(this.url).toURL().openConnection();
                this.connection.setConnectTimeout(5000);
                this.connection.setReadTimeout(60000);
            }
            return this.connection;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int responseCode() {
        try {
            return connection().getResponseCode();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String text() {
        try {
            HttpURLConnection connection = connection();
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) return "";
            try (in) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getHeader(String header) { return connection().getHeaderField(header); }

    // Seconds from the Retry-After header; -1 when it is absent or not a number.
    public int getRetryAfterHeader() {
        try {
            return Integer.parseInt(getHeader("Retry-After"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static class Get extends Request<Get> {
        public Get(String url) { super(url); }
    }
}
