/*
 * Converts between a fling's starting velocity and the total distance it travels, so a fling cut
 * short in one list can be resumed in another with only the leftover distance. getFlingDistance
 * and getFlingVelocity are inverses of each other up to integer truncation, and both ignore sign.
 */
package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingCalculator {
    private static float flingDecayRatio = (float) (Math.log(0.78) / Math.log(0.9));
    private static float scrollFriction = ViewConfiguration.getScrollFriction();
    private static float physicalCoefficient;

    public FlingCalculator(Context context) {
        // physicalCoefficient is static, so each construction overwrites it for every instance
        // with the latest context's display density.
        physicalCoefficient = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }

    private double velocityToLogRatio(int velocity) {
        return Math.log((0.35f * Math.abs(velocity)) / (scrollFriction * this.physicalCoefficient));
    }

    private double distanceToLogRatio(double distance) {
        return ((flingDecayRatio - 1.0) * Math.log(distance / (scrollFriction * physicalCoefficient))) / flingDecayRatio;
    }

    /**
     * 根据velocity推算滑动距离
     */
    public double getFlingDistance(int velocity) {
        double t = velocityToLogRatio(velocity);
        return Math.exp(t * (flingDecayRatio / (flingDecayRatio - 1.0))) * (scrollFriction * physicalCoefficient);
    }

    /**
     * 根据distance推算velocity
     */
    public int getFlingVelocity(double distance) {
        double t = distanceToLogRatio(distance);
        double velocity = Math.exp(t) * this.scrollFriction * physicalCoefficient;
        // A distance of zero gives 0; a negative distance makes the logarithm NaN, which the int
        // cast turns into 0.
        return Math.abs((int) (velocity / 0.35f));
    }
}
