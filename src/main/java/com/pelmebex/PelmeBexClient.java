/*
 * Once per client tick, scanForHostiles finds the closest class_1588 within DETECTION_RANGE and
 * stores its distance, yaw and pitch in static fields. Each HUD pass, renderHud draws a compass
 * strip at the top and, while a danger is recorded, passes those fields to DangerIndicator.render.
 * The tick handler writes these fields and the HUD callback reads them, so the indicator always
 * shows the most recent tick's result. onInitializeClient registers both callbacks.
 */
package com.pelmebex;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

public class PelmeBexClient implements ClientModInitializer {

    /**
     * These are written only by scanForHostiles and read by renderHud. The yaw and pitch are
     * absolute directions from the player to the mob, not offsets from the view.
     */
    private static boolean dangerNearby = false;
    private static float dangerYaw = 0f;
    private static float dangerPitch = 0f;
    private static double dangerDistance = 0;

    /**
     * The strip spans 180 degrees over 200 px; for example, a mark 45 degrees off the view lands
     * 50 px from the center.
     */
    private static final float COMPASS_FOV = 180f;
    private static final int COMPASS_WIDTH_PX = 200;
    private static final int COMPASS_Y = 10;

    /**
     * DIRECTIONS and DIR_ANGLES are parallel arrays matched by index.
     */
    private static final String[] DIRECTIONS = {"S", "W", "N", "E"};
    private static final float[] DIR_ANGLES = {0f, 90f, 180f, 270f};
    private static final float[] TICK_ANGLES_MAJOR = {45f, 135f, 225f, 315f};
    private static final float[] TICK_ANGLES_MINOR = {22.5f, 67.5f, 112.5f, 157.5f, 202.5f, 247.5f, 292.5f, 337.5f};

    // Static warning range
    private static final double DETECTION_RANGE = 9.0;

    @Override
    public void onInitializeClient() {
        // The tick callback refreshes the danger fields and the HUD element draws them, both
        // through static state.
        ClientTickEvents.END_CLIENT_TICK.register(this::scanForHostiles);
        HudElementRegistry.addLast(class_2960.method_60655("pelmebex", "hud"),
                new HudElement() {
                    @Override
                    public void render(class_332 context, class_9779 tickCounter) {
                        renderHud(context);
                    }
                });
    }

    private void scanForHostiles(class_310 client) {
        // Clearing the flag stops a stale danger from being drawn while there is no player or
        // world.
        if (client.field_1724 == null || client.field_1687 == null) {
            dangerNearby = false;
            return;
        }

        class_1588 closestMob = null;
        // Starting at the range squared keeps only mobs strictly closer than 9 blocks. The box
        // query also returns mobs in its corners, up to about 9 * sqrt(3) away, so this check
        // matters.
        double closestDistSq = DETECTION_RANGE * DETECTION_RANGE;

        // Candidates come from the player's box grown by DETECTION_RANGE, keeping mobs for which
        // method_5805 is true and method_5767 is false.
        List<class_1588> hostiles = client.field_1687.method_8390(
                class_1588.class,
                client.field_1724.method_5829().method_1014(DETECTION_RANGE),
                mob -> mob.method_5805() && !mob.method_5767()
        );

        for (class_1588 mob : hostiles) {
            // Comparing squared distances avoids a square root for each mob; the root is taken
            // once for the winner.
            double distSq = client.field_1724.method_5858(mob);
            if (distSq < closestDistSq) {
                closestDistSq = distSq;
                closestMob = mob;
            }
        }

        if (closestMob != null) {
            dangerNearby = true;
            dangerDistance = Math.sqrt(closestDistSq);

            double dx = closestMob.method_23317() - client.field_1724.method_23317();
            // Target the mob's vertical center, relative to the player's eyes
            double dy = (closestMob.method_23318() + closestMob.method_17682() / 2.0F)
                    - (client.field_1724.method_23318() + client.field_1724.method_18381(client.field_1724.method_18376()));
            double dz = closestMob.method_23321() - client.field_1724.method_23321();

            // A mob straight along +z gives yaw 0, and one along -x gives 90, the same convention
            // as the compass labels.
            dangerYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            double horizontalDist = Math.sqrt(dx * dx + dz * dz);
            // The negation makes a mob above eye level give negative pitch; for example, dy = 3
            // over a horizontal distance of 4 gives about -36.9.
            dangerPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontalDist));
        } else {
            dangerNearby = false;
        }
    }

    private void renderHud(class_332 context) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn when there is no player or when client.field_1690.field_1842 is set.
        if (client.field_1724 == null || client.field_1690.field_1842) return;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int centerX = screenWidth / 2;

        // The player's yaw goes through class_3532.method_15393 before use; DangerIndicator wraps
        // the yaw difference again on its own.
        float playerYaw = class_3532.method_15393(client.field_1724.method_36454());
        float playerPitch = client.field_1724.method_36455();

        renderCompass(context, client, centerX, playerYaw);

        if (dangerNearby) {
            DangerIndicator.render(context, screenWidth, screenHeight,
                    playerYaw, playerPitch,
                    dangerYaw, dangerPitch,
                    dangerDistance, DETECTION_RANGE);
        }
    }

    private void renderCompass(class_332 context, class_310 client, int centerX, float playerYaw) {
        // 3-level tick marks
        for (float tickAngle : TICK_ANGLES_MINOR) {
            float relativeAngle = class_3532.method_15393(tickAngle - playerYaw);
            // Only marks within ±90 degrees of the view fit on the strip, and the rest are
            // skipped.
            if (Math.abs(relativeAngle) <= COMPASS_FOV / 2f) {
                int x = centerX + (int)(relativeAngle * COMPASS_WIDTH_PX / COMPASS_FOV);
                int lineColor = 0x66FFFFFF;
                context.method_25294(x, COMPASS_Y + 4, x + 1, COMPASS_Y + 7, lineColor);
            }
        }

        for (float tickAngle : TICK_ANGLES_MAJOR) {
            float relativeAngle = class_3532.method_15393(tickAngle - playerYaw);
            if (Math.abs(relativeAngle) <= COMPASS_FOV / 2f) {
                int x = centerX + (int)(relativeAngle * COMPASS_WIDTH_PX / COMPASS_FOV);
                int lineColor = 0xAAFFFFFF;
                context.method_25294(x, COMPASS_Y + 2, x + 1, COMPASS_Y + 7, lineColor);
            }
        }

        // Direction labels (Minecraft: 0=South, 90=West, 180=North, 270=East)
        for (int i = 0; i < DIRECTIONS.length; i++) {
            float dirAngle = DIR_ANGLES[i];
            float relativeAngle = class_3532.method_15393(dirAngle - playerYaw);
            if (Math.abs(relativeAngle) <= COMPASS_FOV / 2f) {
                int x = centerX + (int)(relativeAngle * COMPASS_WIDTH_PX / COMPASS_FOV);
                // N is drawn in a red tone and the other labels in white.
                int color = DIRECTIONS[i].equals("N") ? 0xFFFF5555 : 0xFFFFFFFF;
                int textWidth = client.field_1772.method_1727(DIRECTIONS[i]);
                // Subtracting half the text width centers each label on its angle's x position.
                context.method_51433(client.field_1772, DIRECTIONS[i], x - textWidth / 2, COMPASS_Y, color, true);
            }
        }

        // Center marker
        int markerColor = 0xFFFFFFFF;
        // The marker is a 1 by 4 stem over a 3 by 2 base, drawn below the labels.
        context.method_25294(centerX, COMPASS_Y + 14, centerX + 1, COMPASS_Y + 18, markerColor);
        context.method_25294(centerX - 1, COMPASS_Y + 16, centerX + 2, COMPASS_Y + 18, markerColor);
    }
}
