/*
 * Drives the app's loyalty and notification screens under Robolectric against the test server held
 * in server, signing in first and then following each screen the app starts through nextStarted.
 * The tests cover the card's figures, redemption and its QR code, refusal of more points than the
 * balance, the inbox's paging, swipe-delete and clear-all, deep links from inbox rows and from a
 * push, and registration of a push token. The helpers wait with runUntil until views have content
 * before they return, so the tests can read the views at once. Server state for member 9001, such
 * as the balance, notifications and devices, is read back through server.area(LoyaltyApi.class) to
 * check what the app sent.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.loyalty.LoyaltyFaq;
import com.ixravel.main.MainActivity;
import com.ixravel.notification.views.NotificationFragment;
import com.ixravel.notification.views.NotificationsFragment;
import com.ixravel.splash.SplashActivity;
import deeplink.DeepLinkState;
import androidx.test.core.app.ApplicationProvider;
import com.ixravel.loyalty.LoyaltyPointsHistory;
import com.ixravel.loyalty.LoyaltyQrActivity;
import com.ixravel.loyalty.RedeemLoyaltyDialog;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.LoyaltyApi;

/** The loyalty programme as a signed-in customer sees it: card, points, redemption and the QR. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest extends AppRun {

    /** The home screen of the stand-in's loyalty member, signed in before this start of the app. */
    private static MainActivity signedInHome() {
        // The first start gives signIn a screen to start from; starting home again after sign-in
        // finishes gives a home screen built with the member signed in.
        startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        return startHome();
    }

    /** Opens the loyalty screen from the drawer once its card shows. */
    private static LoyaltyActivity openLoyalty() {
        MainActivity main = signedInHome();
        openFromDrawer(main, R.id.drawer_loyalty);
        // Builds the loyalty screen from the intent that the drawer click made main start, so the
        // screen gets the same extras the app sent.
        LoyaltyActivity loyalty = Robolectric.buildActivity(LoyaltyActivity.class, nextStarted(main)).setup().get();
        TextView points = loyalty.findViewById(R.id.points);
        // The points view fills only once the loyalty data has arrived, so any text in it means
        // the card is loaded.
        runUntil(() -> points.getText().length() > 0);
        return loyalty;
    }

    @Test
    public void theLoyaltyHomeShowsBalanceTierAndProgress() {
        LoyaltyActivity loyalty = openLoyalty();
        assertEquals("750", ((TextView) loyalty.findViewById(R.id.points)).getText().toString());
        // An amount of 75 for 750 points is one tenth of the balance.
        assertEquals("75", ((TextView) loyalty.findViewById(R.id.amount)).getText().toString());
        TextView tier = loyalty.findViewById(R.id.tv_tier);
        runUntil(() -> tier.getText().length() > 0);
        assertEquals("SILVER", tier.getText().toString());
        TextView progress = loyalty.findViewById(R.id.progress_label);
        runUntil(() -> progress.getText().toString().contains("Gold"));

        loyalty.findViewById(R.id.btnLearnMore).performClick();
        LoyaltyFaq faq = Robolectric.buildActivity(LoyaltyFaq.class, nextStarted(loyalty)).setup().get();
        assertEquals("SILVER", ((TextView) faq.findViewById(R.id.tv_tier)).getText().toString());
        assertEquals("900 of 1500", ((TextView) faq.findViewById(R.id.progress_label)).getText().toString());

        loyalty.findViewById(R.id.btnHistory).performClick();
        LoyaltyPointsHistory history = Robolectric.buildActivity(LoyaltyPointsHistory.class, nextStarted(loyalty)).setup().get();
        // The history list only binds rows when it is laid out, so each poll lays out the window
        // before it counts the point texts, until three rows exist.
        runUntil(() -> {
            layout(history.getWindow().getDecorView());
            return texts(history.getWindow().getDecorView(), R.id.tvPoints).size() == 3;
        });
        // assertEquals on lists also checks the order of the rows.
        assertEquals(Arrays.asList("150 pts redeemed", "Collected 500 pts", "Collected 400 pts"),
                texts(history.getWindow().getDecorView(), R.id.tvPoints));
    }

    @Test
    public void redeemingPointsShowsTheInStoreQrWithItsCode() {
        LoyaltyActivity loyalty = openLoyalty();
        RedeemLoyaltyDialog redeem = openRedeem(loyalty);
        ((EditText) redeem.getView().findViewById(R.id.pointsInSar)).setText("200");
        View apply = redeem.getView().findViewById(R.id.btn_apply);
        runUntil(apply::isEnabled);
        // the QR screen opens once the redemption's answer is back: leave no earlier start for nextStarted to find
        shadowOf(loyalty).clearNextStartedActivities();
        apply.performClick();

        LoyaltyQrActivity qr = Robolectric.buildActivity(LoyaltyQrActivity.class, nextStarted(loyalty)).setup().get();
        ImageView image = qr.findViewById(R.id.iv_qr_code);
        // The QR image is drawn off the main thread, so this waits in real time rather than on the
        // looper's clock alone.
        awaitDrawn(() -> image.getDrawable() instanceof BitmapDrawable);
        TextView code = qr.findViewById(R.id.tv_promo_code);
        assertEquals(String.valueOf(qr.code), code.getText().toString());
        assertEquals(6, code.getText().length());
        // The decoded QR content must hold the shown code as a JSON reward_code field, which
        // proves the image and the label agree.
        assertTrue(scan(((BitmapDrawable) image.getDrawable()).getBitmap()).contains("\"reward_code\":\"" + qr.code + "\""));
        // The redemption of 200 points leaves 750 - 200 = 550 on the server.
        assertEquals(550, server.area(LoyaltyApi.class).balance("9001"));
        TextView countdown = qr.findViewById(R.id.tv_expiry_time);
        // Waits for the expiry countdown to show a time in its fourteenth minute, such as 14:59.
        runUntil(() -> countdown.getText().toString().startsWith("14:"));

        int first = qr.code;
        qr.findViewById(R.id.btn_regenerate).performClick();
        // Regenerating redeems another 200 points: 550 - 200 = 350.
        runUntil(() -> server.area(LoyaltyApi.class).balance("9001") == 350);
        // The new code must differ from the first one and the label must already show it.
        awaitDrawn(() -> qr.code != first && code.getText().toString().equals(String.valueOf(qr.code)));
    }

    @Test
    public void aNewCodeRefusedForTheBalanceClosesTheLoadingDialog() {
        LoyaltyActivity loyalty = openLoyalty();
        RedeemLoyaltyDialog redeem = openRedeem(loyalty);
        ((EditText) redeem.getView().findViewById(R.id.pointsInSar)).setText("400");
        View apply = redeem.getView().findViewById(R.id.btn_apply);
        runUntil(apply::isEnabled);
        shadowOf(loyalty).clearNextStartedActivities();
        apply.performClick();
        LoyaltyQrActivity qr = Robolectric.buildActivity(LoyaltyQrActivity.class, nextStarted(loyalty)).setup().get();
        // Remembers how many requests were made before the click, so that only the requests caused
        // by regenerate are searched.
        int asked = server.requests().size();
        qr.findViewById(R.id.btn_regenerate).performClick();
        // The loading dialog is the latest dialog right after the click, before any answer has
        // come back.
        Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The redemption request has to be sent after the click, so the refusal comes from the
        // server and not from the app.
        runUntil(() -> server.requests().subList(asked, server.requests().size()).contains("POST /customers/9001/loyalty/pos-redemptions"));
        runUntil(() -> !loading.isShowing());
        // 750 - 400 = 350 remain, too few for a second 400, so the refused request leaves the
        // balance unchanged.
        assertEquals(350, server.area(LoyaltyApi.class).balance("9001"));
    }

    @Test
    public void moreThanTheBalanceIsRefused() {
        RedeemLoyaltyDialog redeem = openRedeem(openLoyalty());
        ((EditText) redeem.getView().findViewById(R.id.pointsInSar)).setText("751");
        TextView error = redeem.getView().findViewById(R.id.tvErrorPointsInSar);
        runUntil(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertEquals("You don't have enough points", error.getText().toString());
        assertFalse(redeem.getView().findViewById(R.id.btn_apply).isEnabled());
    }

    /**
     * Waits up to about half a minute of real time for what the QR screen draws off the main thread
     * (a busy machine may need more than runUntil's budget), running the main looper without moving
     * its clock.
     */
    private static void awaitDrawn(java.util.function.BooleanSupplier drawn) {
        // 1500 rounds with a 20 ms sleep each make about 30 seconds; idle() runs the tasks that
        // are due without moving the clock.
        for (int i = 0; i < 1500 && !drawn.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller, and the loop keeps polling.
                Thread.currentThread().interrupt();
            }
        }
        // The final check goes through runUntil, so the same condition decides whether the test
        // passes.
        runUntil(drawn);
    }

    /** Presses redeem in store and returns the redeem dialog once it shows. */
    private static RedeemLoyaltyDialog openRedeem(LoyaltyActivity loyalty) {
        View button = loyalty.findViewById(R.id.btnRedeem);
        runUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // The tag is the class's toString form; the dialog's view must exist too, because callers
        // look up fields in it at once.
        runUntil(() -> loyalty.getSupportFragmentManager().findFragmentByTag(RedeemLoyaltyDialog.class.toString()) != null
                && loyalty.getSupportFragmentManager().findFragmentByTag(RedeemLoyaltyDialog.class.toString()).getView() != null);
        return (RedeemLoyaltyDialog) loyalty.getSupportFragmentManager().findFragmentByTag(RedeemLoyaltyDialog.class.toString());
    }

    @Test
    public void theInboxPagesInDeletesASwipedRowAndClearsAll() {
        // Together with the notifications the member already has, nine more make twelve: the first
        // page shows ten and scrolling loads the last two.
        for (int i = 1; i <= 9; i++) {
            server.area(LoyaltyApi.class).notify("9001", "Offer " + i, "Save " + i, "home", "");
        }
        MainActivity main = openInbox();
        View root = main.getWindow().getDecorView();
        assertEquals(10, texts(root, R.id.tvNotifTitle).size());
        RecyclerView list = main.findViewById(R.id.rvNotif);
        // Jumps to the tenth row and keeps scrolling down so the list asks for the next page.
        list.scrollToPosition(9);
        runUntil(() -> {
            layout(root);
            list.scrollBy(0, 4000);
            return list.getAdapter().getItemCount() == 12;
        });

        NotificationsFragment inbox = (NotificationsFragment) current(main);
        // Waits until the next page has finished loading, so the later scroll is not undone by
        // rows being added.
        runUntil(() -> !inbox.loadingMore);
        list.scrollToPosition(0);
        // Confirms that the top child is adapter position 0, so first is the newest row and not a
        // recycled one further down.
        runUntil(() -> !inbox.loadingMore && list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        View first = list.getChildAt(0);
        float y = first.getTop() + first.getHeight() / 2f;
        // A drag from near the right edge to x = 10 at the row's middle height swipes the row
        // left.
        touch(list, MotionEvent.ACTION_DOWN, first.getWidth() - 10, y);
        touch(list, MotionEvent.ACTION_MOVE, first.getWidth() - 40, y);
        touch(list, MotionEvent.ACTION_MOVE, 10, y);
        touch(list, MotionEvent.ACTION_UP, 10, y);
        // A foreground that has moved left shows that the swipe opened the delete area underneath
        // it.
        runUntil(() -> first.findViewById(R.id.foregroundRow).getTranslationX() < 0);
        View delete = first.findViewById(R.id.clDelete);
        // Taps the centre of the delete area, which sits at the row's right edge.
        touch(list, MotionEvent.ACTION_DOWN, first.getWidth() - delete.getWidth() / 2f, y);
        touch(list, MotionEvent.ACTION_UP, first.getWidth() - delete.getWidth() / 2f, y);
        // Deleting one row leaves 12 - 1 = 11 notifications on the server.
        runUntil(() -> server.area(LoyaltyApi.class).notifications("9001").size() == 11);
        assertEquals("Offer 8", server.area(LoyaltyApi.class).notifications("9001").get(0).getAsJsonObject("notif-data").get("title").getAsString());

        // Back asks for confirmation before all notifications are cleared; yes empties the server
        // list and shows the empty layout.
        main.findViewById(R.id.back).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes).performClick();
        runUntil(() -> server.area(LoyaltyApi.class).notifications("9001").isEmpty());
        runUntil(() -> main.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNotificationsDeepLinkOpensItsTargetAndMarksItRead() {
        MainActivity main = openInbox();
        RecyclerView list = main.findViewById(R.id.rvNotif);
        View row = list.getChildAt(0);
        assertEquals("New on the menu", ((TextView) row.findViewById(R.id.tvNotifTitle)).getText().toString());
        tapRow(list, row);
        // The top row's deep link leads to the menu destination.
        runUntil(() -> main.navController.getCurrentDestination().getId() == R.id.nav_menu);
        // Opening the row marks it read on the server.
        runUntil(() -> server.area(LoyaltyApi.class).notifications("9001").get(0).get("is-read").getAsBoolean());
    }

    /** Taps the middle of the inbox row, as a finger does. */
    private static void tapRow(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, y);
        touch(list, MotionEvent.ACTION_UP, row.getWidth() / 2f, y);
    }

    /** Opens the loyalty member's notifications inbox with the toolbar's bell once its rows show. */
    private static MainActivity openInbox() {
        MainActivity main = signedInHome();
        View bell = main.binding.mainToolbar.notif;
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();
        View root = main.getWindow().getDecorView();
        // Each poll lays out the window so that the list binds rows before the titles are read.
        runUntil(() -> {
            layout(root);
            return !texts(root, R.id.tvNotifTitle).isEmpty();
        });
        return main;
    }

    @Test
    public void aNotificationWithoutALinkOpensOnItsOwnPage() {
        // A notification with null for both link fields.
        server.area(LoyaltyApi.class).notify("9001", "Welcome", "Thanks for joining", null, null);
        MainActivity main = openInbox();
        RecyclerView list = main.findViewById(R.id.rvNotif);
        View row = list.getChildAt(0);
        assertEquals("Welcome", ((TextView) row.findViewById(R.id.tvNotifTitle)).getText().toString());
        tapRow(list, row);
        // The app opens the notification's own page, and the page's view must exist before its
        // message can be read.
        runUntil(() -> current(main) instanceof NotificationFragment && current(main).getView() != null);
        TextView message = current(main).requireView().findViewById(R.id.tvNotifMessage);
        runUntil(() -> message.getText().toString().equals("Thanks for joining"));
    }

    /** Hands the list one touch event at (x, y) in its own coordinates, as a finger would. */
    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now; the last argument is the meta state, with
        // no keys held.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        // Returns the event to the pool once the list has handled it.
        event.recycle();
        // Moves the main looper 400 ms ahead so that swipe animations and gesture timers finish
        // before the next event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void aNewPushTokenIsRegisteredAndAPushOpensTheAppAtItsDeepLink() {
        // Signs in without a second start of home, because the push service is the object under
        // test.
        startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        FirebaseService push = Robolectric.setupService(FirebaseService.class);
        push.onNewToken("push-token-1");
        // The new token is registered on the server for member 9001.
        runUntil(() -> !server.area(LoyaltyApi.class).devices().isEmpty());
        JsonObject device = server.area(LoyaltyApi.class).devices().get(0);
        assertEquals("push-token-1", device.get("token").getAsString());
        assertEquals("9001", device.get("member-id").getAsString());

        // Mimics tapping a push: the splash screen gets a deep-link extra, and home must open the
        // menu with category 402 from "promo/categories-402".
        Intent tapped = new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class)
                .putExtra("deep-link", "promo/categories-402");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
        runUntil(() -> main.navController.getCurrentDestination().getId() == R.id.nav_menu);
        assertEquals("402", main.navController.getCurrentBackStackEntry().getArguments().getString("menu_category_id"));

        // The title and body keys fill the message's notification part; the deep link rides along
        // as data.
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Fresh salads");
        message.putString("gcm.n.body", "See what is new today.");
        message.putString("deep-link", "promo/items-12");
        push.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = push.getSystemService(NotificationManager.class);
        // Takes the first notification posted; opening it must start the splash screen.
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Fresh salads", shadowOf(shown).getContentTitle().toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // From "promo/items-12", the part between "promo/" and the dash, "items", is what remains
        // in sDeepLink.
        assertEquals("items", DeepLinkState.sDeepLink);
    }

    /** What a scanner reads from the QR image. */
    private static String scan(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the ARGB pixels row by row, with the width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // ZXing turns the pixels into luminance and a binary image, then decodes the QR code;
            // if the image cannot be read, an AssertionError fails the test with a clear message.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            throw new AssertionError("the QR image does not scan", e);
        }
    }
}
