package com.quariza.frostrune;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Interpolator解析工具
 */
public final class InterpolatorLoader {
    
    public static Interpolator loadInterpolator(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 21) {
            return AnimationUtils.loadInterpolator(context, id);
        }
        
        XmlResourceParser xml = null;
        try {
            if (id == android.R.interpolator.fast_out_linear_in) {
                return new FastOutLinearInInterpolator();
            } else if (id == android.R.interpolator.fast_out_slow_in) {
                return new FastOutSlowInInterpolator();
            } else if (id == android.R.interpolator.linear_out_slow_in) {
                return new LinearOutSlowInInterpolator();
            }
            
            xml = context.getResources().getAnimation(id);
            return createInterpolatorFromXml(context, Xml.asAttributeSet(xml), xml);
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(
                    StringDecoder.decode("", "") + Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } catch (IOException ioe) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(
                    StringDecoder.decode("", "") + Integer.toHexString(id));
            rnf.initCause(ioe);
            throw rnf;
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
    }
    
    private static Interpolator createInterpolatorFromXml(Context context, AttributeSet attrs, 
                                                         XmlResourceParser parser) throws XmlPullParserException, IOException {
        Interpolator interpolator = null;
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        int depth = parser.getDepth();
        
        // Iterate over the XML tree, until we reach the end of the interpolator tag
        while (true) {
            int type = parser.next();
            if ((type != XmlPullParser.END_TAG || parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    attrs = Xml.asAttributeSet(parser);
                    String name = parser.getName();
                    
                    if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new LinearInterpolator();
                    } else if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new AccelerateInterpolator(context, attrs);
                    } else if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new DecelerateInterpolator(context, attrs);
                    } else if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new AccelerateDecelerateInterpolator();
                    } else if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new CycleInterpolator(context, attrs);
                    } else if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new AnticipateInterpolator(context, attrs);
                    } else if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new OvershootInterpolator(context, attrs);
                    } else if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new AnticipateOvershootInterpolator(context, attrs);
                    } else if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new BounceInterpolator();
                    } else if (name.equals(StringDecoder.decode("", ""))) {
                        interpolator = new PathInterpolator(context, attrs, parser);
                    } else {
                        throw new RuntimeException(StringDecoder.decode("", "") + parser.getName());
                    }
                }
            } else {
                break;
            }
        }
        return interpolator;
    }
}
