/*
 * Each wrapper is either an item row or an ad row, decided only by whether nativeAd is null, and
 * each constructor leaves the other field null. isContent, isUser and isUserItem all equal isItem,
 * and getData and getContent equal getItem.
 */
package com.mingle.twine.models;

import com.appodeal.ads.NativeAd;
import com.mingle.inbox.model.InboxConversation;

/**
 * One row of a list that mixes the app's items with native ads: it holds either an item or an ad.
 * The item getters go by several names, after the lists that use them.
 */
public class NativeAdWrapper<T> {
    private final T item;
    private final NativeAd nativeAd;

    public NativeAdWrapper(T item) {
        this.item = item;
        this.nativeAd = null;
    }

    public NativeAdWrapper(NativeAd nativeAd) {
        this.item = null;
        this.nativeAd = nativeAd;
    }

    /**
     * A wrapper built with a null NativeAd counts as an item row, with a null item.
     */
    public boolean isItem() {
        return nativeAd == null;
    }

    public boolean isContent() {
        return isItem();
    }

    public boolean isUser() {
        return isItem();
    }

    public boolean isUserItem() {
        return isItem();
    }

    public boolean isNativeAd() {
        return nativeAd != null;
    }

    public T getItem() {
        return item;
    }

    public T getData() {
        return item;
    }

    public T getContent() {
        return item;
    }

    /**
     * For the feed lists, whose items are feed users.
     */
    public FeedUser getUser() {
        // The cast is unchecked: for a wrapper whose T is not FeedUser it throws
        // ClassCastException, and for an ad row it returns null.
        return (FeedUser) item;
    }

    /**
     * For the inbox list, whose items are conversations.
     */
    public InboxConversation getConversation() {
        // Follows the same cast rule as getUser, for InboxConversation.
        return (InboxConversation) item;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public NativeAd getAd() {
        return nativeAd;
    }
}
