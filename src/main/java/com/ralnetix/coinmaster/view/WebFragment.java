/*
 * Shows a web page in an in-app WebView, taking the address from the "url" argument and an
 * optional heading from "title". Loading state swaps a progress view and a check view as pages
 * start and finish. A share button sends the current page's title and address as plain text. Links
 * with the intent: scheme go to other apps, with a fallback to the link's fallback URL or a store
 * page; other links stay in the same WebView.
 */
package com.ralnetix.coinmaster.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnetix.coinmaster.R;

import java.net.URISyntaxException;

public class WebFragment extends Fragment {

    View mRootView;
    WebView mWebView;
    TextView mTitle;

    View mProgress;
    View mCheck;
    View mExternal;

    /**
     * Used by the link handling below: the scheme prefix, the extra that holds a fallback address,
     * and the store page prefix.
     */
    public static final String INTENT_URI_START = "intent:";
    public static final String INTENT_FALLBACK_URL = "browser_fallback_url";
    public static final String URI_SCHEME_MARKET = "market://details?id=";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views are looked up here and wired in onViewCreated, once the arguments are read.
        mRootView = inflater.inflate(R.layout.fragment_web, null);
        mWebView = mRootView.findViewById(R.id.webview);
        mTitle = mRootView.findViewById(R.id.title);

        mProgress = mRootView.findViewById(R.id.progress);
        mCheck = mRootView.findViewById(R.id.check);
        mExternal = mRootView.findViewById(R.id.external);


        View back = mRootView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments or a "url" key the page stays blank and the share button is not wired;
        // the title is read only when a url key exists.
        if (getArguments() == null) {
            return;
        }

        String url = null;
        if (getArguments().containsKey("url")) {
            url = getArguments().getString("url");
            if (getArguments().containsKey("title")) {
                String title = getArguments().getString("title");
                if (title != null) {
                    mTitle.setText(title);
                }
            }
        }

        if (url == null) {
            return;
        }

        mExternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a title line (page title, else the argument title), then the address
                // (page URL, else the argument url), then a fixed closing line. A title "News" and
                // address A give "News\nA\n" plus the suffix. With no address at all nothing is
                // shared.
                String shareText = "";
                if (mWebView.getTitle() != null && !mWebView.getTitle().equals("")) {
                    shareText += mWebView.getTitle() + "\n";
                } else if (getArguments().getString("title") != null && !getArguments().getString("title").equals("")) {
                    shareText += getArguments().getString("title") + "\n";
                }

                if (mWebView.getUrl() != null) {
                    shareText += mWebView.getUrl();
                } else if (getArguments().getString("url") != null) {
                    shareText += getArguments().getString("url");
                } else {
                    return;
                }

                shareText += "\nfrom 코인마스터";

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "링크 공유하기");
                startActivity(shareIntent);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 페이지 로딩 시작.
                mProgress.setVisibility(View.VISIBLE);
                mCheck.setVisibility(View.GONE);

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 페이지 로딩 끝
                mProgress.setVisibility(View.GONE);
                mCheck.setVisibility(View.VISIBLE);

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The prefix check is case-insensitive, so "INTENT:" also matches.
                if (url.toLowerCase().startsWith(INTENT_URI_START)) {
                    Intent intent = null;
                    try {
                        // If parsing throws, intent stays null, doFallback returns false and the
                        // WebView loads the URL itself.
                        intent = Intent.parseUri(url, 0);
                        // Adding BROWSABLE and clearing the component and selector let only
                        // activities that accept browsable intents match, not a component named in
                        // the link.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (ActivityNotFoundException | URISyntaxException e) {
                        return doFallback(view, intent);
                    }
                } else {
                    // Every other link loads in this same view; returning true tells the WebView
                    // the load was handled here.
                    view.loadUrl(url);
                }
                return true;
            }

            // Tries the browser_fallback_url extra first, then the store page for the intent's
            // package. It returns false when neither exists or no app opens the store page.
            public boolean doFallback(WebView view, Intent intent) {
                if (intent == null) {
                    return false;
                }

                // A fallback address is loaded in this WebView instead of the app link.
                String fallbackUrl = intent.getStringExtra(INTENT_FALLBACK_URL);

                if (fallbackUrl != null) {
                    view.loadUrl(fallbackUrl);
                    return true;
                } else {
                    String packageName = intent.getPackage();
                    if (packageName != null) {
                        try {
                            // Opens the store page for the package named in the intent, through
                            // any app that handles that scheme.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(URI_SCHEME_MARKET + packageName)));
                            return true;
                        } catch (ActivityNotFoundException e) {
                            return false;
                        }
                    }
                }
                return false;
            }

        });

        // Settings are applied before the first loadUrl so that load uses them; LOAD_NO_CACHE
        // fetches each page from the network rather than the cache.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        mWebView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
