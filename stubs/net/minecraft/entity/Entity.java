// Stand-in for Minecraft's Entity, which can't be had here: position (with the previous tick's),
// motion, facing, the flags the game sets while moving, riding and burning. Nothing here runs
// physics: the host sets the flags, and an entity moves only where it is told to.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
    /** Position at the start of this tick. */
    public double field_70142_S, field_70137_T, field_70136_U;
    private double posX, posY, posZ;
    private Vector3d motion = new Vector3d(0, 0, 0);
    /** Yaw in degrees: 0 looks along +z, 90 along -x. */
    public float field_70177_z;
    public float field_70143_R;
    /** Collided horizontally, collided vertically, airborne. */
    public boolean field_70123_F, field_70124_G, field_70160_al;
    public boolean crouching;
    public boolean burning;
    private Entity mount;
    private boolean removed;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    public void func_70107_b(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public void func_226286_f_(double x, double y, double z) {
        func_70107_b(x, y, z);
    }

    public void func_70634_a(double x, double y, double z) {
        func_70107_b(x, y, z);
    }

    /** Starts a tick: the current position becomes the previous tick's. */
    public void startTick() {
        field_70142_S = posX;
        field_70137_T = posY;
        field_70136_U = posZ;
    }

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void func_213293_j(double x, double y, double z) {
        motion = new Vector3d(x, y, z);
    }

    public void func_213315_a(MoverType type, Vector3d by) {
        func_70107_b(posX + by.field_72450_a, posY + by.field_72448_b, posZ + by.field_72449_c);
    }

    public Vector3d func_70040_Z() {
        double yaw = Math.toRadians(field_70177_z);
        return new Vector3d(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos(MathHelper.func_76128_c(posX), MathHelper.func_76128_c(posY), MathHelper.func_76128_c(posZ));
    }

    public boolean func_70090_H() {
        return field_70170_p.func_180495_p(func_233580_cy_()).func_177230_c().getRegistryName().toString().equals("minecraft:water");
    }

    /** Whether the eyes, 1.62 above the feet, are inside a solid block. */
    public boolean func_70094_T() {
        BlockPos eyes = new BlockPos(MathHelper.func_76128_c(posX), MathHelper.func_76128_c(posY + 1.62), MathHelper.func_76128_c(posZ));
        return field_70170_p.func_180495_p(eyes).func_177230_c().isSolid();
    }

    public boolean func_213453_ef() {
        return crouching;
    }

    public boolean func_184218_aH() {
        return mount != null;
    }

    public Entity func_184187_bx() {
        return mount;
    }

    public void startRiding(Entity mount) {
        this.mount = mount;
    }

    public void func_184210_p() {
        mount = null;
    }

    public boolean func_70027_ad() {
        return burning;
    }

    public void func_70066_B() {
        burning = false;
    }

    public boolean func_70089_S() {
        return !removed;
    }

    public void func_70106_y() {
        removed = true;
        field_70170_p.removeEntity(this);
    }
}
