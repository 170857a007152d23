// Stand-in for Inventory Pets' ProxyHelper, which can't be had here.
package com.inventorypets.helper;

import com.inventorypets.screens.FeedBagScreen;

import net.minecraft.client.Minecraft;

public class ProxyHelper {
    /** Whether the feed bag's screen is open on the client. */
    public static boolean feedBagOpen() {
        return Minecraft.func_71410_x().field_71462_r instanceof FeedBagScreen;
    }
}
