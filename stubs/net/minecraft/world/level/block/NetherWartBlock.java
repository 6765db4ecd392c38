// Stand-in for Minecraft's NetherWartBlock.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class NetherWartBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public NetherWartBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state) {
        // Ripe wart drops exactly 2 here; Minecraft's loot drops 2 to 4.
        return List.of(new ItemStack(Items.NETHER_WART, state.getValue(AGE) >= AGE.max() ? 2 : 1));
    }
}
