/*
 * Stands in for the PlaceHolderView fork's SwipePlaceHolderView (not served here): a deck of cards. Each card is a
 * resolver, bound by its nested generated SwipeViewBinder (an i_2) or else by its annotations (@Layout, @View,
 * @Resolve, @SwipeHead, @SwipeIn, @SwipeOut). The first few cards are shown stacked; the top one is swiped by a drag
 * (right: in, left: out) or by a call, and the last one swiped can be put back. The obfuscated names are those the
 * callers use; what each does is read from its callers.
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.swipe.SwipeHead;
import com.mindorks.placeholderview.annotations.swipe.SwipeIn;
import com.mindorks.placeholderview.annotations.swipe.SwipeOut;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SwipePlaceHolderView extends FrameLayout {
    private static final int STATE_CANCEL = 0;
    private static final int STATE_IN = 1;
    private static final int STATE_OUT = 2;

    private final List<Card> cards = new ArrayList<>();
    private final Builder builder = new Builder();
    private final int touchSlop;
    private SwipeDecor decor = new SwipeDecor();
    private int displayViewCount = 3;
    private boolean undoEnabled;
    private float widthSwipeDistFactor = 3f;
    private boolean locked;
    private BaseResolver restoreResolverOnUndo;
    private ItemRemovedListener itemRemovedListener;
    private Object shownHead;
    private float downX;
    private float downY;
    private int dragState;

    public SwipePlaceHolderView(Context context) {
        this(context, null);
    }

    public SwipePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Builder getBuilder() {
        return builder;
    }

    /**
     * The cards still in the deck, top first.
     */
    public List<Object> getAllResolvers() {
        List<Object> resolvers = new ArrayList<>();
        for (Card card : cards) {
            resolvers.add(card.resolver);
        }
        return resolvers;
    }

    public BaseResolver getRestoreResolverOnUndo() {
        return restoreResolverOnUndo;
    }

    public void setRestoreResolverOnUndo(BaseResolver resolver) {
        restoreResolverOnUndo = resolver;
    }

    /**
     * Adds a card at the bottom of the deck.
     */
    public void g(Object resolver) {
        cards.add(new Card(resolver));
        layoutCards();
    }

    /**
     * Sets the listener told how many cards are left after each swipe.
     */
    public void e(ItemRemovedListener listener) {
        itemRemovedListener = listener;
    }

    /**
     * Swipes the top card in (true) or out (false).
     */
    public void n(boolean isSwipeIn) {
        swipe(isSwipeIn, false);
    }

    /**
     * Swipes the top card in (true) or out (false).
     */
    public void k(boolean isSwipeIn) {
        swipe(isSwipeIn, false);
    }

    /**
     * Puts a half-dragged top card back in its place.
     */
    public void k() {
        putBack();
    }

    /**
     * Forgets the card kept for undo.
     */
    public void l() {
        restoreResolverOnUndo = null;
    }

    /**
     * Locks the cards: drags no longer swipe them.
     */
    public void m() {
        locked = true;
    }

    /**
     * Unlocks the cards.
     */
    public void o() {
        locked = false;
    }

    /**
     * Unlocks the cards as the deck is set up.
     */
    public void p() {
        locked = false;
    }

    /**
     * Puts a half-dragged top card back as the deck is set up.
     */
    public void s() {
        putBack();
    }

    /**
     * Undoes the last swipe: the card kept for undo comes back on top.
     */
    public void y() {
        if (restoreResolverOnUndo == null) {
            return;
        }
        Card card = new Card(restoreResolverOnUndo);
        restoreResolverOnUndo = null;
        cards.add(0, card);
        attach(card, true);
        layoutCards();
    }

    /**
     * Empties the deck, the card kept for undo with it.
     */
    @Override
    public void removeAllViews() {
        for (Card card : cards) {
            if (card.frame != null) {
                card.binder.unbind();
            }
        }
        cards.clear();
        restoreResolverOnUndo = null;
        shownHead = null;
        super.removeAllViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked || cards.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            dragState = STATE_CANCEL;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getRawX() - downX);
            return dx > touchSlop && dx > Math.abs(event.getRawY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || cards.isEmpty() || cards.get(0).frame == null) {
            return false;
        }
        Card head = cards.get(0);
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragState = STATE_CANCEL;
                return true;
            case MotionEvent.ACTION_MOVE:
                head.frame.setTranslationX(dx);
                head.frame.setTranslationY(event.getRawY() - downY);
                head.frame.setRotation(decor.rotationDegrees * dx / Math.max(getWidth(), 1));
                int state = dx > swipeDistance() ? STATE_IN : dx < -swipeDistance() ? STATE_OUT : STATE_CANCEL;
                if (state != dragState) {
                    dragState = state;
                    showDragState(head, state);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > swipeDistance()) {
                    swipe(dx > 0, true);
                } else {
                    putBack();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                putBack();
                return true;
            default:
                return false;
        }
    }

    private float swipeDistance() {
        return getWidth() / widthSwipeDistFactor;
    }

    @SuppressWarnings("unchecked")
    private void swipe(boolean isSwipeIn, boolean manual) {
        if (cards.isEmpty()) {
            return;
        }
        Card card = cards.remove(0);
        shownHead = null;
        restoreResolverOnUndo = undoEnabled && card.resolver instanceof BaseResolver
                ? (BaseResolver) card.resolver : null;
        if (isSwipeIn) {
            card.binder.bindSwipeIn(card.resolver, manual);
        } else {
            card.binder.bindSwipeOut(card.resolver, manual);
        }
        View frame = card.frame;
        if (frame != null) {
            float toX = (isSwipeIn ? 1.5f : -1.5f) * Math.max(getWidth(), frame.getWidth());
            frame.animate().translationX(toX).setDuration(decor.animationDuration).withEndAction(() -> {
                removeView(frame);
                card.binder.unbind();
            }).start();
        }
        layoutCards();
        if (itemRemovedListener != null) {
            itemRemovedListener.onItemRemoved(cards.size());
        }
    }

    private void putBack() {
        if (cards.isEmpty() || cards.get(0).frame == null) {
            return;
        }
        Card head = cards.get(0);
        dragState = STATE_CANCEL;
        showDragState(head, STATE_CANCEL);
        head.frame.animate().translationX(0).translationY(0).rotation(0).setDuration(decor.animationDuration).start();
    }

    private void showDragState(Card card, int state) {
        if (card.inMessage != null) {
            card.inMessage.setVisibility(state == STATE_IN ? VISIBLE : GONE);
        }
        if (card.outMessage != null) {
            card.outMessage.setVisibility(state == STATE_OUT ? VISIBLE : GONE);
        }
        if (state == STATE_IN) {
            card.binder.bindSwipeInState();
        } else if (state == STATE_OUT) {
            card.binder.bindSwipeOutState();
        } else {
            card.binder.bindSwipeCancelState();
        }
    }

    /**
     * Shows the first cards (the top one drawn last), hides the others, and tells a new top card it is shown.
     */
    @SuppressWarnings("unchecked")
    private void layoutCards() {
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (i < displayViewCount) {
                if (card.frame == null) {
                    attach(card, false);
                }
                float scale = (float) Math.pow(decor.relativeScale, i);
                card.frame.setTranslationY(i * decor.paddingTop);
                card.frame.setScaleX(scale);
                card.frame.setScaleY(scale);
            } else if (card.frame != null) {
                removeView(card.frame);
                card.binder.unbind();
                card.frame = null;
            }
        }
        if (!cards.isEmpty() && cards.get(0).resolver != shownHead) {
            shownHead = cards.get(0).resolver;
            cards.get(0).binder.bindSwipeHead(shownHead);
        }
    }

    @SuppressWarnings("unchecked")
    private void attach(Card card, boolean onTop) {
        b frame = new b(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(card.binder.layoutId, frame, true);
        if (!decor.noMessageLayouts.contains(card.binder.layoutId)) {
            card.inMessage = inflateMessage(inflater, decor.swipeInMessageLayout, frame);
            card.outMessage = inflateMessage(inflater, decor.swipeOutMessageLayout, frame);
        }
        LayoutParams params = new LayoutParams(decor.viewWidth > 0 ? decor.viewWidth : LayoutParams.MATCH_PARENT,
                decor.viewHeight > 0 ? decor.viewHeight : LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = decor.marginTop;
        addView(frame, onTop ? -1 : 0, params);
        card.frame = frame;
        card.binder.bindViews(card.resolver, frame);
        card.binder.bindSwipeView(frame);
        card.binder.resolveView(card.resolver);
    }

    private static View inflateMessage(LayoutInflater inflater, int layoutId, b frame) {
        if (layoutId == 0) {
            return null;
        }
        View message = inflater.inflate(layoutId, frame, false);
        message.setVisibility(GONE);
        frame.addView(message);
        return message;
    }

    @SuppressWarnings("rawtypes")
    private static i_2 binderFor(Object resolver) {
        try {
            Class<?> binderClass = Class.forName(resolver.getClass().getName() + "$SwipeViewBinder", true,
                    resolver.getClass().getClassLoader());
            if (i_2.class.isAssignableFrom(binderClass)) {
                return (i_2) binderClass.getConstructor(resolver.getClass()).newInstance(resolver);
            }
        } catch (ClassNotFoundException e) {
            // not a generated binder's card: its annotations bind it
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new AnnotationBinder(resolver);
    }

    /**
     * Told how many cards are left after each swipe.
     */
    public interface ItemRemovedListener {
        void onItemRemoved(int count);
    }

    /**
     * Sets up the deck; each setter keeps the obfuscated name the callers use.
     */
    public final class Builder {
        /** How many cards are shown stacked. */
        public Builder a(int displayViewCount) {
            SwipePlaceHolderView.this.displayViewCount = displayViewCount;
            layoutCards();
            return this;
        }

        /** Whether the last card swiped is kept for undo. */
        public Builder c(boolean undoEnabled) {
            SwipePlaceHolderView.this.undoEnabled = undoEnabled;
            return this;
        }

        /** A drag swipes the card once it passes the deck's width divided by this. */
        public Builder e(float widthSwipeDistFactor) {
            SwipePlaceHolderView.this.widthSwipeDistFactor = widthSwipeDistFactor;
            return this;
        }

        /** The same for an upward or downward drag; cards are only swiped sideways here, so it is not used. */
        public Builder b(float heightSwipeDistFactor) {
            return this;
        }

        public Builder d(SwipeDecor swipeDecor) {
            decor = swipeDecor;
            for (Card card : cards) {
                if (card.frame != null) {
                    LayoutParams params = (LayoutParams) card.frame.getLayoutParams();
                    params.width = decor.viewWidth > 0 ? decor.viewWidth : LayoutParams.MATCH_PARENT;
                    params.height = decor.viewHeight > 0 ? decor.viewHeight : LayoutParams.MATCH_PARENT;
                    params.topMargin = decor.marginTop;
                    card.frame.setLayoutParams(params);
                }
            }
            layoutCards();
            return this;
        }
    }

    /**
     * The frame a card's layout is inflated into.
     */
    public static class b extends FrameLayout {
        public b(Context context) {
            super(context);
        }
    }

    /**
     * The swipe option type that swipe binders are typed with.
     */
    public static class c_2 {
    }

    private static final class Card {
        final Object resolver;
        @SuppressWarnings("rawtypes")
        final i_2 binder;
        b frame;
        View inMessage;
        View outMessage;

        Card(Object resolver) {
            this.resolver = resolver;
            this.binder = binderFor(resolver);
        }
    }

    /**
     * Binds a card that has no generated binder through its annotations.
     */
    private static final class AnnotationBinder extends i_2<Object, b, c_2, e_2> {
        AnnotationBinder(Object resolver) {
            super(resolver, layoutOf(resolver), false);
        }

        private static int layoutOf(Object resolver) {
            Layout layout = resolver.getClass().getAnnotation(Layout.class);
            if (layout == null) {
                throw new IllegalArgumentException(resolver.getClass().getName() + " has no @Layout");
            }
            return layout.value();
        }

        @Override
        public void bindViews(Object resolver, b view) {
            for (Class<?> type = resolver.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    com.mindorks.placeholderview.annotations.View bind =
                            field.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                    if (bind != null) {
                        try {
                            field.setAccessible(true);
                            field.set(resolver, view.findViewById(bind.value()));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }

        @Override
        public void resolveView(Object resolver) {
            call(resolver, Resolve.class);
        }

        @Override
        public void bindSwipeHead(Object resolver) {
            call(resolver, SwipeHead.class);
        }

        @Override
        public void bindSwipeIn(Object resolver, boolean isSwipeIn) {
            call(resolver, SwipeIn.class, isSwipeIn);
        }

        @Override
        public void bindSwipeOut(Object resolver, boolean isSwipeOut) {
            call(resolver, SwipeOut.class, isSwipeOut);
        }

        private static void call(Object resolver, Class<? extends Annotation> annotation, Object... args) {
            for (Class<?> type = resolver.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(annotation)) {
                        try {
                            method.setAccessible(true);
                            method.invoke(resolver, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause() instanceof RuntimeException
                                    ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }

        @Override
        public void bindViewPosition(Object resolver, int position) {
        }

        @Override
        public void bindClick(Object resolver, b view) {
        }

        @Override
        public void bindLongClick(Object resolver, b view) {
        }

        @Override
        public void bindSwipeView(b view) {
        }

        @Override
        public void bindSwipeInState() {
        }

        @Override
        public void bindSwipeOutState() {
        }

        @Override
        public void bindSwipeCancelState() {
        }

        @Override
        public void unbind() {
        }

        @Override
        public void recycleView() {
        }
    }
}
