/*
 * Loads one web page into the fragment's WebView and shows a progress bar for each page load.
 * newInstance puts the address into the arguments, createContentView keeps the view binding, and
 * onViewCreated installs the client and then starts the load.
 */
package com.mingle.twine.fragments.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingle.twine.databinding.FragmentWebviewBinding;
import com.mingle.twine.fragments.BaseFragment;

/**
 * Shows the web page of the "url" argument, with the progress bar while it loads.
 */
public class WebViewFragment extends BaseFragment {

    private FragmentWebviewBinding binding;

    /**
     * Use this to create the fragment: onViewCreated reads the address with requireArguments,
     * which throws when no arguments were set.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before loadUrl so the first page's onPageStarted already shows the bar; with a
        // WebViewClient set, links clicked inside the page load in this WebView too.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden when each page finishes; a link or redirect starts and finishes its own
                // page, so the bar follows each of them.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(requireArguments().getString("url"));
    }
}
