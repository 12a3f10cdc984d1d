/*
 * Builds and drives the on-screen part of a video ad player inside a host view. The constructor
 * reads options and ad data. It then creates the rendering surface in initViews and finds the
 * control views there, hooks the play button and surface callbacks in bindClickListener, and
 * builds the click listener in setupPlayback, adding an event controller for ad type 4. Surface
 * callbacks keep surfaceReady current and hand the surface to the presenter set through
 * setVideoListener, and each call to the presenter is guarded by hasPresenter. bindAd inflates the
 * end-card views from view stubs on first use and fills them from the ad data, while many
 * interface hooks are left empty for subclasses to override.
 */
package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sdk.opensdk.core.video.nativevideo.VideoPlayerUi;
import com.android.sdk.opensdk.core.video.renderview.SSRenderSurfaceView;
import com.android.sdk.opensdk.core.video.renderview.SSRenderTextureView;
import com.android.sdk.opensdk.core.widget.RoundImageView;
import com.android.sdk.opensdk.core.widget.MobileNetworkTip;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Serves as the player UI, the owner of the mobile-network tip, the render view's surface
 * callback, a message listener and a touch callback; handleMessage, onPress and onDrag have empty
 * bodies here.
 */
public class VideoPlayerView
  implements VideoPlayerUi, MobileNetworkTip.Owner, SurfaceCallback, WeakHandler.MessageListener, SwipeTouchHelper.TouchCallback
{
  Context appContext;
  public AdEventHandler.ClickCallback stateListener;
  AdController eventHandler;
  /**
   * Starts true; shouldShowControls reads it, and hideAll and bindAd pass it to setControlsState.
   */
  boolean controlsVisible = true;
  /**
   * Holds the last value given to setVisibilityMode, a View visibility constant; the constructor
   * starts it at 8, which is View.GONE.
   */
  int visibilityMode;
  View topBar;
  View bottomBar;
  private TextView topText;
  private TextView bottomText;
  RoundImageView avatarImage;
  TextView initialText;
  TextView titleText;
  TextView actionText;
  private View bufferView;
  ProgressBar progressBar;
  MobileNetworkTip overlayWidget;
  /**
   * Never null once the constructor has run, because a null argument is replaced with an empty
   * set.
   */
  EnumSet<VideoPlayerUi.Option> options;
  public ViewHost renderView;
  public View rootView;
  /**
   * Set by the texture-available and holder-created callbacks, and cleared by holder-destroyed and
   * by isSurfaceValid.
   */
  boolean surfaceReady;
  AdData videoInfo;
  /**
   * May be null until setVideoListener is called; every use goes through hasPresenter first.
   */
  VideoSurfaceListener presenter;
  int viewWidth;
  int viewHeight;
  /**
   * In image mode the ad view's click handler casts this to VideoSurfaceListener, so in that mode
   * it must implement that interface or the click throws ClassCastException.
   */
  DownloadState playerCallback;
  public VideoAdClickListener playbackController;
  ImageView backgroundImage;
  /**
   * Inflated at most once by initAdViews; a non-null adView marks it as done.
   */
  ViewStub adStub;
  View adView;
  ImageView adImage;
  View adOverlay;
  ImageView playButton;
  /**
   * Inflated at most once by bindAd in image mode; a non-null bufferView marks it as done.
   */
  ViewStub bufferStub;
  boolean autoPlay = true;
  /**
   * Compared in initViews against a fixed set of model strings, and a match forces a SurfaceView.
   */
  private final String deviceModel = Build.MODEL;
  int pendingState;
  int pendingFlags;

  public VideoPlayerView(Context context, View view, EnumSet<VideoPlayerUi.Option> options, AdData videoInfo, DownloadState playerCallback)
  {
    this(context, view, options, videoInfo, playerCallback, true);
  }

  public VideoPlayerView(Context context, View view, EnumSet<VideoPlayerUi.Option> options, AdData videoInfo, DownloadState playerCallback, boolean autoPlay)
  {
    // A VideoOverlayView instance skips all setup here, so only fields with initializers get
    // values; that subclass has to initialise the rest itself.
    if (this instanceof VideoOverlayView)
    {
      return;
    }
    this.appContext = SdkContext.getContext().getApplicationContext();
    // playbackController does not exist yet, so this call only stores the flag; setupPlayback
    // later applies it to the listener.
    setAutoPlay(autoPlay);
    this.rootView = view;
    this.controlsVisible = true;
    if (options == null)
      options = EnumSet.noneOf(VideoPlayerUi.Option.class);
    this.options = options;
    this.playerCallback = playerCallback;
    this.videoInfo = videoInfo;
    // 8 is View.GONE, so the root stays hidden until moveTo makes it visible.
    setVisibilityMode(8);
    // The order matters: bindClickListener dereferences renderView and playButton, which initViews
    // assigns, and setupPlayback needs videoInfo already stored.
    initViews(context, this.rootView);
    bindClickListener();
    setupPlayback();
  }

  /**
   * Adds an invisible child view that forwards window attach, detach and focus changes to the ad controller.
   */
  private void addTouchOverlay()
  {
    Context context = this.appContext;
    if ((context == null) || (this.rootView == null))
      return;
    // attached starts true, so the first attach reports onShow. Each getAndSet reports only a real
    // change of state. Tracing it, attach sends onShow, then start-temporary-detach sends
    // onDetach, then finish-temporary-detach sends onShow again. A second detach in a row finds
    // the flag already true and sends nothing.
    View touchOverlay = new View(context)
    {
      private final AtomicBoolean attached = new AtomicBoolean(true);

      private void handleAttach()
      {
        if ((attached.getAndSet(false)) && (eventHandler != null))
          eventHandler.onShow();
      }

      private void handleDetach()
      {
        if ((!attached.getAndSet(true)) && (eventHandler != null))
          eventHandler.onDetach();
      }

      @Override
      protected final void onAttachedToWindow()
      {
        super.onAttachedToWindow();
        handleAttach();
      }

      @Override
      protected final void onDetachedFromWindow()
      {
        super.onDetachedFromWindow();
        handleDetach();
      }

      @Override
      public final void onFinishTemporaryDetach()
      {
        super.onFinishTemporaryDetach();
        handleAttach();
      }

      @Override
      protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
      {
        // Passing zero specs, whatever the parent offers, keeps this view at zero size so it never
        // takes space or covers the player.
        super.onMeasure(0, 0);
      }

      @Override
      public final void onStartTemporaryDetach()
      {
        super.onStartTemporaryDetach();
        handleDetach();
      }

      @Override
      public final void onWindowFocusChanged(boolean hasFocus)
      {
        super.onWindowFocusChanged(hasFocus);
        // Window focus gained is sent as onResume and focus lost as onPause, but only when an
        // event controller exists.
        if (eventHandler != null)
        {
          if (hasFocus)
            eventHandler.onResume();
          else
            eventHandler.onPause();
        }
      }
    };
    // Index 0 places the view behind every other child. If the root is not a ViewGroup, nothing is
    // added and the controller gets no lifecycle events.
    if ((rootView instanceof ViewGroup))
      ((ViewGroup)this.rootView).addView(touchOverlay, 0, new RelativeLayout.LayoutParams(0, 0));
  }

  /**
   * Creates the network tip once, and only after a presenter exists, which is why setVideoListener
   * calls this. If the context is null or the root is not a ViewGroup, the widget is still created
   * and linked to this owner and listener, but no layout is inflated for it.
   */
  private void initOverlayWidget()
  {
    if ((this.presenter != null) && (this.overlayWidget == null))
    {
      long startTime = System.currentTimeMillis();
      this.overlayWidget = new MobileNetworkTip();
      MobileNetworkTip widget = this.overlayWidget;
      Context context = this.appContext;
      View view = this.rootView;
      if (context != null)
      {
        if ((view instanceof ViewGroup))
        {
          widget.rootView = view;
          widget.context = SdkContext.getContext().getApplicationContext();
          // With attachToRoot true, inflate returns the root itself, so the next findViewById
          // searches the whole root rather than just the inflated layout.
          view = LayoutInflater.from(context).inflate(ResourceLookup.findResourceId(context, StringDecoder2.decode("", "")), (ViewGroup)view, true);
          widget.tipStub = (ViewStub)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        }
      }
      MobileNetworkTip widget2 = this.overlayWidget;
      VideoSurfaceListener listener = this.presenter;
      widget2.owner = this;
      widget2.surfaceListener = listener;
      StringDecoder2.decode("", "");
      // Logs the set-up time in milliseconds.
      DebugLog.logInfo(StringDecoder2.decode("", "") + (System.currentTimeMillis() - startTime));
    }
  }

  public void onPositionChanged(long l)
  {
  }
  public void onBufferUpdate(long l, long l2)
  {
  }
  void bindClickListener()
  {
    // Registers this object for the render view's texture and holder callbacks.
    this.renderView.setSurfaceCallback(this);
    this.playButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View v)
      {
        if (hasPresenter())
        {
          // Taps on play are ignored while the end-card action text is visible, so play cannot
          // restart over the end card.
          if ((actionText != null) && (actionText.getVisibility() == View.VISIBLE))
            return;
          presenter.onStart();
        }
      }
    });
  }

  public void setProgress(int progress)
  {
    StringDecoder2.decode("", "");
    DebugLog.logWarn(StringDecoder2.decode("", "") + progress);
    // Makes sure the bar is showing before its value is changed.
    ViewUtils.setVisibilityIfChanged(this.progressBar, View.VISIBLE);
    this.progressBar.setProgress(progress);
  }

  public final void setViewSize(int width, int height)
  {
    this.viewWidth = width;
    this.viewHeight = height;
  }

  public void onAttachedGroup(ViewGroup viewGroup)
  {
  }

  public final void setVideoListener(VideoSurfaceListener callback)
  {
    this.presenter = callback;
    initOverlayWidget();
  }

  public void moveTo(ViewGroup viewGroup)
  {
    if (viewGroup == null)
      return;
    // A view may have only one parent, and addView would throw IllegalStateException if the old
    // parent still held it, so the view is detached first.
    if (this.rootView.getParent() != null)
      ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
    viewGroup.addView(this.rootView);
    setVisibilityMode(View.VISIBLE);
  }

  /**
   * Shows the root and re-seats the render view in its parent. The GONE then VISIBLE toggle
   * applies whether or not the view is a TextureView.
   */
  @TargetApi(14)
  public final void refreshTextureView()
  {
    ViewUtils.setVisibilityIfChanged(this.rootView, View.VISIBLE);

    if (this.renderView != null)
    {
      View view = this.renderView.getView();
      if ((view instanceof TextureView))
      {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup)
        {
          ViewGroup viewGroup = (ViewGroup)viewParent;
          // Removing and re-adding at the same index keeps the child order, since the surface sits
          // under the controls, while taking the TextureView through a window detach and attach.
          int index = viewGroup.indexOfChild(view);
          viewGroup.removeView(view);
          viewGroup.addView(view, index);
        }
      }
      ViewUtils.setVisibilityIfChanged(view, View.GONE);
      ViewUtils.setVisibilityIfChanged(view, View.VISIBLE);
    }
  }

  /**
   * Returns false only when option ހ is set and controls are hidden. For example, an empty option
   * set gives true, and option ހ with controlsVisible false gives false.
   */
  boolean shouldShowControls()
  {
    return (!this.options.contains(VideoPlayerUi.Option.ހ)) || (this.controlsVisible);
  }
  public void onStart()
  {
  }

  public void onStop()
  {
  }

  public void onDetachedGroup(ViewGroup viewGroup)
  {
  }

  public void onFullscreenChanged(boolean isFullscreen)
  {
  }

  /**
   * The progress bar always shows. The play button shows only when visible is true and the bottom
   * bar is not visible, and is hidden in every other case.
   */
  public void showProgress(boolean visible)
  {
    ViewUtils.setVisibilityIfChanged(this.progressBar, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(this.playButton, !visible || bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
  }

  public boolean onKeyEvent(int i)
  {
    return false;
  }

  /**
   * 0 is View.VISIBLE. The interactive flag is not read, and the play button is hidden in both
   * cases.
   */
  public void setControlsState(boolean controlsVisible, boolean interactive)
  {
    ViewUtils.setVisibilityIfChanged(this.progressBar, controlsVisible ? 0 : View.GONE);
    ViewUtils.setVisibilityIfChanged(this.playButton, View.GONE);
  }

  /**
   * With no tip widget, playback is always allowed; otherwise the widget decides from the task
   * detail.
   */
  public final boolean checkTask(TaskDetail taskDetail)
  {
    MobileNetworkTip widget = this.overlayWidget;
    if (widget == null)
      return true;
    else
      return widget.canPlay(taskDetail);
  }
  public void onComplete()
  {
  }
  public void setVisibilityMode(int mode)
  {
    visibilityMode = mode;
    ViewUtils.setVisibilityIfChanged(rootView, mode);
  }

  @Override
  public void onBuffering()
  {
    setControlsState(true, false);
  }

  public void onStatusText(String text)
  {
  }

  @Override
  public void handleMessage(Message message)
  {
  }

  @Override
  public boolean isMuted()
  {
    return false;
  }

  @Override
  public final void onTextureAvailable(SurfaceTexture surfaceTexture)
  {
    surfaceReady = true;
    if (hasPresenter())
      presenter.setSurfaceTexture(surfaceTexture);
  }

  @Override
  public final void onHolderCreated(SurfaceHolder holder)
  {
    // Callbacks from any holder other than the current render view's holder are ignored, so a
    // stale surface cannot change the state.
    if (holder != this.renderView.getHolder())
      return;
    this.surfaceReady = true;
    if (hasPresenter())
      presenter.setSurfaceHolder(holder);
  }

  @Override
  public final void onHolderChanged(SurfaceHolder holder)
  {
    if (holder != this.renderView.getHolder())
      return;
    // The only effect here is the log message hasPresenter writes when no presenter is set.
    hasPresenter();
  }

  @Override
  public final void onHolderDestroyed(SurfaceHolder holder)
  {
    if (holder != this.renderView.getHolder())
      return;
    surfaceReady = false;
    if (this.hasPresenter())
      this.presenter.onRelease();
  }

  public final void setRootVisibility(int visibility)
  {
    // The root is made visible whatever the argument; only the render view takes the given
    // visibility.
    ViewUtils.setVisibilityIfChanged(this.rootView, View.VISIBLE);
    if (this.renderView != null)
      this.renderView.setVisibility(visibility);
  }

  public boolean getControlsVisible()
  {
    return this.controlsVisible;
  }

  public boolean isSurfaceReady()
  {
    return this.surfaceReady;
  }

  @Override
  public final boolean isSurfaceValid()
  {
    // Clears the ready flag and stops the presenter before returning, and returns true every time.
    this.surfaceReady = false;
    if (this.hasPresenter())
      this.presenter.onStop();

    return true;
  }

  public final void setPlayIcon(boolean playing)
  {
    if (this.playButton == null)
      return;
    // Picks one of two drawables by playing state; with no play button, nothing happens.
    if (playing)
      this.playButton.setImageResource(ResourceLookup.getDrawableId(this.appContext, StringDecoder2.decode("", "")));
    else
      this.playButton.setImageResource(ResourceLookup.getDrawableId(this.appContext, StringDecoder2.decode("", "")));
  }

  public void resetViews()
  {
    // Uses the same fadeIn helper as hideControls on both bars. The cover image is shown and
    // loaded only when the whole chain up to coverUrl is non-null.
    ViewUtils.fadeIn(this.bottomBar);
    ViewUtils.fadeIn(this.topBar);
    if ((this.backgroundImage != null) && (this.videoInfo != null) && (this.videoInfo.video != null) && (this.videoInfo.video.coverUrl != null))
    {
      ViewUtils.fadeIn(this.backgroundImage);
      ImageLoader.getInstance(this.appContext).load(this.videoInfo.video.coverUrl, this.backgroundImage);
    }
    // playButton is dereferenced without a null check, so this relies on initViews having found
    // it.
    if (this.playButton.getVisibility() == View.VISIBLE)
      ViewUtils.setVisibilityIfChanged(this.playButton, View.GONE);
  }

  public void hideAll()
  {
    setControlsState(false, this.controlsVisible);
    hideAdViews();
  }

  public void release()
  {
    // Resets both primary and secondary progress, so a later playback starts from an empty bar.
    this.progressBar.setProgress(0);
    this.progressBar.setSecondaryProgress(0);
    setVisibilityMode(8);
    // The render view is hidden only when shouldShowControls is true; otherwise it keeps its
    // current visibility.
    if (shouldShowControls())
      this.renderView.setVisibility(View.GONE);

    if (this.backgroundImage != null)
      this.backgroundImage.setImageDrawable(null);

    setVisibilityMode(8);
    // Hides the end-card views one by one; the visibility helper is used, so views never inflated
    // are passed as null.
    ViewUtils.setVisibilityIfChanged(this.adView, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.adImage, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.adOverlay, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.avatarImage, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.initialText, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.titleText, View.GONE);
    if (this.overlayWidget != null)
      this.overlayWidget.hide(true);
  }

  final boolean hasPresenter()
  {
    // Logs a verbose message whenever the presenter is missing, so callers can simply skip their
    // work on false.
    if (this.presenter == null)
    {
      StringDecoder2.decode("", "");
      DebugLog.logVerbose(StringDecoder2.decode("", ""));
      return false;
    }
    return true;
  }

  final void hideAdViews()
  {
    ViewUtils.setVisibilityIfChanged(this.adView, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.adImage, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.adOverlay, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.avatarImage, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.initialText, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.titleText, View.GONE);
    ViewUtils.setVisibilityIfChanged(this.actionText, View.GONE);
  }
  void initViews(Context context, View view)
  {
    ViewHost renderSurface;
    int ModelType;
    int major;
    long startInitTime = System.currentTimeMillis();
    // The install id is parsed as an integer, so a non-numeric value throws NumberFormatException
    // from the constructor; a null id is replaced by a fixed string before parsing.
    String strInstallId = AppHelper.getInstallId(context);
    if (strInstallId == null)
      strInstallId = StringDecoder2.decode("", "");
    int strID = Integer.valueOf(strInstallId).intValue();
    // On API level 20 with an id below 1572864, a SurfaceView is always used and the model and
    // setting checks are skipped.
    if (android.os.Build.VERSION.SDK_INT == 20 && strID < 1572864)
      major = 0;
    else
      major = 1;
    // A TextureView is used only on allowed models and when enabled in the settings; otherwise a SurfaceView.
    if (major != 0)
    {
      // The three listed models set ModelType to 1, which forces a SurfaceView.
      if ((StringDecoder2.decode("", "").equals(this.deviceModel)) || (StringDecoder2.decode("", "").equals(this.deviceModel)) || (StringDecoder2.decode("", "").equals(this.deviceModel)))
        ModelType = 1;
      else
        ModelType = 0;
      if (ModelType == 0)
      {
        boolean enableTextureView;
        AppState session = AppState.getInstance();
        // The TextureView switch comes from the content-provider store when the setting cache is
        // enabled, and from the session's initialized flag otherwise.
        if (SettingCache.isEnabled())
        {
          enableTextureView = ContentProviderStore.getBoolean(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), false);
        }
        else
        {
          enableTextureView = session.initialized;
        }
        // TextureView needs API level 14, so older devices fall back to SurfaceView even when it
        // is enabled.
        if ((enableTextureView) && (android.os.Build.VERSION.SDK_INT >= 14))
        {
          renderSurface = new SSRenderTextureView(this.appContext);
          StringDecoder2.decode("", "");
          DebugLog.logInfo(StringDecoder2.decode("", ""));
        }
        else
        {
          renderSurface = new SSRenderSurfaceView(this.appContext);
          StringDecoder2.decode("", "");
          DebugLog.logInfo(StringDecoder2.decode("", ""));
        }
      }
      else
      {
        renderSurface = new SSRenderSurfaceView(this.appContext);
        StringDecoder2.decode("", "");
        DebugLog.logInfo(StringDecoder2.decode("", ""));
      }
    }
    else
    {
      renderSurface = new SSRenderSurfaceView(this.appContext);
      StringDecoder2.decode("", "");
      DebugLog.logInfo(StringDecoder2.decode("", ""));
    }
    if ((view instanceof RelativeLayout))
    {
      // -2 is WRAP_CONTENT and rule 13 is CENTER_IN_PARENT. Index 0 keeps the surface under the
      // controls, and a root that is not a RelativeLayout never gets the surface added.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
      params.addRule(13);
      ((RelativeLayout)view).addView((View)renderSurface, 0, params);
    }
    // The surface stays hidden until something else makes it visible, for example
    // setRootVisibility.
    ViewUtils.setVisibilityIfChanged((View)renderSurface, View.GONE);
    renderView = renderSurface;
    // These lookups return null if the layout lacks an id, and playButton is later used without
    // null checks in bindClickListener, resetViews and hideControls.
    playButton = (ImageView)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
    progressBar = (ProgressBar)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
    bottomBar = view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
    topBar = view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
    backgroundImage = (ImageView)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
    adStub = ((ViewStub)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""))));
    bufferStub = ((ViewStub)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""))));
    StringDecoder2.decode("", "");
    // Logs how many milliseconds view set-up took.
    StringBuilder instruction = (new StringBuilder(StringDecoder2.decode("", ""))).append(System.currentTimeMillis() - startInitTime);
    DebugLog.logInfo(instruction.toString());
  }

  final void initAdViews(View view, Context context)
  {
    // A ViewStub removes itself from its parent when inflated, so a null parent or a non-null
    // adView means the end card already exists and nothing is inflated twice.
    if ((view == null) || (context == null) || (this.adStub == null) || (this.adStub.getParent() == null) || (this.adView != null))
      return;
    this.adView = this.adStub.inflate();
    // Children are looked up from the passed root rather than from adView, so the ids must be
    // unique within the whole root.
    this.adImage = ((ImageView)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""))));
    this.adOverlay = view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
    this.avatarImage = ((RoundImageView)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""))));
    this.initialText = ((TextView)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""))));
    this.titleText = ((TextView)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""))));
    this.actionText = ((TextView)view.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""))));
  }

  /**
   * Binds ad data.
   */
  @SuppressLint({"ClickableViewAccessibility"})
  public void bindAd(AdData adData)
  {
    if (adData == null)
      return;
    // Hides the progress bar and play button before the end card appears.
    setControlsState(false, controlsVisible);
    initAdViews(rootView, SdkContext.getContext());
    if (adView != null)
      ViewUtils.setVisibilityIfChanged(adView, View.VISIBLE);
    if (adImage != null)
      ViewUtils.setVisibilityIfChanged(adImage, View.VISIBLE);
    // Image mode shows the inflated buffer layout with two texts and loads the full image. Other
    // modes show the overlay over the cover image.
    if (AppHelper.isImageMode(videoInfo))
    {
      Context context = SdkContext.getContext();
      if ((rootView != null) && (context != null) && (bufferStub != null) && (bufferStub.getParent() != null) && (bufferView == null))
      {
        this.bufferStub.inflate();
        this.bufferView = this.rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.topText = ((TextView)this.rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""))));
        this.bottomText = ((TextView)this.rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""))));
      }
      ViewUtils.setVisibilityIfChanged(adOverlay, View.GONE);
      ViewUtils.setVisibilityIfChanged(adImage, View.VISIBLE);
      ViewUtils.setVisibilityIfChanged(this.bufferView, View.VISIBLE);
      ViewUtils.setVisibilityIfChanged(this.topText, View.VISIBLE);
      ViewUtils.setVisibilityIfChanged(this.bottomText, View.VISIBLE);
      // When the network type helper returns 0, the bottom text is hidden again right after being
      // shown.
      if ((bottomText != null) && (NetworkUtils2.getNetworkType2(SdkContext.getContext()) == 0))
        ViewUtils.setVisibilityIfChanged(this.bottomText, View.GONE);
      if (this.adView != null)
      {
        this.adView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public final void onClick(View v)
          {
            if (playerCallback != null)
              ((VideoSurfaceListener)playerCallback).onCompletion();
          }
        });
      }
      if ((this.adImage != null) && (this.videoInfo != null) && (this.videoInfo.video != null) && (this.videoInfo.video.coverUrl != null))
      {
        // The video's size field is passed to the download task as its size limit.
        long maxSize = (long)this.videoInfo.video.size;
        String url = this.videoInfo.video.url;
        BitmapDownloader.DownloadCallback callback = new BitmapDownloader.DownloadCallback()
        {
          @Override
          public final void onBitmapLoaded(Bitmap bitmap)
          {
            if (bitmap != null)
            {
              RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)adImage.getLayoutParams();
              // A landscape bitmap is scaled to screen width with its aspect ratio kept. For
              // example, 1280x720 on a 1080-wide screen gives 720*1080/1280 = 607 when the math is
              // done in integers. A portrait bitmap keeps its current layout params.
              if (bitmap.getWidth() > bitmap.getHeight())
              {
                float paramHeight = bitmap.getHeight() * ViewUtils.getScreenWidth(SdkContext.getContext()) / bitmap.getWidth();
                params.width = ViewUtils.getScreenWidth(SdkContext.getContext());
                params.height = (int)paramHeight;
                params.addRule(13);
                adImage.setLayoutParams(params);
              }
              adImage.setImageBitmap(bitmap);
              return;
            }
            // If the download gives no bitmap, the cover URL is loaded through ImageLoader
            // instead.
            ImageLoader.getInstance(appContext).load(videoInfo.video.coverUrl, adImage);
          }
        };
        new BitmapDownloader.DownloadTask(callback, maxSize).execute(new String[] { url });
      }
    }
    else
    {
      ViewUtils.setVisibilityIfChanged(adOverlay, View.VISIBLE);
      if ((adImage != null) && (this.videoInfo != null) && (this.videoInfo.video != null) && (this.videoInfo.video.coverUrl != null))
        ImageLoader.getInstance(appContext).load(this.videoInfo.video.coverUrl, adImage);
    }
    // The label is the first non-empty value of source, title and description; if all three are
    // empty, it stays empty.
    String str = "" ;
    if (!TextUtils.isEmpty(adData.source))
      str = adData.source;
    else if (!TextUtils.isEmpty(adData.title))
      str = adData.title;
    else if (!TextUtils.isEmpty(adData.description))
      str = adData.description;
    // A logo image takes priority. Otherwise the first character of the label is shown as an
    // initial, and that substring is always valid because the label was checked to be non-empty.
    if ((avatarImage != null) && (videoInfo != null) && (videoInfo.logo != null) && (videoInfo.logo.url != null))
    {
      ViewUtils.setVisibilityIfChanged(avatarImage, View.VISIBLE);
      ViewUtils.setVisibilityIfChanged(initialText, View.INVISIBLE);
      ImageLoader.getInstance(appContext).load(videoInfo.logo.url, avatarImage);
      avatarImage.setOnClickListener(playbackController);
      avatarImage.setOnTouchListener(playbackController);
    }
    else if (!TextUtils.isEmpty(str))
    {
      ViewUtils.setVisibilityIfChanged(avatarImage, View.INVISIBLE);
      ViewUtils.setVisibilityIfChanged(initialText, View.VISIBLE);
      if (initialText != null)
      {
        initialText.setText(str.substring(0, 1));
        initialText.setOnClickListener(playbackController);
        initialText.setOnTouchListener(playbackController);
      }
    }
    if ((titleText != null) && (!TextUtils.isEmpty(str)))
      titleText.setText(str);
    // The title view is made visible even when the label is empty and no text was set.
    ViewUtils.setVisibilityIfChanged(titleText, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(actionText, View.VISIBLE);
    String actionLabel;
    // Ad types 4 and 5 each get their own action label, and every other type gets a default label.
    switch (adData.type)
    {
      default:
        actionLabel = ResourceLookup.getString(appContext, StringDecoder2.decode("", ""));
        break;

      case 5:
        actionLabel = ResourceLookup.getString(appContext, StringDecoder2.decode("", ""));
        break;

      case 4:
        actionLabel = ResourceLookup.getString(appContext, StringDecoder2.decode("", ""));
        break;
    }
    if (actionText != null)
    {
      actionText.setText(actionLabel);
      actionText.setOnClickListener(playbackController);
      actionText.setOnTouchListener(playbackController);
    }
    // topText exists only after the image-mode buffer layout was inflated, and it repeats the
    // action label and handlers.
    if (topText != null)
    {
      topText.setText(actionLabel);
      topText.setOnClickListener(playbackController);
      topText.setOnTouchListener(playbackController);
    }
  }

  /**
   * Sets auto-play and passes it on to the click listener.
   */
  public final void setAutoPlay(boolean auto)
  {
    autoPlay = auto;
    if (playbackController == null)
      return;
    playbackController.reportEnabled = autoPlay;
  }

  /**
   * Sets up the ad controller and the click listener.
   */
  final void setupPlayback()
  {
    int source;
    // The tracking label depends on autoPlay; image mode uses source 6 with its own label, and
    // other modes use source 1.
    String actionText = StringDecoder2.decode(autoPlay ? "" : "", "");
    if (AppHelper.isImageMode(videoInfo))
    {
      source = 6;
      actionText = StringDecoder2.decode(autoPlay ? "" : "", "");
    }
    else
    {
      if (AppHelper.isTypeSeven(videoInfo))
        actionText = StringDecoder2.decode("", "");
      source = 1;
    }
    // The event controller is created only for ad type 4; for other types eventHandler stays null,
    // so the touch overlay's callbacks do nothing.
    if (videoInfo.type == 4)
    {
      eventHandler = AdFactory.create(appContext, videoInfo, actionText);
      eventHandler.addEventListener(2, new AdController.EventListener()
      {
        @Override
        public final boolean onEvent(int callerId, AdData adData, String index, String time)
        {
          // Returns false when it handled one of the two known time values and true for anything
          // else, including other caller ids or missing arguments.
          if (callerId != 2)
            return true;

          if ((adData == null) || (TextUtils.isEmpty(index)) || (TextUtils.isEmpty(time)))
            return true;

          if (time.equals(StringDecoder2.decode("", "")))
          {
            String actionText = StringDecoder2.decode(autoPlay ? "" : "", "");
            AnalyticsReporter.dispatchEvent(appContext, videoInfo, index, actionText, (JSONObject) null);
            return false;
          }

          if (time.equals(StringDecoder2.decode("", "")))
          {
            // With autoPlay, the event carries the ad's action label; without it, a fixed label is
            // sent.
            if (autoPlay)
              AnalyticsReporter.sendEvent(appContext, videoInfo, index, AppHelper.getActionLabel(videoInfo));
            else
              AnalyticsReporter.sendEvent(appContext, videoInfo, index, StringDecoder2.decode("", ""));
            return false;
          }

          return true;
        }
      });
    }
    // Runs after the controller is created, though the overlay checks eventHandler only when each
    // window event arrives.
    addTouchOverlay();
    playbackController = new VideoAdClickListener(videoInfo, actionText, source);
    playbackController.forceReport = true;
    // Applied explicitly because the earlier setAutoPlay call ran before this listener existed.
    if (autoPlay)
      playbackController.reportEnabled = true;
    else
      playbackController.reportEnabled = false;
    playbackController.setViewInfo(playerCallback);
    if ((eventHandler != null) && (playbackController != null))
      playbackController.setVideoController(eventHandler);
  }

  public final void pausePlayback()
  {
    // Passes false here, while release passes true to the same hide method.
    if (overlayWidget != null)
      overlayWidget.hide(false);
  }

  @Override
  public void onPress()
  {
  }

  @Override
  public void onDrag()
  {
  }

  @Override
  public boolean isInterceptDisabled()
  {
    // Touch interception is disabled only while the network tip is on screen.
    return (overlayWidget != null) && (overlayWidget.isShowing());
  }

  public final void hideControls()
  {
    // Runs the same fadeIn calls on both bars as resetViews, but leaves the cover image alone.
    ViewUtils.fadeIn(bottomBar);
    ViewUtils.fadeIn(topBar);
    if (playButton.getVisibility() == View.VISIBLE)
      ViewUtils.setVisibilityIfChanged(playButton, View.GONE);
  }

  public final void hideOverlay()
  {
    // Fades out both bars, and the cover image when it exists; the play button is not touched.
    ViewUtils.fadeOut(bottomBar);
    ViewUtils.fadeOut(topBar);
    if (backgroundImage != null)
      ViewUtils.fadeOut(backgroundImage);
  }
}
