package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.cart.CartActivity;
import com.elrovia.mb.ui.activity.home.SearchActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J13: choosing a specification on the goods details, then adding it to the cart (a new one: the shop's) and buying it now, at a member's price; low stock (NoStockDialog); every goods offers a sku to buy. */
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

    /** The goods' details, reached as a user does: the main screen's home page, then the goods. */
    private static GoodsInfoActivity goods() {
        return StandIn.homeGoods(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void chosenSkuGoesToCartAndToOrder() {
        StandIn.login("13800000005");   // Zhou Min, a member (F): the skus at their price, not the agents'
        GoodsInfoActivity info = goods();
        StandIn.clickText(info.getWindow().getDecorView(), "立即购买");
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(spec instanceof SpecificationMultiDialog && spec.isShowing());

        StandIn.clickText(spec.getWindow().getDecorView(), "加入购物车");   // nothing chosen yet
        assertEquals(info.getString(R.string.pleaseChooseSku), ShadowToast.getTextOfLatestToast());

        StandIn.clickText(spec.getWindow().getDecorView(), "1kg");
        StandIn.clickText(spec.getWindow().getDecorView(), "Bag");
        assertEquals("已选中：1kg", ((TextView) spec.findViewById(R.id.add_cart_goods_name)).getText().toString());
        assertEquals("¥36.9", ((TextView) spec.findViewById(R.id.add_cart_goods_price)).getText().toString());
        StandIn.clickText(spec.getWindow().getDecorView(), "+");
        StandIn.clickText(spec.getWindow().getDecorView(), "加入购物车");
        StandIn.await("added to cart", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.clickText(StandIn.laidOut(info), "购物车");   // the member's new cart is the shop's, with its activity
        View cart = StandIn.opened(CartActivity.class).getWindow().getDecorView();
        StandIn.await("cart line", () -> StandIn.shows(cart, "Peanuts 500g"));
        assertTrue(StandIn.shows(cart, "Test shop") && StandIn.shows(cart, "满100减10"));

        StandIn.clickText(spec.getWindow().getDecorView(), "立即购买");
        Intent order = StandIn.awaitStarted(MakeOrderActivity.class);
        assertEquals("FROM_GOODS", order.getStringExtra("orderType"));
        assertEquals("73.8", order.getStringExtra("orderPrice"));   // 2 x 36.9
        BsOrderVO preview = GetJsonDataUtil.parseBsOrderVOData(Prefer.getInstance().getCartList());
        assertEquals("1kg", preview.getOrderItemVOList().get(0).getSkuValue());
    }

    /** More than the sku's stock (50): the notice, a service charge, and the service order shows it as 服务费. */
    @Test
    public void lowStockTakesAServiceCharge() {
        GoodsInfoActivity info = goods();
        StandIn.click(info.findViewById(R.id.tv_submit));
        Dialog spec = ShadowDialog.getLatestDialog();
        StandIn.clickText(spec.getWindow().getDecorView(), "1kg");
        StandIn.clickText(spec.getWindow().getDecorView(), "Bag");
        ((EditText) spec.findViewById(R.id.number_et)).setText("60");
        StandIn.click(spec.findViewById(R.id.tv_to_buy));
        StandIn.await("low stock notice", () -> ShadowDialog.getLatestDialog() instanceof NoStockDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.shows(notice.getWindow().getDecorView(), "Peanuts 500g(1kg)库存仅剩50件，缺货部分由抢单代发，可填写服务费后继续下单"));
        ((EditText) notice.findViewById(R.id.et_service_charge)).setText("5");
        StandIn.clickText(notice.getWindow().getDecorView(), "继续下单");

        Intent toOrder = StandIn.awaitStarted(MakeOrderActivity.class);
        assertEquals("5", toOrder.getStringExtra("serviceCharge"));
        MakeOrderActivity order = Robolectric.buildActivity(MakeOrderActivity.class, toOrder).setup().get();
        View root = order.getWindow().getDecorView();
        StandIn.await("order footer", () -> StandIn.shows(root, "服务费"));
        assertEquals("¥ 5", ((TextView) root.findViewById(R.id.tv_freight_money)).getText().toString());
        assertEquals("¥ 1789.0", ((TextView) root.findViewById(R.id.tv_end_money)).getText().toString());   // 60 x 29.9 + 5 - 10 (新人券)

        StandIn.click(info.findViewById(R.id.tv_submit));   // back on the goods, the 60 go to the cart, where they cannot be chosen
        StandIn.clickText(spec.getWindow().getDecorView(), "加入购物车");
        StandIn.await("added to cart", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.clickText(StandIn.laidOut(info), "购物车");
        View cart = StandIn.opened(CartActivity.class).getWindow().getDecorView();
        StandIn.await("the 2 bags of 500g alone chosen", () -> "立即下单(2)".equals(((TextView) cart.findViewById(R.id.tv_go_to_pay)).getText().toString()));
        assertEquals("¥ 31.8", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        View low = StandIn.row(cart.findViewById(R.id.recy), 1);
        assertFalse("the 1kg line offers its check", low.findViewById(R.id.checkbox).isShown());
        StandIn.click(low.findViewById(R.id.ll_checkbox));   // its grey mark in the check's place tells why
        assertEquals("当前商品库存不足", ShadowToast.getTextOfLatestToast());
    }

    /** The picks made before the choice mode is switched are dropped, so 立即购买 asks for a new choice. */
    @Test
    public void switchingTheModeDropsThePicks() {
        GoodsInfoActivity info = goods();
        StandIn.click(info.findViewById(R.id.tv_submit));
        Dialog spec = ShadowDialog.getLatestDialog();
        StandIn.clickText(spec.getWindow().getDecorView(), "1kg");
        StandIn.clickText(spec.getWindow().getDecorView(), "Bag");
        StandIn.click(spec.findViewById(R.id.switch_model));
        StandIn.click(spec.findViewById(R.id.tv_to_buy));
        assertEquals(info.getString(R.string.pleaseChooseSku), ShadowToast.getTextOfLatestToast());
    }

    /** The towel and the almonds, found by the home page's search, are chosen and bought as the peanuts are. */
    @Test
    public void eachGoodsHasASkuToBuy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[][] goods = {{"towel", "Towel", "White", "70x140cm", "8.9"}, {"almond", "Almonds 250g", "250g", "Box", "25.9"}};
        for (String[] g : goods) {
            ViewPager tabs = main.findViewById(R.id.vp);
            StandIn.clickText(((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView(), "搜索商品");
            SearchActivity search = StandIn.opened(SearchActivity.class);
            StandIn.search(StandIn.field(search.getWindow().getDecorView(), "搜索商品"), g[0]);
            StandIn.await(g[1], () -> StandIn.shows(StandIn.laidOut(search), g[1]));
            StandIn.clickText(StandIn.laidOut(search), g[1]);
            GoodsInfoActivity info = StandIn.opened(GoodsInfoActivity.class);
            StandIn.await("its details", () -> info.bsGoodsVO != null);
            StandIn.clickText(info.getWindow().getDecorView(), "立即购买");
            View spec = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            for (String word : new String[]{g[2], g[3], "立即购买"}) StandIn.clickText(spec, word);
            assertEquals(g[1], g[4], StandIn.awaitStarted(MakeOrderActivity.class).getStringExtra("orderPrice"));
        }
    }
}
