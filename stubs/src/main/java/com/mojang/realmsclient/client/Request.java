// Stand-in for Minecraft's Request: only the members this mod uses.
package com.mojang.realmsclient.client;

public class Request<T> {
}
