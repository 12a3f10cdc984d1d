package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadManager {
	public Context context;
	@SuppressLint(value = { "StaticFieldLeak" })
	private static volatile DownloadManager instance;
	private AtomicBoolean receiverRegistered = new AtomicBoolean(false);
	private List<ResumeRunnable> pendingTasks = Collections.synchronizedList(new ArrayList<>());
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private final DataStore taskManager = SdkContext.getDataStore();
	private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (StringDecoder.decode("", "").equals(intent.getAction()) && NetworkUtils2.getNetworkType2(DownloadManager.this.context) != 0) {
				Iterator<ResumeRunnable> iterator = DownloadManager.this.pendingTasks.iterator();
				while (iterator.hasNext()) {
					DownloadManager.this.executor.execute(iterator.next());
					iterator.remove();
				}
			}
		}
	};

	public static DownloadManager getInstance(Context context) {
		if (instance == null) {
			synchronized (DownloadManager.class) {
				if (instance == null) {
					instance = new DownloadManager(context);
				}
			}
		}
		return instance;
	}

	private DownloadManager(Context context) {
		Context appContext;
		if (context == null) {
			appContext = SdkContext.getContext();
		} else {
			appContext = context.getApplicationContext();
		}
		this.context = appContext;
		if (!this.receiverRegistered.get()) {
			this.receiverRegistered.set(true);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(StringDecoder.decode("", ""));
			try {
				this.context.registerReceiver(this.connectivityReceiver, intentFilter);
			} catch (Exception e) {
			}
		}
	}

	public final void enqueue(final AdInfo adInfo) {
		StringDecoder.decode("", "");
		DebugLog.logInfo(StringDecoder.decode("", "") + adInfo);
		enqueue(adInfo, true, null);
	}

	public final void enqueue(final AdInfo adInfo, boolean paused, final TaskListener2.ListingListener loadCallback) {
		if (paused) {
			enqueueTask(adInfo, true, loadCallback);
			return;
		}
		final AdData findAd = AssetCache.getInstance(this.context).getCachedAd(adInfo.name);
		if (findAd != null) {
			final RewardVideoAd rewardAd;
			if (findAd.task != null && !TextUtils.isEmpty(findAd.task.md5)) {
				OfflineCache.getInstance().download(findAd);
			}
			rewardAd = new RewardVideoAd(context, findAd, adInfo);
			rewardAd.setLocalPath(AssetCache.getInstance(this.context).getCachedPath(findAd));
			if (loadCallback != null) {
				loadCallback.onSplashAd(rewardAd);
			}
			StringDecoder.decode("", "");
			DebugLog.logInfo(StringDecoder.decode("", ""));
			return;
		}
		enqueueTask(adInfo, false, loadCallback);
	}

	private void enqueueTask(final AdInfo adInfo, final boolean paused, final TaskListener2.ListingListener loadCallback) {
		PendingRequest pendingRequest = new PendingRequest();
		pendingRequest.startIndex = paused ? 2 : 1;
		this.taskManager.upload(adInfo, pendingRequest, 7, new DataStore.UploadCallback() {
			@Override
			public final void onSuccess(TaskInfo taskInfo) {
				if (taskInfo.entries == null || taskInfo.entries.isEmpty()) {
					if (!paused && loadCallback != null) {
						loadCallback.onError(ErrorMessages.getMessage(-3));
						return;
					}
					return;
				}
				StringDecoder.decode("", "");
				DebugLog.logInfo(StringDecoder.decode("", "") + paused);
				final AdData ad = taskInfo.entries.get(0);
				try {
					if (ad.video != null && !TextUtils.isEmpty(ad.video.url)) {
						String str = ad.video.url;
						TaskEventRecorder recorder = new TaskEventRecorder();
						recorder.setAdId(adInfo.name);
						recorder.setEventType(7);
						recorder.setUrl(ad.video.url);
						recorder.setMimeType(ad.extraData);
						recorder.setName(AppHelper.getJsonString(ad.extraData));
						ImageLoader.getInstance(DownloadManager.this.context).getImageLoaderLoader().load(str, recorder);
					}
					if (ad.task != null && !TextUtils.isEmpty(ad.task.md5)) {
						OfflineCache.getInstance().download(ad);
					}
				} catch (Throwable unused) {
				}
				final RewardVideoAd rewardAd = new RewardVideoAd(DownloadManager.this.context, ad, adInfo);
				if (!paused && loadCallback != null) {
					loadCallback.onSplashAd(rewardAd);
				}
				if (ad.cacheable) {
					if (paused) {
						if (SdkContext.getSettings().find(adInfo.name).mode == 1) {
							// Without Wi-Fi, keep only the latest task until connectivity changes
							if (!NetworkUtils2.isWifi(DownloadManager.this.context)) {
								if (DownloadManager.this.pendingTasks.size() > 0) {
									DownloadManager.this.pendingTasks.remove(0);
								}
								DownloadManager.this.pendingTasks.add(new ResumeRunnable(ad, adInfo));
								return;
							}
						}
					}
					AssetCache.getInstance(DownloadManager.this.context).preload(ad, new AssetCache.Callback<Object>() {
						@Override
						public final void onResult(boolean success) {
							StringDecoder.decode("", "");
							DebugLog.logInfo(StringDecoder.decode("", "") + success + StringDecoder.decode("", "") + paused);
							if (success) {
								String str = AssetCache.getInstance(DownloadManager.this.context).getCachedPath(ad);
								rewardAd.setLocalPath(str);
							}
							if (!paused) {
								if (success && loadCallback != null) {
									return;
								}
							} else if (success) {
								AssetCache.getInstance(DownloadManager.this.context).saveSlotWithAd(adInfo, ad);
								return;
							}
						}
					});
					return;
				} else if (!paused && loadCallback != null) {
					loadCallback.onError(ErrorMessages.getMessage(-4));
					return;
				}
				return;
			}

			@Override
			public final void onFailure(int i, String str) {
				if (!paused && loadCallback != null) {
					loadCallback.onError(str);
				}
			}
		});
	}

	final class ResumeRunnable implements Runnable {
		AdData ad;
		AdInfo info;

		ResumeRunnable(AdData adData, AdInfo adInfo) {
			this.ad = adData;
			this.info = adInfo;
		}

		@Override
		public final void run() {
			AssetCache.getInstance(DownloadManager.this.context).preload(this.ad, new AssetCache.Callback<Object>() {
				@Override
				public final void onResult(boolean success) {
					if (success) {
						AssetCache.getInstance(DownloadManager.this.context).saveSlotWithAd(ResumeRunnable.this.info, ResumeRunnable.this.ad);
					}
				}
			});
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (this.receiverRegistered.get()) {
			this.receiverRegistered.set(false);
			try {
				this.context.unregisterReceiver(this.connectivityReceiver);
			} catch (Exception unused) {
			}
		}
	}

	public final void clearCache() {
		try {
			AssetCache assetCache = AssetCache.getInstance(this.context);
			try {
				File file;
				if (Build.VERSION.SDK_INT >= 24) {
					file = new File(assetCache.appContext.getDataDir(), StringDecoder.decode("", ""));
				} else {
					File databasePath = assetCache.appContext.getDatabasePath(StringDecoder.decode("", ""));
					file = new File(databasePath.getParentFile().getParentFile(), StringDecoder.decode("", ""));
				}
				if (file.exists() && file.isDirectory()) {
					File[] listFiles = file.listFiles(new StorageFileFilter(assetCache));
					if (listFiles != null) {
						for (File prefsFile : listFiles) {
							try {
								String replace = prefsFile.getName().replace(StringDecoder.decode("", ""), "");
								if (Build.VERSION.SDK_INT >= 24) {
									assetCache.appContext.deleteSharedPreferences(replace);
								} else {
									assetCache.appContext.getSharedPreferences(replace, 0).edit().clear().apply();
									FileUtils2.deleteRecursively(prefsFile);
								}
							} catch (Throwable unused) {
							}
						}
					}
				}
			} catch (Throwable unused2) {
			}
			File cacheDir;
			if (!StringDecoder.decode("", "").equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() || assetCache.appContext.getExternalCacheDir() == null) {
				cacheDir = assetCache.appContext.getCacheDir();
			} else {
				cacheDir = assetCache.appContext.getExternalCacheDir();
			}
			if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
				File[] cacheFiles = cacheDir.listFiles(new CacheFileFilter(assetCache));
				if (cacheFiles != null && cacheFiles.length > 0) {
					for (File cacheFile : cacheFiles) {
						try {
							FileUtils2.deleteRecursively(cacheFile);
						} catch (Throwable unused3) {
						}
					}
				}
			}
		} catch (Throwable unused5) {
		}
	}
}
