// Stand-in for NeoForge's BlockEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class BlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;

    protected BlockEvent(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }

    public static class EntityPlaceEvent extends BlockEvent {
        private final BlockState placedBlock;

        public EntityPlaceEvent(Level level, BlockPos pos, BlockState placedBlock) {
            super(level, pos);
            this.placedBlock = placedBlock;
        }

        public BlockState getPlacedBlock() { return placedBlock; }
    }

    /**
     * Unlike NeoForge's, this break event has no player or block state and cannot be cancelled.
     */
    public static class BreakEvent extends BlockEvent {
        public BreakEvent(Level level, BlockPos pos) { super(level, pos); }
    }
}
