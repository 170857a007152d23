// Stand-in for Inventory Pets' key handler, which can't be had here: whether the pet-namer key
// was pressed.
package com.inventorypets.events;

public class IPKeyHandler {
    public static boolean nflag = false;
}
