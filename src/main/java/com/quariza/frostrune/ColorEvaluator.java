/*
 * Blends two packed ARGB colors for Android property animations: alpha fades linearly, while red,
 * green and blue are blended after a 2.2 power curve and converted back afterwards. One shared
 * instance is handed out because evaluate keeps no state between calls.
 */
package com.quariza.frostrune;

import android.animation.TypeEvaluator;

public final class ColorEvaluator implements TypeEvaluator {
    /**
     * Stateless, so one instance can serve any number of animators at once.
     */
    private static final ColorEvaluator INSTANCE = new ColorEvaluator();
	
	public static ColorEvaluator getInstance(){
	    return INSTANCE;
	}
	
    /**
     * start and end must be Integer values, or the casts throw ClassCastException; the packed
     * result is returned boxed as an Integer.
     */
    @Override
    public Object evaluate(float fractionComplete, Object start, Object end) {
    	//extract color information
		int inA = (((Integer)start) >> 24) & 0xff;
		int inR = (((Integer)start) >> 16) & 0xff;
        int inG = (((Integer)start) >> 8) & 0xff;
        int inB = (((Integer)start) >> 0) & 0xff;
        
        // Alpha is only normalized and never put through the power curve, so it stays linear
        // through the blend.
        float nrA = inA / 255.0f;
        float nrR = inR / 255.0f;
        float nrG = inG / 255.0f;
        float nrB = inB / 255.0f;
		
        int endA = (((Integer)end) >> 24) & 0xff;
		int endR = (((Integer)end) >> 16) & 0xff;
        int endG = (((Integer)end) >> 8) & 0xff;
        int endB = (((Integer)end) >> 0) & 0xff;
        
        float endNrA = endA / 255.0f;
        float endNrR = endR / 255.0f;
        float endNrG = endG / 255.0f;
        float endNrB = endB / 255.0f;
        
        //apply inverse gamma
        nrR = (float) Math.pow(nrR, 2.2);
        nrG = (float) Math.pow(nrG, 2.2);
        nrB = (float) Math.pow(nrB, 2.2);
        
        
        endNrR = (float) Math.pow(endNrR, 2.2);
        endNrG = (float) Math.pow(endNrG, 2.2);
        endNrB = (float) Math.pow(endNrB, 2.2);
        
        //interpolate linearly
	    float tR = nrR + (endNrR - nrR) * fractionComplete;
	    float tG = nrG + (endNrG - nrG) * fractionComplete;
	    float tB = nrB + (endNrB - nrB) * fractionComplete;
	    float tA = nrA + (endNrA - nrA) * fractionComplete;

	    //reapply gamma
	    tR = (float)Math.pow(tR, 0.45454545454545453);
	    tG = (float)Math.pow(tG, 0.45454545454545453);
	    tB = (float)Math.pow(tB, 0.45454545454545453);
	    
	    //convert back to 255 scale
	    tR *= 255.0f;
	    tG *= 255.0f;
	    tB *= 255.0f;
	    tA *= 255.0f;
	    
	    // Black to opaque white at fraction 0.5 gives 0.5 after the linear blend, 0.5^0.4545 ≈
	    // 0.7297, times 255 ≈ 186, so each color channel is 186 rather than the 128 a plain
	    // average would give; alpha stays 255.
	    return(Math.round(tA) << 24 | Math.round(tR) << 16 | Math.round(tG) << 8 | Math.round(tB));
    }
}
