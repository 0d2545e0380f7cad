/*
 * Easing curve that starts at 0 and swings around 1 with shrinking amplitude: value = 1 −
 * e^(−t/decay)·cos(frequency·t).
 */
package app.location;

import android.view.animation.Interpolator;

public class OscillatingInterpolator implements Interpolator {

    public double decay = 1.0;
    public double frequency = 10.0;

    public OscillatingInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        double decayFactor = -1 * Math.pow(Math.E, -input / decay);
        double waveFactor = Math.cos(frequency * input);

        // With decay 1 and frequency 10, t = 1 gives 1 − 0.368·cos(10) ≈ 1.31, so the end value
        // can overshoot 1.
        return (float)(decayFactor * waveFactor + 1);
    }
}
