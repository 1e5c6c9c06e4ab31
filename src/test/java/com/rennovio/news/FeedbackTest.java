/*
 * Builds the feedback screen, checks its four tag labels and selects the third tag, checking that
 * the view reports position 2. It then fills the content and phone fields and posts. Success is
 * judged by a toast polled through Host.waitFor, after which the screen must be finishing.
 */
package com.rennovio.news;

import android.util.StateSet;
import android.widget.GridView;

import com.rennovio.news.ui.other.activity.FeedbackActivity;
import com.rennovio.news.view.OptionalTagsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;

/** Job 18: a tag is chosen and the feedback text is sent with command 19. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void feedback() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        OptionalTagsView tags = a.findViewById(R.id.feedback_tagsview);
        assertEquals(Arrays.asList("程序BUG", "功能建议", "行情相关", "其他"), Host.texts(tags));
        // The view is the child at index 2, and position 2 is the third label, so the view and the
        // position refer to the same tag.
        tags.performItemClick(tags.getChildAt(2), 2, 0);
        assertEquals(2, tags.getPosition());
        // a pressed tag looks pressed alone
        tags.getChildAt(1).setPressed(true);
        assertFalse(StateSet.stateSetMatches(new int[]{android.R.attr.state_pressed},
                tags.getChildAt(3).getBackground().getState()));

        type(a, R.id.fb_content_et, "行情更新慢");
        type(a, R.id.fb_phone_et, "13800000009");
        click(a, R.id.fb_post_btn);
        // The post is a round trip to the stub server, so the toast is polled instead of being
        // read at once.
        assertTrue(Host.waitFor(() -> toast("提交成功")));
        assertTrue(a.isFinishing());
    }
}
