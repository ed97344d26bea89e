/*
 * Robolectric tests of the coin game screen against a backend started fresh for each test. Each
 * test signs in as one fixed player, optionally posts a starting board to the backend, builds
 * CoinMainActivity and waits with Host.settle for its requests and animations. It then clicks slot
 * views and asserts on each CoinView's bean. The backend is stopped after every test.
 */
package com.example.auxiliarytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.auxiliarytools.login.LoginActivity;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.webview.WebViewActivity;
import com.example.auxiliarytools.yingbi.CoinMainActivity;
import com.example.auxiliarytools.yingbi.view.CoinView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CoinGameTest {
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        // Must run before signIn: Host.backend clears the app's static user state and points the
        // app at the new server's URL, which signIn's call then uses.
        backend = Host.backend();
        Host.signIn("coin-player");
    }

    @After
    public void close() {
        backend.stop();
    }

    /**
     * A null board posts nothing, so the activity loads whatever the backend already holds; the
     * persistence check in the first test relies on this.
     */
    private ActivityController<CoinMainActivity> open(String board) throws Exception {
        // The board is posted before the activity is built so that its first load already sees it.
        if (board != null) Host.call("api/game/coin/post", "{\"ways\":1,\"coins\":" + board + "}");
        ActivityController<CoinMainActivity> controller = Robolectric.buildActivity(CoinMainActivity.class).setup();
        // 1500 ms covers the board request, which the interceptor delays by 150 ms, and the
        // main-looper work that follows it.
        Host.settle(1500);
        return controller;
    }

    private static CoinView slot(CoinMainActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void tenEqualCoinsMergeAndTheBoardIsKept() throws Exception {
        // Two slots of five 1-coins each; moving slot 1 onto slot 2 is expected to turn the ten 1s
        // into [2, 2] and leave slot 1 with a null list.
        ActivityController<CoinMainActivity> controller = open(
                "[{\"slot_no\":1,\"coins\":[1,1,1,1,1]},{\"slot_no\":2,\"coins\":[1,1,1,1,1]}]");
        CoinMainActivity activity = controller.get();
        slot(activity, R.id.coin_1).performClick();
        slot(activity, R.id.coin_2).performClick();
        // Longer than the other waits because the flight and the merge both animate.
        Host.settle(2500);
        assertEquals(Arrays.asList(2, 2), slot(activity, R.id.coin_2).getCoinBean().getNumber());
        assertEquals(null, slot(activity, R.id.coin_1).getCoinBean().getNumber());

        // Pausing and stopping the activity, then opening a new one with no seeded board, checks
        // that the merged [2, 2] is read back rather than lost.
        controller.pause().stop();
        Host.settle(500);
        CoinMainActivity reopened = open(null).get();
        assertEquals(Arrays.asList(2, 2), slot(reopened, R.id.coin_2).getCoinBean().getNumber());
    }

    @Test
    public void coinsDoNotMoveOntoAnotherLevel() throws Exception {
        // Slot 1 holds 1s and slot 2 holds a 2. The move must be refused, with both stacks
        // unchanged and slot 1 still selected.
        CoinMainActivity activity = open("[{\"slot_no\":1,\"coins\":[1,1]},{\"slot_no\":2,\"coins\":[2]}]").get();
        slot(activity, R.id.coin_1).performClick();
        slot(activity, R.id.coin_2).performClick();
        Host.settle(1500);
        assertEquals(Arrays.asList(1, 1), slot(activity, R.id.coin_1).getCoinBean().getNumber());
        assertEquals(Arrays.asList(2), slot(activity, R.id.coin_2).getCoinBean().getNumber());
        assertTrue(slot(activity, R.id.coin_1).getCoinBean().isSelect());
    }

    @Test
    public void aSecondMoveWaitsForTheFirstFlightToLand() throws Exception {
        // All four clicks happen before any animation runs. The first move, [1,1] onto [1], gives
        // [1,1,1]. The third click selects slot 3, but the fourth click must not move it, so slot
        // 3 keeps [2,2] and stays selected.
        CoinMainActivity activity = open("[{\"slot_no\":1,\"coins\":[1,1]},{\"slot_no\":2,\"coins\":[1]},"
                + "{\"slot_no\":3,\"coins\":[2,2]},{\"slot_no\":4,\"coins\":[2]}]").get();
        slot(activity, R.id.coin_1).performClick();
        slot(activity, R.id.coin_2).performClick();
        slot(activity, R.id.coin_3).performClick();
        slot(activity, R.id.coin_4).performClick();
        Host.settle(2500);
        assertEquals(Arrays.asList(1, 1, 1), slot(activity, R.id.coin_2).getCoinBean().getNumber());
        assertEquals(Arrays.asList(2, 2), slot(activity, R.id.coin_3).getCoinBean().getNumber());
        assertTrue(slot(activity, R.id.coin_3).getCoinBean().isSelect());
    }

    @Test
    public void dealtCoinsFillTheEmptyPlaceFirst() throws Exception {
        // The fifth coin is 0. After a deal, the test expects the first five places to be all 1s
        // and no 0 left anywhere in the list.
        CoinMainActivity activity = open("[{\"slot_no\":1,\"coins\":[1,1,1,1,0]}]").get();
        activity.findViewById(R.id.iv_fapai).performClick();
        Host.settle(1500);
        java.util.List<Integer> coins = slot(activity, R.id.coin_1).getCoinBean().getNumber();
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), coins.subList(0, 5));
        assertFalse(coins.contains(0));
    }

    @Test
    public void removingAfterAMoveEmptiedASlot() throws Exception {
        // Slot 2 starts empty; the move from slot 1 fills it, and the remove button is expected to
        // clear it back to an empty list, not null as in the first test, while slot 3 keeps [2].
        CoinMainActivity activity = open("[{\"slot_no\":1,\"coins\":[1,1]},{\"slot_no\":3,\"coins\":[2]}]").get();
        slot(activity, R.id.coin_1).performClick();
        slot(activity, R.id.coin_2).performClick();
        Host.settle(1500);
        activity.findViewById(R.id.ll_remove_coin).performClick();
        Host.settle(1500);
        assertEquals(Arrays.asList(), slot(activity, R.id.coin_2).getCoinBean().getNumber());
        assertEquals(Arrays.asList(2), slot(activity, R.id.coin_3).getCoinBean().getNumber());
    }

    @Test
    public void aFadeOnAMismatchedTargetStillEndsItsShake() throws Exception {
        CoinMainActivity activity = open("[{\"slot_no\":1,\"coins\":[1,1]},{\"slot_no\":2,\"coins\":[2]}]").get();
        slot(activity, R.id.coin_1).performClick();
        slot(activity, R.id.coin_2).performClick();
        // The fade animation is started by hand on the mismatched target; its combined flag must
        // still end false once the animation has run.
        slot(activity, R.id.coin_2).startCombinedNumberAnim(false);
        Host.settle(1500);
        assertFalse(slot(activity, R.id.coin_2).getCoinBean().isCombined());
    }

    @Test
    public void settingsOpenAgreementsAndLogOut() throws Exception {
        // Real-name data is registered at the backend before the activity opens, as IdiomTest's
        // open(true) does.
        Host.call("api/user/verify", "{\"name\":\"张三\",\"id_no\":\"11010119900307001X\"}");
        CoinMainActivity activity = open(null).get();
        activity.findViewById(R.id.iv_setting).performClick();
        // The settings dialog's views are looked up through the decor view rather than the
        // activity's content.
        activity.getWindow().getDecorView().findViewById(R.id.tv_private_agreenment).performClick();
        Intent page = Host.nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(Constant.isLogin());
        // Gives the first dialog time to close before settings is opened again.
        Host.settle(1000);

        activity.findViewById(R.id.iv_setting).performClick();
        activity.getWindow().getDecorView().findViewById(R.id.tv_exit_login).performClick();
        Host.settle(300);
        // Logging out must start LoginActivity, clear the login flag and leave the token as an
        // empty string, not null.
        assertEquals(LoginActivity.class.getName(), Host.nextStarted(activity).getComponent().getClassName());
        assertFalse(Constant.isLogin());
        assertEquals("", Constant.getToken());
    }
}
