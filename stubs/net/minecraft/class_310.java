// Stand-in for the game's MinecraftClient: the one client, its player, world, options, font and
// window; on the game side it ticks and draws the HUD into an image.
package net.minecraft;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window;

    // The newest client is the one method_1551 returns.
    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    // Game side: the end of one client tick.
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // Game side: one HUD frame, every registered element in order, on a clear image of the window's size.
    public BufferedImage drawHud() {
        BufferedImage image = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB);
        HudElementRegistry.render(new class_332(image), new class_9779());
        return image;
    }
}
