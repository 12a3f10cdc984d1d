package com.quariza.frostrune;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.android.sdk.opensdk.core.task.TaskState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionHelper {
	private static final String KEY = "\u02ba";
	private static PermissionHelper instance;
	private static final Map<String, Integer> permissionGroups = new HashMap<String, Integer>();
	private final Set<String> knownPermissions = new HashSet<String>(1);
	private final List<WeakReference<PendingTracker>> weakListeners = new ArrayList<WeakReference<PendingTracker>>(1);
	private final List<PendingTracker> listeners = new ArrayList<PendingTracker>(1);
	static {
		permissionGroups.put(StringDecoder2.decode("", ""), ResourceLookup.getStringId(SdkContext.getContext(),
				StringDecoder2.decode("", "")));
		permissionGroups.put(StringDecoder2.decode("", ""), ResourceLookup.getStringId(SdkContext.getContext(),
				StringDecoder2.decode("", "")));
		permissionGroups.put(StringDecoder2.decode("", ""), ResourceLookup.getStringId(SdkContext.getContext(),
				StringDecoder2.decode("", "")));
		permissionGroups.put(StringDecoder2.decode("", ""), ResourceLookup.getStringId(SdkContext.getContext(),
				StringDecoder2.decode("", "")));
		if (Build.VERSION.SDK_INT >= 16) {
			permissionGroups.put(StringDecoder2.decode("", ""), ResourceLookup.getStringId(SdkContext.getContext(),
					StringDecoder2.decode("", "")));
		}
	}
	private PermissionHelper() {
		this.loadManifestPermissions();
	}
	public static PermissionHelper getInstance() {
		if (instance == null) instance = new PermissionHelper();
		return instance;
	}
	private void removeListener(final PendingTracker listener) {
		synchronized (this) {
			Iterator<WeakReference<PendingTracker>> it = this.weakListeners.iterator();
			while (it.hasNext()) {
				WeakReference<PendingTracker> wr = it.next();
				if (wr.get() == null || wr.get() == listener) {
					it.remove();
				}
			}
			Iterator<PendingTracker> it2 = this.listeners.iterator();
			while (it2.hasNext()) {
				if (it2.next() == listener) {
					it2.remove();
				}
			}
		}
	}
	private synchronized void addListener(final String[] permissions, final PendingTracker listener) {
		if (listener == null) return;
		listener.track(permissions);
		this.listeners.add(listener);
		this.weakListeners.add(new WeakReference<PendingTracker>(listener));
	}
	private void dispatchResults(final String[] permissions, final int[] results) {
		try {
			final int permArrLen = permissions.length;
			final int resArrLen = results.length;
			final int length = (resArrLen < permArrLen) ? resArrLen : permArrLen;
			Iterator<WeakReference<PendingTracker>> it = this.weakListeners.iterator();
			while (it.hasNext()) {
				WeakReference<PendingTracker> wr = it.next();
				PendingTracker wt = wr.get();
				for (int i = 0; i < length; ++i) {
					if (wt == null || wt.complete(permissions[i], results[i])) {
						it.remove();
						break;
					}
				}
			}
			Iterator<PendingTracker> it2 = this.listeners.iterator();
			while (it2.hasNext()) {
				it2.next();
				it2.remove();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	private void loadManifestPermissions() {
		synchronized (this) {
			final java.lang.reflect.Field[] declaredFields;
			for (final java.lang.reflect.Field f : declaredFields = Manifest.permission.class.getFields()) {
				String name = null;
				try {
					name = (String)f.get("");
				} catch (IllegalAccessException | IllegalArgumentException e) { // under Robolectric the class also has an instance field
					StringDecoder2.decode("", "");
				}
				this.knownPermissions.add(name);
			}
		}
	}
	public synchronized final void requestPermissions(final Activity context, final String[] permissions, final PendingTracker listener) {
		try {
			this.addListener(permissions, listener);
			if (Build.VERSION.SDK_INT >= 23) {
				final ArrayList<String> unknown = new ArrayList<String>(permissions.length);
				final String[] requested = permissions;
				for (int i = 0, len = requested.length; i < len; ++i) {
					final String permission = requested[i];
					TaskState status = null;
					if (!this.knownPermissions.contains(permission)) {
						status = TaskState.SUCCESS_LOGGED;
					}
					else {
						if (!this.hasPermission(context, permission)) {
							unknown.add(permission);
							continue;
						}
						status = TaskState.SUCCESS;
					}
					listener.completeWithState(permission, status);
				}
				if (unknown.isEmpty()) {
					this.removeListener(listener);
					return;
				}
				final String[] newPerms = unknown.toArray(new String[unknown.size()]);
				if (Build.VERSION.SDK_INT >= 23) {
					context.requestPermissions(newPerms, 1);
				}
			} else {
				final int count = permissions.length;
				for (int i = 0; i < count; ++i) {
					final String permission = permissions[i];
					try {
						TaskState status = null;
						if (!this.knownPermissions.contains(permission)) {
							status = TaskState.SUCCESS_LOGGED;
						}
						else if (PermissionChecker.check(context, permission) != 0) {
							status = TaskState.FAILURE;
						}
						else {
							status = TaskState.SUCCESS;
						}
						if (listener.completeWithState(permission, status)) break;
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				this.removeListener(listener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	public synchronized final void onRequestPermissionsResult(final Activity context, final String[] permissions, final int[] results) {
		try {
			final ArrayList<String> tempError = new ArrayList<String>(3);
			for (int i = 0, len = permissions.length; i < len; ++i) {
				String perm = permissions[i];
				// A granted result counts as denied when the app op does not allow it.
				if ((results[i] == -1) || (SystemVersionUtil.checkSpecialClass() && !PermissionChecker2.isAppOpAllowed(context, perm))) {
					if (results[i] != -1) {
						results[i] = -1;
					}
				}
			}
			this.dispatchResults(permissions, results);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	public synchronized final boolean hasPermission(final Context context, final String permName) {
		if (context == null) {
			return false;
		}
		if (SystemVersionUtil.checkSpecialClass()) {
			return PermissionChecker2.isAppOpAllowed(context, permName) && (PermissionChecker.check(context, permName) == 0 || !this.knownPermissions.contains(permName));
		}
		return PermissionChecker.check(context, permName) == 0 || !this.knownPermissions.contains(permName);
	}
}
