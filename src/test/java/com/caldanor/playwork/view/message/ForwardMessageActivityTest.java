/*
 * Opens the forward-message screen and checks that tapping the contact search area shows the
 * search result list and hides the search tip image.
 */
package com.caldanor.playwork.view.message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.caldanor.playwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The forward-message screen's bound views and its search area. */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageActivityTest {

    @Test
    public void searchAreaSwitchesToSearch() {
        // setup() inflates the layout and binds the views that the test reads as fields.
        ForwardMessageActivity forward = Robolectric.buildActivity(ForwardMessageActivity.class).setup().get();
        forward.findViewById(R.id.contact_search_layout).performClick();
        assertEquals(View.VISIBLE, forward.searchResultRv.getVisibility());
        assertEquals(View.GONE, forward.searchTipIv.getVisibility());
    }
}
