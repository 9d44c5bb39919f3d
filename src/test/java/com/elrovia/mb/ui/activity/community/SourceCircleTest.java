package com.elrovia.mb.ui.activity.community;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.dialog.ShareSourceDialog;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53: the material search finds materials by their text, with their counts, and offers them for sharing. */
@RunWith(RobolectricTestRunner.class)
public class SourceCircleTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void searchFindsMaterialAndOpensShare() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SearchSourceActivity search = Robolectric.buildActivity(SearchSourceActivity.class).setup().get();
        TextView et = search.findViewById(R.id.et_search);
        et.setText("peanuts");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycler);
        StandIn.await("search", () -> found.getAdapter().getItemCount() > 0 && found.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, found.getAdapter().getItemCount());
        TextView share = found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment);
        assertEquals("0", share.getText().toString());
        assertTrue(StandIn.shows(found, "#Peanuts 500g#"));
        StandIn.click(share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSourceDialog);
    }
}
