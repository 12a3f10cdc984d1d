/*
 * Maps animation time to progress by sampling a curve from (0,0) to (1,1) that is inflated from
 * XML attributes. The constructor builds the path either from path data or from one or two control
 * points, and initPath samples it into parallel x and y arrays and validates it. getInterpolation
 * later binary-searches the x samples and interpolates linearly between neighbouring points.
 */
package com.quariza.frostrune;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.content.res.TypedArrayUtils;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.animation.Interpolator;

import org.xmlpull.v1.XmlPullParser;

public final class PathInterpolator implements Interpolator {
    /**
     * Sample x coordinates in path order, non-decreasing once initPath succeeds; yValues holds the
     * matching y at each index.
     */
    private float[] xValues;
    private float[] yValues;

    public PathInterpolator(Context context, AttributeSet attrs, XmlPullParser parser) {
        this(context.getResources(), context.getTheme(), attrs, parser);
    }

    private PathInterpolator(Resources resources, Resources.Theme theme, AttributeSet attrs, XmlPullParser parser) {
        // The indices 0 to 4 passed below pick entries of Attrs.PathInterpolator for the two
        // control points and the path data.
        TypedArray typedArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, Attrs.PathInterpolator);
        Path path;
        // When path data is present it takes priority, and the control-point attributes are not
        // read.
        if (TypedArrayUtils.hasAttribute(parser, StringDecoder.decode("","")))
        {
          String pathData = TypedArrayUtils.getNamedString(typedArray, parser, StringDecoder.decode("",""), 4);
          path = PathParser.createPathFromPathData(pathData);
          if (path == null)
            throw new InflateException(StringDecoder.decode("","") + pathData);
          initPath(path);
        }
        else
        {
            if (TypedArrayUtils.hasAttribute(parser, StringDecoder.decode("","")))
            {
            	if(TypedArrayUtils.hasAttribute(parser, StringDecoder.decode("","")))
            	{
                    float controlX1 = TypedArrayUtils.getNamedFloat(typedArray, parser, StringDecoder.decode("",""), 0, 0.0F);
                    float controlY1 = TypedArrayUtils.getNamedFloat(typedArray, parser, StringDecoder.decode("",""), 1, 0.0F);
                    boolean hasControl2 = TypedArrayUtils.hasAttribute(parser, StringDecoder.decode("",""));
                    // The two attributes tested here must be both present or both absent; both
                    // present builds a cubic curve, both absent a quadratic one.
                    if (hasControl2 != TypedArrayUtils.hasAttribute(parser, StringDecoder.decode("","")))
                      throw new InflateException(StringDecoder.decode("",""));
                    if (!hasControl2)
                    {
                      path = new Path();
                      path.moveTo(0.0F, 0.0F);
                      path.quadTo(controlX1, controlY1, 1.0F, 1.0F);
                    }
                    else {
                      float controlX2 = TypedArrayUtils.getNamedFloat(typedArray, parser, StringDecoder.decode("",""), 2, 0.0F);
                      float controlY2 = TypedArrayUtils.getNamedFloat(typedArray, parser, StringDecoder.decode("",""), 3, 0.0F);
                      path = new Path();
                      path.moveTo(0.0F, 0.0F);
                      path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1.0F, 1.0F);
                      
                    }
                    initPath(path);
                }
                else
                {
                   throw new InflateException(StringDecoder.decode("",""));
                }
            }
            else
            {
                throw new InflateException(StringDecoder.decode("",""));
            }
        }
        
        // Reached only when a path was built and accepted, since every other branch throws first.
        typedArray.recycle();
    }

    private void initPath(Path path)
    {
      PathMeasure pathMeasure = new PathMeasure(path, false);
      float pathLength = pathMeasure.getLength();
      // Samples sit 0.002 apart along the arc, capped at 3000; the straight diagonal has length
      // about 1.4142, giving 707 + 1 = 708 points.
      int numPoints = Math.min(3000, (int)(pathLength / 0.002F) + 1);
      if (numPoints <= 0)
        throw new IllegalArgumentException(StringDecoder.decode("","") + pathLength);
      this.xValues = new float[numPoints];
      this.yValues = new float[numPoints];
      float[] position = new float[2];
      for (int i = 0; i < numPoints; i++)
      {
    	  // Spreads samples evenly by arc length, so the first is at distance 0 and the last at
    	  // the full length.
    	  float distance = i * pathLength / (-1 + numPoints);
          pathMeasure.getPosTan(distance, position, null);
          this.xValues[i] = position[0];
          this.yValues[i] = position[1];
      }
      // The sampled curve must start within 0.00001 of (0,0) and end within 0.00001 of (1,1), or
      // construction fails.
      if ((Math.abs(this.xValues[0]) > 1.0E-005D) || (Math.abs(this.yValues[0]) > 1.0E-005D) || 
        (Math.abs(1.0F - this.xValues[(numPoints + -1)]) > 1.0E-005D) || 
        (Math.abs(1.0F - this.yValues[(numPoints + -1)]) > 1.0E-005D)) {
        		throw new IllegalArgumentException(StringDecoder.decode("","") + this.xValues[0] + StringDecoder.decode("","") + this.yValues[0] + StringDecoder.decode("","") + this.xValues[(numPoints + -1)] + StringDecoder.decode("","") + this.yValues[(numPoints + -1)]);
      }
      int i = 0;
      int componentIndex = 0;
      float prevX = 0.0F;
      // Walks the samples in order and fails if any x is smaller than the one before, which keeps
      // xValues sorted for the binary search.
      while (i < numPoints)
      {
        float x = this.xValues[(componentIndex++)];
        if (x < prevX)
          throw new IllegalArgumentException(StringDecoder.decode("","") + x);
        this.xValues[i] = x;
        prevX = x;
        i++;
      }
      // A path with a second contour is rejected, because only the first contour was sampled.
      if (pathMeasure.nextContour())
        throw new IllegalArgumentException(StringDecoder.decode("",""));
    }

    @Override
    public final float getInterpolation(float t)
    {
      // Inputs at or beyond either end return 0 or 1 without searching.
      if (t <= 0.0F)
        return 0.0F;
      if (t >= 1.0F)
        return 1.0F;
      // binary search for the segment containing t
      int startIndex = 0;
      int endIndex = -1 + this.xValues.length;
      // Halves the range until startIndex and endIndex are adjacent, moving endIndex down whenever
      // t lies below the middle sample.
      while (endIndex - startIndex > 1)
      {
        int midIndex = (startIndex + endIndex) / 2;
        if (t < this.xValues[midIndex])
        {
          endIndex = midIndex;
          continue;
        }
        startIndex = midIndex;
      }
      float xRange = this.xValues[endIndex] - this.xValues[startIndex];
      // Equal x at both ends is a vertical step, so the start sample's y is returned instead of
      // dividing by zero.
      if (xRange == 0.0F)
        return this.yValues[startIndex];
      float tInRange = (t - this.xValues[startIndex]) / xRange;
      float startY = this.yValues[startIndex];
      float yRange = this.yValues[endIndex] - this.yValues[startIndex];
      // On the diagonal, t = 0.25 falls between samples whose x and y are both near 0.25, so the
      // result is about 0.25.
      return startY + tInRange * yRange;
    }
}
