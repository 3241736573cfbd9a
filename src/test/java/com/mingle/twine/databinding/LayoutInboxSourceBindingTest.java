/*
 * Inflates layout_inbox_source through DataBindingUtil with a themed inflater and checks the
 * binding it returns. The binding must be the generated Impl class, the root must be tagged with
 * it, and each view field must be the view with the matching id. The included safety-tip layout
 * must be bound as a nested ViewSafetyTipBindingImpl whose root sits directly under the outer
 * root.
 */
package com.mingle.twine.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A data-binding layout inflates through DataBindingUtil into its own binding, the included one too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInboxSourceBindingTest {

    @Test
    public void inboxSourceInflatesIntoItsBindingWithTheIncludedSafetyTip() {
        // The test application is a plain Application, so the app theme is supplied through the
        // wrapper before inflating.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Twine));

        // A null parent with attach false returns the root unattached, which is why the root has
        // no parent of its own below.
        LayoutInboxSourceBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_inbox_source, null, false);

        assertTrue(binding instanceof LayoutInboxSourceBindingImpl);
        View root = binding.getRoot();
        // getBinding on the root returns the very instance inflated, showing the root was tagged
        // with its binding.
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(root.findViewById(R.id.hi_source_text), binding.hiSourceText);
        assertSame(root.findViewById(R.id.like_source_text), binding.likeSourceText);
        assertSame(root.findViewById(R.id.hot_pick_source_text), binding.hotPickSourceText);
        assertSame(root.findViewById(R.id.matched_layout), binding.matchedLayout);
        assertSame(root.findViewById(R.id.partner_media_image), binding.partnerMediaImage);
        assertSame(root.findViewById(R.id.my_avatar_image), binding.myAvatarImage);

        // The include gets its own binding object: its root carries the id source_content, its
        // headerLayout field is that same root view, and contentLayout is a separate view whose id
        // is checked below.
        assertTrue(binding.sourceContent instanceof ViewSafetyTipBindingImpl);
        assertSame(root.findViewById(R.id.source_content), binding.sourceContent.getRoot());
        assertSame(binding.sourceContent.headerLayout, binding.sourceContent.getRoot());
        assertEquals(R.id.content_layout, binding.sourceContent.contentLayout.getId());
        // The included root's direct parent is the outer root, so the include sits exactly one
        // level under it.
        assertSame(root, ((View) binding.sourceContent.getRoot().getParent()));
    }
}
