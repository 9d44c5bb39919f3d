/*
 * Walks the shipping-address screens reached through StandIn.fromSettings, starting from one
 * seeded row. A new address is filled by 智能解析 from pasted text, refused on save until a region is
 * picked, then added as a second row. A search narrows the list. An edit re-parses a full address
 * into the region field, and making it default moves the default tag. Deleting the other row
 * through its confirm dialog leaves only the edited one.
 */
package com.elrovia.mb.ui.activity.me.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * J32: the address list, adding one from pasted text with the region picker, searching, editing (the region parsed from
 * pasted text, made the default) and deleting (choosing one: MakeOrderActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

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
    public void addsFromPastedTextEditsAndDeletes() {
        AddressActivity list = StandIn.fromSettings("收货地址", AddressActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        StandIn.await("seed address", () -> rows(recycler) == 1);
        assertEquals("收货人：Test User", name(recycler, 0));

        StandIn.clickText(list.getWindow().getDecorView(), "新增");
        AddNewAddressActivity add = Robolectric.buildActivity(AddNewAddressActivity.class,
                StandIn.awaitStarted(AddNewAddressActivity.class)).setup().get();
        // The field is found by its hint text; this pasted line carries no province, city or
        // district, so the region stays unset and the first save is refused.
        StandIn.field(add.getWindow().getDecorView(), "粘贴整段地址（姓名、联系电话、地址），智能解析").setText("张三 13900000002 科技路1号");
        StandIn.clickText(add.getWindow().getDecorView(), "智能解析");
        EditText consignee = add.findViewById(R.id.edit_consignee);
        StandIn.await("parsed", () -> "张三".equals(consignee.getText().toString()));
        assertEquals("13900000002", ((EditText) add.findViewById(R.id.edit_mobile)).getText().toString());
        assertEquals("科技路1号", ((EditText) add.findViewById(R.id.edit_detail)).getText().toString());

        StandIn.clickText(add.getWindow().getDecorView(), "保存");
        // Asserted without waiting, so the region check runs on the click itself.
        assertEquals("请选择省、市、区县", ShadowToast.getTextOfLatestToast());
        StandIn.click(add.findViewById(R.id.text_address));
        // Confirming the picker without changes keeps its first entries, which the next line shows
        // as 北京市-市辖区-东城区.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市-市辖区-东城区", ((TextView) add.findViewById(R.id.text_address)).getText().toString());
        StandIn.clickText(add.getWindow().getDecorView(), "保存");
        // A successful save finishes the add screen; the list then reloads to two rows without any
        // further action from the test.
        StandIn.await("added", add::isFinishing);
        StandIn.await("list reloaded", () -> rows(recycler) == 2);
        // The list row joins region and detail without separators, while the form's region field
        // uses hyphens.
        assertEquals("北京市市辖区东城区科技路1号", ((TextView) row(recycler, 1).findViewById(R.id.tv_address)).getText().toString());

        EditText search = list.findViewById(R.id.et_search);
        StandIn.search(search, "张三");
        // The search narrows the two rows to the new address alone.
        StandIn.await("found", () -> rows(recycler) == 1 && "收货人：张三".equals(name(recycler, 0)));

        StandIn.clickText(row(recycler, 0), "编辑");
        AddNewAddressActivity edit = Robolectric.buildActivity(AddNewAddressActivity.class,
                StandIn.awaitStarted(AddNewAddressActivity.class)).setup().get();
        TextView region = edit.findViewById(R.id.text_address);
        // The edit form opens with the saved region already filled in.
        assertEquals("北京市-市辖区-东城区", region.getText().toString());
        StandIn.field(edit.getWindow().getDecorView(), "粘贴整段地址（姓名、联系电话、地址），智能解析").setText("李四 13900000002 浙江省杭州市西湖区科技路2号");
        StandIn.clickText(edit.getWindow().getDecorView(), "智能解析");
        // This pasted line starts with province, city and district, which go into the region field
        // and are cut from the detail text.
        StandIn.await("region parsed", () -> "浙江省-杭州市-西湖区".equals(region.getText().toString()));
        assertEquals("科技路2号", ((EditText) edit.findViewById(R.id.edit_detail)).getText().toString());
        StandIn.clickText(edit.getWindow().getDecorView(), "设为默认地址");
        StandIn.clickText(edit.getWindow().getDecorView(), "保存");
        // The edited address stays second in the list, now under its new name.
        StandIn.await("edited", () -> rows(recycler) == 2 && "收货人：李四".equals(name(recycler, 1)));
        assertEquals("浙江省杭州市西湖区科技路2号", ((TextView) row(recycler, 1).findViewById(R.id.tv_address)).getText().toString());
        // Setting the edited address as default shows its tag.
        assertEquals(View.VISIBLE, row(recycler, 1).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, row(recycler, 0).findViewById(R.id.tv_default).getVisibility());   // the old default is not

        StandIn.clickText(row(recycler, 0), "删除");
        // Deletion waits for the confirm dialog; the toast and the removal follow only after 确定.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Counted right after the toast, so the row must be gone by the time the toast shows.
        assertEquals(1, rows(recycler));
        assertEquals("收货人：李四", name(recycler, 0));
    }

    /** The rows on screen once the window is laid out again (as the next frame would). */
    private static int rows(RecyclerView recycler) {
        // Forces a layout pass on the owning activity, since a RecyclerView adds and binds its
        // children during layout; without it the count would lag behind the adapter's data.
        StandIn.laidOut((Activity) recycler.getContext());
        int n = 0;
        // Children without a tv_name view are skipped, so only address rows are counted.
        for (int i = 0; i < recycler.getChildCount(); i++) if (recycler.getChildAt(i).findViewById(R.id.tv_name) != null) n++;
        return n;
    }

    private static View row(RecyclerView recycler, int index) {
        return StandIn.row(recycler, index);
    }

    private static String name(RecyclerView recycler, int index) {
        return ((TextView) row(recycler, index).findViewById(R.id.tv_name)).getText().toString();
    }
}
