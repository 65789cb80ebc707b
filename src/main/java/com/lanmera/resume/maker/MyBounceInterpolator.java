/*
 * Eases with a damped cosine, 1 - e^(-t/amplitude)·cos(frequency·t), overshooting and settling
 * near 1.
 */
package com.lanmera.resume.maker;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {

    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // Starts at 0; amplitude 0.2 and frequency 20 give about 0.997 at t = 1.
        return (float) (-1 * Math.pow(Math.E, -input / mAmplitude) *
                Math.cos(mFrequency * input) + 1);
    }
}
