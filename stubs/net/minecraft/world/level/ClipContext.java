// Stand-in for Minecraft's ClipContext.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }

    // OUTLINE stops at any block; COLLIDER passes blocks without collision, such as plants and cobwebs.
    boolean stopsAt(BlockState state) {
        return !state.isAir() && (block == Block.OUTLINE || state.getBlock().hasCollision());
    }

    public enum Block {
        OUTLINE, COLLIDER
    }

    public enum Fluid {
        NONE
    }
}
