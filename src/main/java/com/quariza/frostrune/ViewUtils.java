package com.quariza.frostrune;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * view工具类
 *
 */
public final class ViewUtils {
    /**
     * 当前手机的屏幕密度
     */
    private static float density = -1;
    private static int densityDpi = -1;
    private static float scaledDensity = -1;
    private static int widthPixels = -1;
    private static int heightPixels = -1;

    static {
        init(SdkContext.getAppContext());
    }

    /**
     * 设置view的margin - 距离父布局的外边距，值为-3的边保持不变
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams lq = v.getLayoutParams();
        if (lq == null) {
            return;
        }
        if (lq instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lqm = (ViewGroup.MarginLayoutParams) lq;
            if (v == null || lqm == null) {
                return;
            }
            if (lqm.leftMargin != l || lqm.topMargin != t || lqm.rightMargin != r || lqm.bottomMargin != b) {
                if (l != -3) {
                    lqm.leftMargin = l;
                }
                if (t != -3) {
                    lqm.topMargin = t;
                }
                if (r != -3) {
                    lqm.rightMargin = r;
                }
                if (b != -3) {
                    lqm.bottomMargin = b;
                }
                v.setLayoutParams(lqm);
            }
        }
    }

    /**
     * view是否处于显示状态，确保view存在并处于显示状态
     *
     * @param view view
     * @return true - view存在并处于显示状态，反之false
     */
    public static boolean isVisible(View view) {
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置View的Text，如果text不为空
     */
    public static void setTextIfNotEmpty(TextView view, CharSequence text) {
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }
        view.setText(text);
    }

    /**
     * 设置View的显示状态，如果不一致就更新一遍
     */
    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != visibility) {
            boolean legal = visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
            if (legal) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * 扩大View的触摸和响应范围,top,bottom,left,right分别是各个边上扩大的像素数
     *
     */
    public static void expandTouchArea(final View view, int top, int bottom, int left, int right) {
        final Rect rect = new Rect();
        view.getHitRect(rect);
        rect.top -= top;    // increase top hit area
        rect.bottom += bottom; // increase bottom hit area
        rect.left -= left; // increase left hit area
        rect.right += right; // increase right hit area
        TouchDelegate touchDelegate = new TouchDelegate(rect, view);
        ((View) view.getParent()).setTouchDelegate(touchDelegate);
    }

    /**
     * 把dp单位的像素转换成px单位的像素
     *
     */
    public static float dpToPx(Context context, float dpValue) {
        init(context);
        init(context);
        float scale = density;
        return (dpValue * scale + 0.5f);
    }

    public static int dpToPxInt(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    private static boolean needsInit() {
        return density < 0 || densityDpi < 0 || scaledDensity < 0 || widthPixels < 0 || heightPixels < 0;
    }

    public static void init(Context context) {
        if (context == null) {
            context = SdkContext.getAppContext();
        }
        if (context == null) {
            return;
        }
        DisplayMetrics current = context.getResources().getDisplayMetrics();
        density = current.density;
        densityDpi = current.densityDpi;
        scaledDensity = current.scaledDensity;
        widthPixels = current.widthPixels;
        heightPixels = current.heightPixels;
        if (needsInit()) {
            final PrefsStore store = PrefsStore.getInstance(context);
            String cachedData = store.getString2(StringDecoder2.decode("", ""), null);
            if (!TextUtils.isEmpty(cachedData)) {
                try {
                    JSONObject cachedObj = new JSONObject(cachedData);
                    final double od = cachedObj.optDouble(StringDecoder2.decode("", ""), -1);
                    density = Double.valueOf(od).floatValue();
                    densityDpi = cachedObj.optInt(StringDecoder2.decode("", ""), -1);
                    scaledDensity = Double.valueOf(cachedObj.optDouble(StringDecoder2.decode("", ""), -1)).floatValue();
                    widthPixels = cachedObj.optInt(StringDecoder2.decode("", ""), -1);
                    heightPixels = cachedObj.optInt(StringDecoder2.decode("", ""), -1);
                } catch (Throwable ignore) {
                    density = densityDpi = heightPixels = widthPixels = -1;
                    scaledDensity = -1;
                }
            }

            if (needsInit()) {
                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                density = dm.density;
                densityDpi = dm.densityDpi;
                scaledDensity = dm.scaledDensity;
                widthPixels = dm.widthPixels;
                heightPixels = dm.heightPixels;
                if (!needsInit()) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put(StringDecoder2.decode("", ""), Float.valueOf(density).doubleValue());
                        obj.put(StringDecoder2.decode("", ""), densityDpi);
                        obj.put(StringDecoder2.decode("", ""), Float.valueOf(scaledDensity).doubleValue());
                        obj.put(StringDecoder2.decode("", ""), widthPixels);
                        obj.put(StringDecoder2.decode("", ""), heightPixels);
                        PrefsStore.getInstance(context).putString2(StringDecoder2.decode("", ""), obj.toString());
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
    }

    /**
     * 获取当前手机dpi
     * {@link DisplayMetrics#densityDpi}
     *
     * @param context Context对象，用于获取Resources资源
     * @return 当前手机的dpi
     */
    public static int getDensityDpi(Context context) {
        init(context);
        return densityDpi;
    }

    /**
     * 捕获View的内容
     *
     * @param view 需要截取的View
     * @return 截屏内容的Bitmap
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 获取View在屏幕上的位置
     *
     * @return View不存在或不可见时返回null
     */
    public static int[] getScreenLocation(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] temp = new int[2];
            view.getLocationOnScreen(temp);
            return temp;
        }
        return null;
    }

    /**
     * 获取屏幕像素宽度
     * {@link DisplayMetrics#widthPixels}
     *
     * @param context Context对象，用于获取Resources资源
     * @return 屏幕像素宽度
     */
    public static int getScreenWidth(Context context) {
        init(context);
        return widthPixels;
    }

    /**
     * 获取屏幕像素高度
     * {@link DisplayMetrics#heightPixels}
     *
     * @param context Context对象，用于获取Resources资源
     * @return 屏幕像素高度
     */
    public static int getScreenHeight(Context context) {
        init(context);
        return heightPixels;
    }

    /**
     * 获取视图尺寸
     *
     * @return result[0]=宽度,result[1]高度 使用时应找个int数组接收
     */
    public static int[] getViewSize(View view) {
        if (view == null) {
            return null;
        }
        return new int[]{view.getWidth(), view.getHeight()};
    }

    /**
     * 使用ObjectAnimator对View实现渐入效果。
     */
    public static void fadeIn(View view) {
        if (view == null) {
            return;
        }
        setVisibilityIfChanged(view, View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, StringDecoder2.decode("", ""), new float[]{0f, 1f});
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        anim.setDuration(300).start();
    }

    /**
     * 使用ObjectAnimator对View实现渐隐退场效果。
     */
    public static void fadeOut(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, StringDecoder2.decode("", ""), new float[]{1f, 0f});
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibilityIfChanged(view, View.GONE);
                // 重置透明度
                ObjectAnimator.ofFloat(view, StringDecoder2.decode("", ""), new float[]{0f, 1f}).setDuration(0).start();
            }
        });
        anim.setDuration(800).start();
    }
}
