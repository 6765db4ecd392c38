// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Type type;
    private final BlockPos pos;
    private final Direction direction;

    /**
     * Holds no hit location vector, unlike Minecraft's.
     */
    public BlockHitResult(Type type, BlockPos pos, Direction direction) {
        this.type = type;
        this.pos = pos;
        this.direction = direction;
    }

    @Override
    public Type getType() { return type; }
    public BlockPos getBlockPos() { return pos; }
    public Direction getDirection() { return direction; }
}
