package com.cyvenia.cyvenia.smash;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A smash's reach in blocks and its arc in degrees either side of the look vector. */
public record SmashHitbox(double reach, double arcDegrees) {
    public static final SmashHitbox PICKAXE = new SmashHitbox(4.5D, 30.0D);
    public static final SmashHitbox AXE = new SmashHitbox(3.5D, 50.0D);
    public static final SmashHitbox SWORD = new SmashHitbox(4.0D, 70.0D);
    public static final SmashHitbox HOE = new SmashHitbox(3.5D, 45.0D);
    /** Used only as a sphere around the player, so the arc covers every direction. */
    public static final SmashHitbox HOE_LUCK = new SmashHitbox(8.0D, 180.0D);

    /** The centre of the entity's box must lie within reach plus half its width, and inside the arc. */
    public boolean isInArc(Vec3 eye, Vec3 look, Entity entity) {
        Vec3 toTarget = entity.getBoundingBox().getCenter().subtract(eye);
        double distance = toTarget.length();
        if (distance > reach + entity.getBbWidth() / 2.0D) {
            return false;
        }
        // A target at the eye itself is always inside.
        if (distance < 1.0E-4D) {
            return true;
        }
        double cos = toTarget.scale(1.0D / distance).dot(look.normalize());
        return cos >= Math.cos(Math.toRadians(arcDegrees));
    }

    public boolean isInSphere(Vec3 center, Entity entity) {
        return entity.getBoundingBox().getCenter().distanceTo(center) <= reach;
    }
}
