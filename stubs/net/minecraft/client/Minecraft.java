// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public Level level;
    public Screen screen;
    public final Options options = new Options();

    public static Minecraft getInstance() { return INSTANCE; }
    public void setScreen(Screen screen) { this.screen = screen; }
    /**
     * Posts only ClientTickEvent.Post; the game also posts Pre.
     */
    public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }
}
