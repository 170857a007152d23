// Stand-in for Inventory Pets' settings, which can't be had here: the ones this mod reads, at
// plain defaults (pets must eat, nothing disabled, timer factor 1).
package com.inventorypets.config;

public class InventoryPetsConfig {
    public static int petEatTimerFactor = 1;
    public static int cloudFlySpeed = 3;
    public static boolean petsMustEat = true;
    public static boolean disableCloud = false;
    public static boolean disableCloudSound = false;
    public static boolean disableCloudLightning = false;
    public static boolean disableRightClickMachines = false;
    public static boolean disableSpider = false;
    public static boolean disableSaddle = false;
    public static boolean disableFlyingSaddle = false;
    public static boolean disableSquid = false;
    public static boolean disableSquidSpeed = false;
    public static boolean disableOcelot = false;
    public static boolean disableEnderman = false;
    public static boolean disableNetherPortal = false;
    public static boolean disableMagmaCube = false;
    public static boolean disableSponge = false;
}
