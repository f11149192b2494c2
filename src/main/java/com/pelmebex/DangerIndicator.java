/*
 * Draws an arrow that circles the screen center, with a glow under it. Its angle follows the
 * danger's yaw relative to the player, and its distance from the center grows with the danger's
 * distance. render works out the position, pulse, blink and colors, then calls drawGlow, and then
 * drawArrow. drawArrow rotates four corner points with rotatePoint, fills them as two fillTriangle
 * calls and outlines them with drawLine. The pulse phase and blink timer are static fields, so
 * every call to render advances one shared animation state.
 */
package com.pelmebex;

import net.minecraft.class_332;

/**
 * Renders a danger indicator as an arrow orbiting the screen center.
 * The arrow sits on the side of the danger and points outward toward it.
 */
public class DangerIndicator {

    /**
     * The radius spans these bounds as the distance ratio goes from 0 to 1. Because render clamps
     * the ratio to at least 0.1, the smallest base radius actually used is 40 + 60 * 0.1 = 46.
     */
    private static final int MIN_ORBIT_RADIUS = 40;
    private static final int MAX_ORBIT_RADIUS = 100;
    /**
     * In the arrow's local frame the tip is at x = +9, the back corners are at x = -9 with y = ±6,
     * and the notch is at x = -4.5.
     */
    private static final int ARROW_LENGTH = 18;
    private static final int ARROW_WIDTH = 12;

    /**
     * The time in milliseconds of the last blink toggle. It persists across frames so the toggle
     * interval is measured in wall-clock time.
     */
    private static long lastBlinkTime = 0;
    private static boolean blinkVisible = true;
    /**
     * This phase grows by 0.15 on every render call, so the pulse speed follows how often render
     * is called, not elapsed time.
     */
    private static float pulsePhase = 0f;

    public static void render(class_332 context, int screenWidth, int screenHeight,
                              float playerYaw, float playerPitch,
                              float mobYaw, float mobPitch,
                              double distance, double maxRange) {

        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        // Calculate orbital angle based on yaw offset
        float relativeYaw = normalizeAngle(mobYaw - playerYaw);
        float relativePitch = mobPitch - playerPitch;

        // Convert yaw to orbital angle around center
        double orbitalAngleRad = Math.toRadians(relativeYaw - 90); // offset so straight ahead is at the top

        // Distance determines orbit radius
        float distanceRatio = (float) (distance / maxRange);
        // The clamp keeps the radius and intensity in range. For example, distance 4.5 of range 9
        // gives 0.5, distance 0 gives 0.1 rather than 0, and anything beyond maxRange gives 1.
        distanceRatio = Math.max(0.1f, Math.min(1.0f, distanceRatio));

        pulsePhase += 0.15f;
        // The pulse amplitude is 5 * (1 - ratio), so it is at most 4.5 px at ratio 0.1 and
        // disappears at ratio 1; far dangers do not wobble.
        float pulse = (float) Math.sin(pulsePhase) * 5f * (1 - distanceRatio);
        // With ratio 0.5 the base radius is 40 + 60 * 0.5 = 70, plus up to ±2.5 px of pulse,
        // truncated to an int.
        int orbitRadius = (int) (MIN_ORBIT_RADIUS + (MAX_ORBIT_RADIUS - MIN_ORBIT_RADIUS) * distanceRatio + pulse);

        // Pitch difference shrinks the horizontal radius and shifts the indicator vertically
        float pitchInfluence = Math.max(0.5f, 1.0f - Math.abs(relativePitch) / 90f * 0.4f);
        // Each degree of pitch difference moves the arrow 0.8 px; for example 30 degrees gives 24
        // px. The shift is capped at a third of the screen height either way.
        int verticalOffset = (int) (relativePitch * 0.8f);
        verticalOffset = Math.max(-screenHeight / 3, Math.min(screenHeight / 3, verticalOffset));
        // The horizontal radius is scaled by pitchInfluence; for example a pitch difference of 45
        // gives 1 - 0.2 = 0.8. The 0.5 floor is only reached at 112.5 degrees.
        int indicatorX = centerX + (int) (Math.cos(orbitalAngleRad) * orbitRadius * pitchInfluence);
        // The vertical radius is 0.7 of the horizontal one, so the orbit is an ellipse flattened
        // top to bottom. A yaw offset of 0 gives angle -90, so sin is -1 and the arrow sits above
        // the center.
        int indicatorY = centerY + verticalOffset + (int) (Math.sin(orbitalAngleRad) * orbitRadius * 0.7f);

        // Blink if very close
        if (distance < 3) {
            long currentTime = System.currentTimeMillis();
            // Under 1.5 blocks the arrow toggles every 60 ms, otherwise every 120 ms. On a hidden
            // phase the return skips both the glow and the arrow.
            int blinkIntervalMs = distance < 1.5 ? 60 : 120;
            if (currentTime - lastBlinkTime > blinkIntervalMs) {
                blinkVisible = !blinkVisible;
                lastBlinkTime = currentTime;
            }
            if (!blinkVisible) return;
        } else {
            // Forcing visibility here means the arrow is never left hidden once the danger is 3 or
            // more away.
            blinkVisible = true;
        }

        // Intensity runs from 0 at the far edge to 0.9 at most, because the ratio never drops
        // below 0.1.
        float intensity = 1f - distanceRatio;
        int mainColor = getColorByIntensity(intensity);
        int borderColor = 0xFF000000;

        // Glow
        int glowColor = getGlowColor(intensity);
        drawGlow(context, indicatorX, indicatorY, glowColor, intensity);

        // Arrow points outward along the orbit radius, toward the danger
        drawArrow(context, indicatorX, indicatorY, orbitalAngleRad, mainColor, borderColor);
    }

    /**
     * Wraps by whole turns into [-180, 180], so 350 becomes -10 and the arrow takes the short way
     * around.
     */
    private static float normalizeAngle(float angle) {
        while (angle > 180) angle -= 360;
        while (angle < -180) angle += 360;
        return angle;
    }

    private static int getColorByIntensity(float intensity) {
        // Yellow to red based on intensity
        int r = 255;
        int g = (int) (200 - 180 * intensity);
        int b = (int) (50 * (1 - intensity));
        int a = (int) (200 + 55 * intensity);
        // The color is packed as ARGB with alpha in the top byte. At intensity 0 this gives alpha
        // 200, green 200 and blue 50; at 0.9 it gives alpha 249, green 38 and blue 5.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int getGlowColor(float intensity) {
        // Orange glow
        int r = 255;
        int g = (int) (150 - 100 * intensity);
        int b = 0;
        int a = (int) (60 + 60 * intensity);
        // Over the reachable intensity range the glow's green falls from 150 to 60 and its alpha
        // rises from 60 to 114.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static void drawGlow(class_332 context, int x, int y, int color, float intensity) {
        // The radius is 6 px at intensity 0 and 9 px at 0.9, since 4 * 0.9 truncates to 3.
        int glowSize = 6 + (int) (4 * intensity);

        for (int dx = -glowSize; dx <= glowSize; dx++) {
            for (int dy = -glowSize; dy <= glowSize; dy++) {
                float dist = (float) Math.sqrt(dx * dx + dy * dy);
                if (dist <= glowSize) {
                    // Alpha fades linearly from half the glow's alpha at the center to 0 at the
                    // rim; for example, distance 3 of radius 6 keeps a quarter.
                    float alpha = (1 - dist / glowSize) * 0.5f;
                    int glowAlpha = (int) (((color >> 24) & 0xFF) * alpha);
                    int fadedColor = (glowAlpha << 24) | (color & 0x00FFFFFF);
                    // Each glow cell is one method_25294 call over a single-pixel span, so the
                    // call count grows with the square of glowSize.
                    context.method_25294(x + dx, y + dy, x + dx + 1, y + dy + 1, fadedColor);
                }
            }
        }
    }

    private static void drawArrow(class_332 context, int centerX, int centerY, double angle, int fillColor, int borderColor) {
        // The shape is defined pointing along +x around the anchor. Rotating by the orbital angle
        // turns the tip away from the screen center, toward the danger.
        double tipX = ARROW_LENGTH / 2.0;
        double tipY = 0;
        double backLeftX = -ARROW_LENGTH / 2.0;
        double backLeftY = -ARROW_WIDTH / 2.0;
        double backRightX = -ARROW_LENGTH / 2.0;
        double backRightY = ARROW_WIDTH / 2.0;
        double notchX = -ARROW_LENGTH / 4.0;
        double notchY = 0;

        int[] tip = rotatePoint(tipX, tipY, angle, centerX, centerY);
        int[] backLeft = rotatePoint(backLeftX, backLeftY, angle, centerX, centerY);
        int[] notch = rotatePoint(notchX, notchY, angle, centerX, centerY);
        int[] backRight = rotatePoint(backRightX, backRightY, angle, centerX, centerY);

        // The notch makes the outline concave, so it is filled as two triangles that share the
        // tip-notch edge.
        fillTriangle(context, tip[0], tip[1], backLeft[0], backLeft[1], notch[0], notch[1], fillColor);
        fillTriangle(context, tip[0], tip[1], notch[0], notch[1], backRight[0], backRight[1], fillColor);

        drawLine(context, tip[0], tip[1], backLeft[0], backLeft[1], borderColor);
        drawLine(context, backLeft[0], backLeft[1], notch[0], notch[1], borderColor);
        drawLine(context, notch[0], notch[1], backRight[0], backRight[1], borderColor);
        drawLine(context, backRight[0], backRight[1], tip[0], tip[1], borderColor);
    }

    private static int[] rotatePoint(double x, double y, double angle, int centerX, int centerY) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // This is a standard 2D rotation. The int casts truncate toward zero, so a rotated corner
        // can land one pixel off.
        int newX = centerX + (int) (x * cos - y * sin);
        int newY = centerY + (int) (x * sin + y * cos);
        return new int[]{newX, newY};
    }

    private static void fillTriangle(class_332 context, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
        // These three swaps sort the vertices by y, so y1 <= y2 <= y3, and move each x along with
        // its y.
        if (y1 > y2) { int t = y1; y1 = y2; y2 = t; t = x1; x1 = x2; x2 = t; }
        if (y1 > y3) { int t = y1; y1 = y3; y3 = t; t = x1; x1 = x3; x3 = t; }
        if (y2 > y3) { int t = y2; y2 = y3; y3 = t; t = x2; x2 = x3; x3 = t; }

        // A triangle whose vertices all share one row has no height; returning here also avoids
        // dividing by y3 - y1 below.
        if (y3 == y1) return;

        for (int y = y1; y <= y3; y++) {
            int xStart, xEnd;
            // Rows above y2 run between edges 1-2 and 1-3, and the remaining rows between edges
            // 2-3 and 1-3. A flat half is skipped by continue to avoid dividing by zero.
            if (y < y2) {
                if (y2 == y1) continue;
                xStart = x1 + (x2 - x1) * (y - y1) / (y2 - y1);
                xEnd = x1 + (x3 - x1) * (y - y1) / (y3 - y1);
            } else {
                if (y3 == y2) continue;
                xStart = x2 + (x3 - x2) * (y - y2) / (y3 - y2);
                xEnd = x1 + (x3 - x1) * (y - y1) / (y3 - y1);
            }
            if (xStart > xEnd) { int t = xStart; xStart = xEnd; xEnd = t; }
            // The right bound is xEnd + 1 because xEnd is an inclusive pixel column.
            context.method_25294(xStart, y, xEnd + 1, y + 1, color);
        }
    }

    private static void drawLine(class_332 context, int x1, int y1, int x2, int y2, int color) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        // This is Bresenham's integer line. err balances the x and y steps, and both endpoints are
        // drawn before the loop breaks.
        int err = dx - dy;

        while (true) {
            context.method_25294(x1, y1, x1 + 1, y1 + 1, color);
            if (x1 == x2 && y1 == y2) break;
            int e2 = 2 * err;
            if (e2 > -dy) { err -= dy; x1 += sx; }
            if (e2 < dx) { err += dx; y1 += sy; }
        }
    }
}
