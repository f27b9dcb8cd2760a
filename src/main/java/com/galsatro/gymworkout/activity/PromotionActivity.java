/*
 * Shows a promotion screen in which a confetti burst plays while a web page loads, and then, after
 * a fixed delay, the page is shown and the confetti hidden. onCreate inflates the layout and
 * defers the confetti until the view has a width. It then configures the web view and starts
 * loading it. Links followed inside the page open in an external app instead of in place, and a
 * failed main page closes the screen.
 */
package com.galsatro.gymworkout.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.util.LogUtils;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class PromotionActivity extends AppCompatActivity
{

	KonfettiView confettiView;
    WebView webView;
    String promotionUrl = "https://promo.example/?id=com.galsatro.gymworkout";
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.activity_promotion);
		confettiView = (KonfettiView) findViewById (R.id.viewKonfetti);
		webView = findViewById (R.id.webView);
		// The confetti spans the view's width, which is known only once it is laid out.
		confettiView.post (new Runnable ()
		{
			@Override
			public void run ()
			{
				setupConfetti ();
			}
		});
		setupWebView ();
	}

	private void setupConfetti ()
	{
		confettiView.build()
			.addColors (new int[]
					{
						getResources().getColor (R.color.lt_yellow),
						getResources().getColor (R.color.lt_orange),
						getResources().getColor (R.color.lt_purple),
						getResources().getColor (R.color.lt_pink)
					})
			.setDirection (0.0, 359.0)
			.setSpeed (4f, 7f)
			.setFadeOutEnabled (true)
			.setTimeToLive (3000L)
			.addShapes (new Shape[]
					{Shape.RECT, Shape.CIRCLE})
			.addSizes (new Size[]
					{new Size (16, 5f)})
			.setPosition (-50f, confettiView.getWidth () + 50f, -50f, -50f)
			.streamFor (300, 5000L);
	}

	/**
	 * The client and the JavaScript setting are installed before loadUrl, so the first page loads
	 * with both in place. With caching off, each visit fetches the page again.
	 */
	void setupWebView ()
	{
		webView.getSettings ().setRenderPriority (WebSettings.RenderPriority.HIGH);
		webView.getSettings ().setCacheMode (WebSettings.LOAD_NO_CACHE);
		// Hardware layers are used from KitKat on and software layers on older releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			webView.setLayerType (View.LAYER_TYPE_HARDWARE, null);
		}
		else
		{
			webView.setLayerType (View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.setWebViewClient (new WebViewClient ()
		{
			@Override
			public boolean shouldOverrideUrlLoading (WebView view, String url)
			{
                LogUtils.logDebug ("Loading url  " + url);
				try
				{
                    Intent launchBrowser = new Intent (Intent.ACTION_VIEW, Uri.parse (url));
					PromotionActivity.this.startActivity (launchBrowser);
				}
				catch (ActivityNotFoundException ex)
				{
					ex.printStackTrace ();
				}
				// Returning true stops the WebView from loading the URL itself. Every navigation
				// the page starts is therefore handed to another app, and when no app handles it,
				// only a stack trace is printed.
				return true;
			}

			@Override
			public void onPageFinished (WebView view, String url)
			{
				super.onPageFinished (view, url);
			}

			@Override
			public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error)
			{
				super.onReceivedError (view, request, error);
				// A failed main page closes the whole screen. On API 23 and above this callback
				// also fires for failed subresources, which leave the screen open.
				if (request.isForMainFrame ())
				{
					PromotionActivity.this.finish ();
				}
			}
		});
		webView.getSettings ().setJavaScriptEnabled (true);
		webView.loadUrl (promotionUrl);
		// After 3000 ms, the same as the particle lifetime, the page is revealed whether or not it
		// has finished loading, and the confetti view is set to GONE.
		new Handler ().postDelayed (new Runnable()
		{
			@Override
			public void run ()
			{
				webView.setVisibility (View.VISIBLE);
				confettiView.setVisibility (View.GONE);
			}
		}, 3000);
	}
}
