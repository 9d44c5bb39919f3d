package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: choosing a specification on the goods details, then adding it to the cart and buying it now. */
@RunWith(RobolectricTestRunner.class)
public class SpecificationMultiDialogTest {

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
    public void chosenSkuGoesToCartAndToOrder() {
        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class,
                new Intent().putExtra("goodsId", "21")).setup().get();
        StandIn.await("goods details", () -> info.bsGoodsVO != null);
        StandIn.clickText(info.getWindow().getDecorView(), "立即购买");
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(spec instanceof SpecificationMultiDialog && spec.isShowing());

        StandIn.clickText(spec.getWindow().getDecorView(), "加入购物车");   // nothing chosen yet
        assertEquals(info.getString(R.string.pleaseChooseSku), ShadowToast.getTextOfLatestToast());

        StandIn.clickText(spec.getWindow().getDecorView(), "1kg");
        StandIn.clickText(spec.getWindow().getDecorView(), "Bag");
        assertEquals("已选中：1kg", ((TextView) spec.findViewById(R.id.add_cart_goods_name)).getText().toString());
        StandIn.clickText(spec.getWindow().getDecorView(), "+");
        StandIn.clickText(spec.getWindow().getDecorView(), "加入购物车");
        StandIn.await("added to cart", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.clickText(spec.getWindow().getDecorView(), "立即购买");
        Intent order = StandIn.awaitStarted(MakeOrderActivity.class);
        assertEquals("FROM_GOODS", order.getStringExtra("orderType"));
        assertEquals("59.8", order.getStringExtra("orderPrice"));   // 2 x 29.9
        BsOrderVO preview = GetJsonDataUtil.parseBsOrderVOData(Prefer.getInstance().getCartList());
        assertEquals("1kg", preview.getOrderItemVOList().get(0).getSkuValue());
    }
}
