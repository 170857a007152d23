// Stand-in for Forge's Dist, which can't be had here: the client or the dedicated server.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
