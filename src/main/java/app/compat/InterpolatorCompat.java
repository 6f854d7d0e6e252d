/*
 * Wraps easing curves behind one abstract type with two shared instances, LINEAR and BLENDED,
 * which forId returns for ids 0 and 1. Each answers accelerate and decelerate for an input
 * fraction: the linear one returns the input unchanged, while the blended one delegates to
 * Android's AccelerateInterpolator and DecelerateInterpolator built with one shared factor.
 * getComplement returns 1 in the base type, and the blended form derives it from both curves.
 */
package app.compat;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class InterpolatorCompat
{
    public abstract float accelerate(float input);

	public abstract float decelerate(float input);

    /**
     * The interpolator that does not distort time sampling.
     */
    public static final InterpolatorCompat LINEAR = new LinearInterpolatorImpl();
    /**
     * An interpolator that is a blend of {@link AccelerateInterpolator} and
     * {@link DecelerateInterpolator}.
     */
    public static final InterpolatorCompat BLENDED = new BlendedInterpolatorImpl();

	/**
	 * Returns 1 for any input; only BlendedInterpolatorImpl overrides this.
	 */
	public float getComplement(float input)
	{

        return 1;
	}

    public static final int ID_BLENDED = 0;
    public static final int ID_LINEAR = 1;
    public static final String NAME = "volatile";

    public static InterpolatorCompat forId(int id)
    {
		switch (id)
		{
    case ID_BLENDED:
			return BLENDED;

    case ID_LINEAR:
			return LINEAR;
		}

        // Any id other than ID_BLENDED or ID_LINEAR throws instead of falling back to a default.
        throw new IllegalArgumentException("Unknown id: " + id);
    }

    public static class LinearInterpolatorImpl extends InterpolatorCompat
    {
        @Override
        public float accelerate(float input)
        {
			return input;
		}

		@Override
        public float decelerate(float input)
        {
			return input;
		}
	}

	public static class BlendedInterpolatorImpl extends InterpolatorCompat
	{
        /**
         * Factor the no-argument constructor passes to both Android interpolators.
         */
        public static final float DEFAULT_FACTOR = 3;

		public Interpolator accelerateInterpolator;
		public Interpolator decelerateInterpolator;

        public BlendedInterpolatorImpl()
        {
            this(DEFAULT_FACTOR);
        }

        public BlendedInterpolatorImpl(float factor)
        {
            accelerateInterpolator = new AccelerateInterpolator(factor);
            decelerateInterpolator = new DecelerateInterpolator(factor);
        }

		@Override
        public float getComplement(float input)
        {
            // At input 0 or 1 both curves agree, so the result is 1. With factor 3 at input 0.5,
            // accelerate gives 0.5^6 = 0.015625 and decelerate gives 0.984375, so the result is 1
            // / 1.96875, about 0.508.
            return 1 / (1 - accelerate(input) + decelerate(input));
		}

		@Override
        public float accelerate(float input)
        {
            return accelerateInterpolator.getInterpolation(input);
		}

		@Override
        public float decelerate(float input)
        {
            return decelerateInterpolator.getInterpolation(input);
		}
	}
}
