// Stand-in for Minecraft's Request: only the members this mod uses.
package com.mojang.realmsclient.client;

public class Request<T extends Request<T>> {
    private final String url;

    private Request(String url) { this.url = url; }

    public static Request<?> get(String url) { return new Request<>(url); }

    public int responseCode() { return 0; }
    public String text() { return ""; }
    public String getHeader(String header) { return null; }
    public int getRetryAfterHeader() { return 0; }
}
