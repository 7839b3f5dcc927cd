/*
 * Shows bundled HTML pages from the app's assets in a WebView, hands special link schemes to other
 * apps, and answers page geolocation prompts. onCreate configures the WebView and picks the first
 * page: the intent's page extra under the asset folder, then any saved state, then a default URL
 * from resources. onPageStarted and onPageFinished keep currentUrl and loading up to date; these
 * drive the refresh menu item, the Retry button and the offline dialog. A geolocation prompt that
 * needs a runtime permission parks its callback in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult or the rationale dialog settles it.
 */
package com.mivorio.dev801827.app975584;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Htmlarchive_1588824684_bd55d5504b extends MivorioActivity
{
	WebView webView;
	/**
	 * Position of this class's name in the activity_000_classes array, filled by initialize; stays
	 * -1 if the name is not listed.
	 */
	int activityIndex = -1;
	private int pageIndex = -1;
	/**
	 * When true, handleUrl sends non-local links to another app instead of loading them here, and
	 * sms links go through that path instead of openExternalUri.
	 */
	private boolean externalHandling = false;
	private boolean loading = false;
	MenuItem refreshItem;
	private boolean resumed;
	private boolean geolocationEnabled = false;
	/**
	 * The WebView callback waiting on a permission answer; pendingGeoOrigin is the origin it must
	 * be invoked with.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	private boolean zoomEnabled = true;
	/**
	 * Last page URL started other than about:blank; used by refresh, by Retry and to tell
	 * main-page errors from sub-resource errors.
	 */
	private String currentUrl;
	private static String[] locationPermissions = {permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION};
	/**
	 * Static, so every instance of this activity shares the computed result.
	 */
	private static MivorioActivity.CachedFlag featureFlags = new MivorioActivity.CachedFlag();

	@Override
	public final String[] getActivityClassNames()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getAppTitle()
	{
		return "HTML Archive";
	}

	@Override
	protected final String getActivityTitle()
	{
		return getString(R.string.Htmlarchive_1588824684_bd55d5504b_activity_title);
	}

	@Override
	protected final boolean isFeatureEnabled()
	{
		// The result is kept in a static so the lookup runs once per process.
		if (!featureFlags.computed)
		{
			featureFlags.value = FeatureLookup.find(this) != null;
			featureFlags.computed = true;
		}
		return featureFlags.value;
	}

	@Override
	protected final void initContentView()
	{
		setContentView(R.layout.webview_main);
	}

	@Override
	public final void onAfterCreate()
	{
		super.onAfterCreate();
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection. Any reflection failure
	 * is swallowed, so a missing method is a no-op, and nothing is called once webView is null
	 * after the render process is gone.
	 */
	@SuppressLint("NewApi")
	private void callWebViewMethod(String name)
	{
		if (webView != null)
		{
			try
			{
				WebView.class.getMethod(name).invoke(webView);
			}
			catch (NoSuchMethodException ignored)
			{

			}
			catch (IllegalAccessException ignored)
			{

			}
			catch (InvocationTargetException ignored)
			{

			}
		}
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initialize();

		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null)
		{
			supportActionBar.setDisplayShowTitleEnabled(true);
			supportActionBar.show();
		}

		// Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
		// onPageFinished, which throw if no instance was created.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		// Geolocation is switched on only under the flag; when it is off the chrome client denies
		// every prompt.
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new LinkWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager
			.getInstance()
			.setAcceptFileSchemeCookies(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// Compatibility mode lets an https page load some http content; both calls exist only
			// from Lollipop on.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// One flag drives all zoom settings; on-screen zoom buttons stay hidden so zoom is by
		// gesture only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is offered to any app that can view its MIME type; if none exists, the URL
		// goes to ShareIntentFactory.openUrl instead.
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(i);
				}
				catch (ActivityNotFoundException e)
				{
					ShareIntentFactory.openUrl(webView.getContext(), url);
				}
			}
		});

		String content = "";
		Intent i = getIntent();
		if (i != null)
			content = i.getStringExtra("com.mivorio.dev801827.app975584.NAVIGATION_PAGE");

		String contentUrl = null;
		if ((content != null) && (!content.equals("")))
			contentUrl = "file:///android_asset/Htmlarchive_1588824684_bd55d5504b" + content;

		// An extra whose path contains a ".." segment is dropped, so the saved state or the
		// default page is used instead.
		if ((contentUrl != null) && hasNoParentSegments(contentUrl))
		{
			webView.loadUrl(contentUrl);
		}
		else if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Htmlarchive_1588824684_bd55d5504b_webview_content));
		}
	}

	/**
	 * Splits the decoded path on '/' or '\' and returns false if any segment trims to "..", or if
	 * there is no path. Example: "/a/../b.html" gives segments "", "a", "..", "b.html", so false.
	 */
	private static boolean hasNoParentSegments(String url)
	{
		String path = Uri.parse(url).getPath();
		if (path == null) return false;
		for (String segment : path.split("[/\\\\]"))
		{
			if ("..".equals(segment.trim())) return false;
		}
		return true;
	}

	/**
	 * Compares the full class name with the package name plus "." plus each array entry; the first
	 * match wins, and the lookup runs only while the index is still -1.
	 */
	private void initialize()
	{
		if (activityIndex == -1)
		{
			String[] activityClassNames = getResources().getStringArray(R.array.activity_000_classes);
			String currentClassName = getClass().getName();
			String classPrefix = getPackageName() + ".";
			for (int i = 0, n = activityClassNames.length; i < n; i++)
			{
				if (currentClassName.equals(classPrefix + activityClassNames[i]))
				{
					activityIndex = i;
					break;
				}
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// The menu can be built after a page has already started loading, so the loading state is
		// applied to the new item.
		if (loading) updateRefreshItem();
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Expanding the refresh item's action view marks loading; onPageFinished collapses it. Does
	 * nothing before the menu exists.
	 */
	protected final void updateRefreshItem()
	{
		if (refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	final class ChromeClient extends WebChromeClient
	{

		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the estimated size, e.g. an estimate of 5 MB gives a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			if (!geolocationEnabled)
			{
				// The last false tells WebView not to remember this answer, so the page can prompt
				// again.
				callback.invoke(origin, false, false);
				return;
			}

			// Grants at once only if both the fine and the coarse permissions are already held.
			if (ContextCompat.checkSelfPermission(Htmlarchive_1588824684_bd55d5504b.this, permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(Htmlarchive_1588824684_bd55d5504b.this, permission.ACCESS_COARSE_LOCATION)
				== PackageManager.PERMISSION_GRANTED)
			{
				callback.invoke(origin, true, false);
				return;
			}

			// Stored before asking, because the answer arrives later in onRequestPermissionsResult
			// or in the dialog listeners.
			pendingGeoCallback = callback;
			pendingGeoOrigin = origin;

			// If neither permission needs a rationale, the system request is made directly;
			// otherwise the dialog below explains first. Request code 1 is what
			// onRequestPermissionsResult checks.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(Htmlarchive_1588824684_bd55d5504b.this, permission.ACCESS_FINE_LOCATION)
				&& !ActivityCompat.shouldShowRequestPermissionRationale(Htmlarchive_1588824684_bd55d5504b.this, permission.ACCESS_COARSE_LOCATION))
			{
				ActivityCompat.requestPermissions(Htmlarchive_1588824684_bd55d5504b.this, locationPermissions, 1);
				return;
			}

			DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(final DialogInterface dialog, final int which)
				{
					switch (which)
					{
						case DialogInterface.BUTTON_POSITIVE:
							// The callback stays pending until onRequestPermissionsResult answers
							// it.
							ActivityCompat.requestPermissions(Htmlarchive_1588824684_bd55d5504b.this, locationPermissions, 1);
							return;
						case DialogInterface.BUTTON_NEGATIVE:
							pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							break;
					}
				}
			};
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(final DialogInterface dialog)
				{
					pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(Htmlarchive_1588824684_bd55d5504b.this)
				.setMessage(getString(R.string.location_permission_request));
			// Positive and negative buttons share one listener; cancelling denies the request
			builder.setPositiveButton(android.R.string.ok, onClickListener);
			builder.setNegativeButton(android.R.string.cancel, onClickListener);
			builder.setOnCancelListener(cancelListener);
			builder.create().show();
		}
	}

	final class LinkWebViewClient extends WebViewClient
	{
		/**
		 * Last URL loaded or handed off; when about:blank is requested, handleUrl re-dispatches or
		 * reloads this value.
		 */
		String lastUrl = "";

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			// API N and later route here; the string overload below serves older versions and
			// screens out null and empty URLs first.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String urlString)
		{
			if (urlString == null || urlString.equals(""))
			{
				// A null or empty URL is consumed, so the WebView loads nothing.
				lastUrl = urlString;
				return true;
			}

			return handleUrl(view, Uri.parse(urlString));
		}

		/**
		 * Tests schemes in a fixed order: app links, tel, sms (only without externalHandling),
		 * mailto, geo, market, vnd.youtube, then the externalHandling branch, the asset webkit
		 * folder and about:blank. Returning true consumes the URL; false lets the WebView load it.
		 */
		private boolean handleUrl(WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String urlString = uri.toString();

			// Handle web links that should be handled by the Android app that owns the link
			if (UriUtils.isAppLink(uri))
			{
				if (!ShareIntentFactory.openInOwnerApp(Htmlarchive_1588824684_bd55d5504b.this, uri))
				{
					Toast.makeText(getApplicationContext(),
						getString(R.string.failed_to_open_url, UriUtils.getHost(uri)),
						Toast.LENGTH_SHORT).show();
				}

				// Consumed whether or not the owner app opened.
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme))
			{
				// ACTION_DIAL only fills in the dialer, so no call permission is needed.
				launchIntent(Intent.ACTION_DIAL, UriRewriter.rewrite(UriUtils.normalize(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				openExternalUri(UriRewriter.rewrite(uri, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme))
			{
				launchIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme))
			{
				launchIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5418),
					R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme))
			{
				launchIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme))
			{
				launchIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			if (externalHandling)
			{
				String webLink = null;
				Uri webUri = null;
				try
				{
					// In external mode local URLs still load in this WebView.
					if (UriUtils.isLocal(uri))
					{
						lastUrl = urlString;
						return false;
					}
					webUri = UriRewriter.toWebUri(uri);
					webLink = webUri.toString();
					try
					{
						ShareIntentFactory.openUrl(view.getContext(), webLink);
					}
					catch (ActivityNotFoundException ex)
					{
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
							Toast.LENGTH_SHORT).show();
					}
					lastUrl = webLink;
					return true;
				}
				catch (Exception ex)
				{
					// Any exception from converting or opening lands here. The toast names the
					// host of the converted web URI if one was built, otherwise the original URI's
					// host.
					if (UriUtils.isLocal(uri))
					{
						Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.formatHost(UriUtils.getHost(uri))),
							Toast.LENGTH_SHORT).show();
					}
					else
					{
						if (webUri != null)
						{
							Toast.makeText(getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.getHost(webUri)),
								Toast.LENGTH_SHORT).show();

							lastUrl = webLink;
							return true;
						}

						Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.getHost(uri)),
							Toast.LENGTH_SHORT).show();
					}

					lastUrl = urlString;
					return true;
				}
			}

			if ("file:///android_asset/webkit/".equals(urlString))
			{
				// Loads in place without updating lastUrl.
				return false;
			}

			if ("about:blank".equalsIgnoreCase(urlString))
			{
				// showOfflineDialog loads about:blank itself; a blank request reaching here
				// replays lastUrl. Example: lastUrl "tel:123" opens the dialer again, while an
				// http URL is simply reloaded.
				Uri newUri = Uri.parse(lastUrl);
				boolean shouldStartNewIntent = false;
				if (newUri != null)
				{
					scheme = newUri.getScheme();
					shouldStartNewIntent = "mivorio".equals(scheme)
						|| "tel".equals(scheme)
						|| "mailto".equals(scheme)
						|| "geo".equals(scheme)
						|| "market".equals(scheme)
						|| "vnd.youtube".equals(scheme)
						|| "sms".equals(scheme)
						|| "smsto".equals(scheme);
				}
				if (shouldStartNewIntent)
				{
					handleUrl(view, newUri);
				}
				else
				{
					view.loadUrl(lastUrl);
				}
				return true;
			}

			lastUrl = urlString;
			return false;
		}

		@Override
		public final void onLoadResource(WebView view, String url)
		{

		}

		/**
		 * Records the URI first; any exception while starting the intent shows a toast and returns
		 * false.
		 */
		private boolean openExternalUri(Uri uri, String scheme)
		{
			lastUrl = uri.toString();
			try
			{
				startActivity(ShareIntentFactory.createIntent(uri, scheme));
				return true;
			}
			catch (Exception ignored)
			{

			}
			Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			return false;
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			showOfflineDialog(view, request.getUrl().toString());
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			showOfflineDialog(view, failingUrl);
		}

		private void showOfflineDialog(final WebView view, String failingUrl)
		{
			// Errors for sub-resources or earlier pages are ignored; only a failure of the page in
			// currentUrl replaces the view with about:blank, whose onPageFinished clears history.
			if (currentUrl == null || !currentUrl.equals(failingUrl)) return;
			view.loadUrl("about:blank");
			// The dialog is shown only while the activity is in the foreground and not closing.
			if (!resumed || isFinishing()) return;

			AlertDialog.Builder builder = new AlertDialog.Builder(Htmlarchive_1588824684_bd55d5504b.this);
			builder.setTitle("No Internet connection");
			builder.setMessage("Please check your connection and try again.");
			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
			{
				@Override
				public final void onClick(final DialogInterface dialog, final int which)
				{
					// currentUrl still holds the failed page, because onPageStarted skips
					// about:blank.
					if (currentUrl != null) view.loadUrl(currentUrl);
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
				@Override
				public final void onClick(final DialogInterface dialog, final int which)
				{
					dialog.dismiss();
				}
			});
			builder.create().show();
		}

		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// After destroy the field is nulled so refresh, back, pause, resume and saving skip
			// the dead view; returning true reports the crash as handled so WebView does not end
			// the app's process.
			if (webView != null)
			{
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			loading = false;
			if (refreshItem != null)
				MenuItemCompat.collapseActionView(refreshItem);
			CookieSyncManager.getInstance().sync();

			// Clear the history after loading the blank page
			if (url.equals("about:blank")) view.clearHistory();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// about:blank is excluded so Retry and refresh reload the real page after an error.
			if (!url.equals("about:blank")) currentUrl = url;
			loading = true;
			updateRefreshItem();
		}

		/**
		 * Records the URI, then starts the action; on any failure shows errorMessage unless it is
		 * 0, and returns false.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMessage)
		{
			lastUrl = uri.toString();
			try
			{
				startActivity(new Intent(action, uri));
				return true;
			}
			catch (Exception e)
			{
				if (errorMessage != 0)
				{
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.refresh:
			{
				if (webView != null)
				{
					// Loads currentUrl rather than reloading, since after an error the view shows
					// about:blank and reload would only reload that.
					if (currentUrl != null)
						webView.loadUrl(currentUrl);
					else
						webView.reload();
				}
				return true;
			}

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first steps through WebView history; once it is empty, or after about:blank cleared
		// it, the normal Activity back runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		if (webView != null)
		{
			// Saves the WebView's back/forward state for restoreState in onCreate.
			webView.saveState(outState);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume()
	{
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		// Set after the WebView and cookie sync resume; showOfflineDialog reads it to decide
		// whether a dialog may be shown.
		resumed = true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onPause()
	{
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults)
	{
		// Only the geolocation request with a callback still pending is handled here; everything
		// else goes to the superclass.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null)
		{
			boolean granted = false;
			// An empty result array counts as denied; otherwise every requested permission must be
			// granted.
			if (grantResults.length > 0)
			{
				granted = true;
				for (int grantResult : grantResults)
				{
					if (grantResult != PackageManager.PERMISSION_GRANTED)
					{
						granted = false;
						break;
					}
				}
			}
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			// Cleared so a later result cannot answer the same prompt twice.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
			return;
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
