// Stand-in for Inventory Pets' feed bag screen, which can't be had here.
package com.inventorypets.screens;

import net.minecraft.client.gui.screen.Screen;

public class FeedBagScreen extends Screen {
}
