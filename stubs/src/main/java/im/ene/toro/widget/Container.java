/*
 * Stands in for Toro's Container (im.ene.toro.widget, not served here): a RecyclerView that plays the one ToroPlayer
 * item that wants to play (the lowest player order wins), pauses the others, and releases items that leave.
 */
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.ToroPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class Container extends RecyclerView {
    private final Set<ToroPlayer> initialized = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Runnable dispatchPlayers = this::dispatchPlayers;

    public Container(@NonNull Context context) {
        super(context);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        removeCallbacks(dispatchPlayers);
        post(dispatchPlayers);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            dispatchPlayers();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        // A released player keeps no saved position in this stub, whereas Toro's Container caches
        // each item's playback info and resumes from it when the item returns.
        if (holder instanceof ToroPlayer && initialized.remove(holder)) {
            ((ToroPlayer) holder).pause();
            ((ToroPlayer) holder).release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(dispatchPlayers);
        for (ToroPlayer player : initialized) {
            player.release();
        }
        initialized.clear();
        super.onDetachedFromWindow();
    }

    /**
     * The choice rule is fixed here, whereas Toro's Container lets a PlayerSelector be set to
     * choose which players play.
     */
    private void dispatchPlayers() {
        List<ToroPlayer> players = new ArrayList<>();
        ToroPlayer chosen = null;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof ToroPlayer) {
                ToroPlayer player = (ToroPlayer) holder;
                players.add(player);
                if (player.wantsToPlay() && (chosen == null || player.getPlayerOrder() < chosen.getPlayerOrder())) {
                    chosen = player;
                }
            }
        }
        for (ToroPlayer player : players) {
            if (player != chosen && player.isPlaying()) {
                player.pause();
            }
        }
        if (chosen != null) {
            if (initialized.add(chosen)) {
                chosen.initialize(this, chosen.getCurrentPlaybackInfo());
            }
            if (!chosen.isPlaying()) {
                chosen.play();
            }
        }
    }
}
