/*
 * Checks the mod end to end through the example game: each test builds a client with a player at
 * the origin and mobs at given feet positions, runs one tick so the mod's tick listener can pick a
 * danger, then draws one HUD frame and measures its pixels. The compass strip is checked by exact
 * colours in fixed rows, while the arrow is measured by `arrow` over the rows below the strip. Yaw
 * 0 faces south (+z), and yaw 180 faces north.
 */
package com.pelmebex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import game.ExampleGame;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/** Drives the mod as the game does: loaded once, then client ticks and HUD frames of the example's clients. */
class PelmeBexClientTest {

    /**
     * These must match the 427 x 240 window that ExampleGame.client builds, or the centre checks
     * look in the wrong place.
     */
    private static final int WIDTH = 427, HEIGHT = 240, CX = WIDTH / 2, CY = HEIGHT / 2;
    private static final int STRIP_BOTTOM = 32; // compass strip, labels and centre marker, lies above

    /**
     * The mod registers into static registries shared by every test, so it is loaded only once; a
     * second load would add a second tick listener to END_CLIENT_TICK.
     */
    @BeforeAll
    static void load() throws Exception {
        ExampleGame.loadMod();
    }

    /**
     * The tick runs first so that the frame shows the state chosen in that tick; drawHud starts
     * from a fully transparent image.
     */
    private static BufferedImage tickAndDraw(class_310 client) {
        client.tick();
        return client.drawHud();
    }

    /** {count, mean x, mean y, mean green of the opaque reddish fill} of what is drawn below the strip. */
    private static double[] arrow(BufferedImage image) {
        // Any pixel with non-zero alpha counts. A pixel is reddish only if its alpha is at least
        // 200 and its red channel is above 200, and a lower mean green means a redder fill.
        double n = 0, sx = 0, sy = 0, reds = 0, green = 0;
        for (int y = STRIP_BOTTOM; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                if ((argb >>> 24) == 0) continue;
                n++;
                sx += x;
                sy += y;
                if ((argb >>> 24) >= 200 && ((argb >> 16) & 0xFF) > 200) {
                    reds++;
                    green += (argb >> 8) & 0xFF;
                }
            }
        }
        // An empty area gives all zeros, so index 0 alone tells whether the arrow was drawn.
        return n == 0 ? new double[]{0, 0, 0, 0} : new double[]{n, sx / n, sy / n, green / reds};
    }

    /**
     * Looks for an exact ARGB match in the half-open ranges [x1, x2) and [y1, y2).
     */
    private static boolean hasPixel(BufferedImage image, int x1, int x2, int y1, int y2, int argb) {
        for (int y = y1; y < y2; y++) for (int x = x1; x < x2; x++) if (image.getRGB(x, y) == argb) return true;
        return false;
    }

    @Test
    void loadRegistersTickScanAndHudElement() {
        // Identifiers are records, so a freshly built one equals the registered id.
        assertTrue(HudElementRegistry.contains(class_2960.method_60655("pelmebex", "hud")));
        BufferedImage frame = tickAndDraw(ExampleGame.client("0", "0", "0,0,5"));
        assertTrue(hasPixel(frame, CX - 1, CX + 2, 24, 28, 0xFFFFFFFF), "compass centre marker");
        assertTrue(arrow(frame)[0] > 0, "a mob 5 blocks ahead shows the arrow");
    }

    @Test
    void scanKeepsNearestLivingVisibleMobWithinNineBlocks() {
        // Facing south (+z): west (-x) lies to the right. The nearer mob wins.
        double[] nearer = arrow(tickAndDraw(ExampleGame.client("0", "0", "6,0,0", "-4,0,0")));
        // The mob at -4 is nearer than the one at 6, and facing south it lies to the right.
        assertTrue(nearer[1] > CX + 20, "arrow on the nearer mob's side (right)");

        assertEquals(0, arrow(tickAndDraw(ExampleGame.client("0", "0", "0,0,4,invisible")))[0], "invisible");
        assertEquals(0, arrow(tickAndDraw(ExampleGame.client("0", "0", "0,0,4,dead")))[0], "dead");
        // The first mob is about 11.3 blocks away, which still counts as "in the box", and the
        // second is exactly 9.
        assertEquals(0, arrow(tickAndDraw(ExampleGame.client("0", "0", "8,0,8", "0,0,9")))[0],
                "in the box, 9 blocks or farther");

        class_310 client = ExampleGame.client("0", "0", "0,0,4");
        assertTrue(arrow(tickAndDraw(client))[0] > 0);
        // Removing the world on a client that already shows an arrow proves the next tick clears
        // the earlier danger.
        client.field_1687 = null;
        assertEquals(0, arrow(tickAndDraw(client))[0], "no world clears the danger");
    }

    @Test
    void compassShowsRedNorthAndHidesWithHud() {
        BufferedImage north = tickAndDraw(ExampleGame.client("180", "0"));
        assertTrue(hasPixel(north, CX - 6, CX + 6, 10, 20, 0xFFFF5555), "red N at the centre facing north");

        BufferedImage south = tickAndDraw(ExampleGame.client("0", "0"));
        assertTrue(hasPixel(south, CX - 6, CX + 6, 10, 20, 0xFFFFFFFF), "white S at the centre facing south");
        assertFalse(hasPixel(south, 0, WIDTH, 0, HEIGHT, 0xFFFF5555), "no red facing south");

        BufferedImage frame = tickAndDraw(ExampleGame.client("180", "0", "0,0,4", "hud-hidden"));
        // With the HUD hidden, every pixel stays fully transparent (0), even though the mob sits
        // ahead.
        for (int y = 0; y < HEIGHT; y++) for (int x = 0; x < WIDTH; x++) assertEquals(0, frame.getRGB(x, y));
    }

    @Test
    void arrowOrbitsOnTheDangersSide() {
        // Facing south: ahead is +z, right is -x, behind is -z.
        double[] ahead = arrow(tickAndDraw(ExampleGame.client("0", "0", "0,0,5")));
        assertTrue(ahead[2] < CY - 20 && Math.abs(ahead[1] - CX) < 5, "ahead: above the centre");
        double[] right = arrow(tickAndDraw(ExampleGame.client("0", "0", "-5,0,0")));
        assertTrue(right[1] > CX + 20 && Math.abs(right[2] - CY) < 15, "right: right of the centre");
        double[] behind = arrow(tickAndDraw(ExampleGame.client("0", "0", "0,0,-5")));
        assertTrue(behind[2] > CY + 20 && Math.abs(behind[1] - CX) < 5, "behind: below the centre");

        // Same distance (5), but the mob's centre stands well above the eyes.
        double[] raised = arrow(tickAndDraw(ExampleGame.client("0", "0", "0,3,4")));
        // Both mobs' feet are 5 blocks away (3² + 4² = 25).
        assertTrue(raised[2] < ahead[2] - 15, "a mob above the eyes raises the arrow");

        double[] near = arrow(tickAndDraw(ExampleGame.client("0", "0", "0,0,4")));
        double[] far = arrow(tickAndDraw(ExampleGame.client("0", "0", "0,0,8")));
        // The arrow for a mob ahead lies above the centre, so a larger mean y means it sits closer
        // to the centre.
        assertTrue(near[2] > far[2], "a nearer mob orbits closer to the centre");
        assertTrue(near[3] < far[3] - 20, "a nearer mob is redder");
    }

    @Test
    void arrowBlinksUnderThreeBlocks() throws InterruptedException {
        class_310 client = ExampleGame.client("0", "0", "0,0,2");
        boolean[] shown = new boolean[3];
        for (int i = 0; i < shown.length; i++) {
            // Each 130 ms pause must move the blink into its other phase, so frames 0, 1 and 2
            // alternate.
            Thread.sleep(130);
            shown[i] = arrow(tickAndDraw(client))[0] > 0;
        }
        assertNotEquals(shown[0], shown[1]);
        assertNotEquals(shown[1], shown[2]);
    }
}
