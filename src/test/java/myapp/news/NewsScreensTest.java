/*
 * Robolectric tests of the main screen and the image gallery, driven as a user would drive them. A
 * local HTTP server answers every path with the same 40×30 PNG, so gallery pictures load over a
 * real socket. Helpers open the gallery with an Intent carrying image_items and img_index, wait
 * for the picture, and advance the main looper while scrolling both pagers. They also feed
 * synthetic one- or two-finger gestures through the decor view.
 */
package myapp.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import myapp.news.adapter.item.ImageItem;
import myapp.news.manager.ResourceManager;
import myapp.news.screen.gallery.ImageGalleryActivity;
import myapp.news.screen.gallery.ImageGalleryFragment;
import myapp.news.screen.main.NewsMainActivity;
import myapp.news.screen.main.content.MainContentFragment;
import myapp.news.view.TouchImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tinnhanh.vnexpress.mobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "myapp.news") // the app's clock is the looper's
public class NewsScreensTest {

    /**
     * Port 0 lets the system pick a free port; link reads it back from the server address.
     */
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    /**
     * JUnit makes a new instance per test, so every test starts with its own created and resumed
     * main screen.
     */
    private final ActivityController<NewsMainActivity> main = Robolectric.buildActivity(NewsMainActivity.class).setup();
    private ActivityController<ImageGalleryActivity> gallery;
    private ViewPager outer;
    private ViewPager inner;
    private long time;

    public NewsScreensTest() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            png.writeTo(exchange.getResponseBody());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private MainContentFragment content() {
        // Fails if recreating left a second fragment behind.
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().size());
        return (MainContentFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Puts a 7×7 bitmap into Glide's pool, runs the action and drains the looper, then asks for
     * that size and config again; the same object back means the pool was kept, anything else
     * means it was cleared.
     */
    private boolean cacheKeptThrough(Runnable action) {
        Bitmap bitmap = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        Glide.get(main.get()).getBitmapPool().put(bitmap);
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        return Glide.get(main.get()).getBitmapPool().getDirty(7, 7, Bitmap.Config.ARGB_8888) == bitmap;
    }

    private String link(int i) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + i;
    }

    private ImageGalleryActivity open(int index, String... descs) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String desc : descs) {
            items.add(new ImageItem(link(items.size()), desc));
        }
        Intent intent = new Intent().putParcelableArrayListExtra("image_items", items);
        gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent.putExtra("img_index", index)).setup();
        outer = gallery.get().findViewById(R.id.outer_pager);
        // A gallery that finishes during setup, as with no items, has no gallery fragment to ask,
        // so inner stays null.
        inner = gallery.get().isFinishing() ? null : gallery.get().getGalleryFragment().getViewPager();
        return gallery.get();
    }

    // the current page (added first), with its picture
    private View page() throws InterruptedException {
        TouchImageView thumb = gallery.get().findViewById(R.id.iv_thumb);
        // The picture loads off the main thread, so this polls up to 200 times 25 ms apart,
        // draining the looper each round so the result is delivered.
        for (int i = 0; thumb.getDrawable() == null; i++, Thread.sleep(25)) {
            assertTrue(i < 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (View) thumb.getParent();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    // lets time pass; pagers scroll as in frames
    private void idle(long millis) {
        for (long t = 0; t < millis; t += 10) {
            // Nothing draws the views here, so each 10 ms step calls computeScroll by hand;
            // idle(600) is 60 steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            outer.computeScroll();
            inner.computeScroll();
        }
    }

    private void touch(int action, float... xy) {
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < at.length; i++) {
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Each event comes 10 ms after the last, giving velocity tracking a steady clock; pointer
        // ids 0 and 1 serve one or two fingers.
        gallery.get().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, time += 10, action, at.length, new int[] {0, 1}, at, 0, 1, 1, 0, 0, 0, 0));
    }

    // one or two fingers (x, y each) moving straight from 'from' to 'to'
    private void gesture(float[] from, float... to) {
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        // With two fingers a second pointer goes down at the start; with one, a move is sent there
        // instead.
        touch(from.length > 2 ? MotionEvent.ACTION_POINTER_2_DOWN : MotionEvent.ACTION_MOVE, from);
        float[] at = new float[from.length];
        for (int step = 1; step <= 6; step++) {
            for (int i = 0; i < at.length; i++) {
                // Six equal steps: x from 250 to 50 gives 216.7, 183.3, 150, 116.7, 83.3, 50.
                at[i] = from[i] + (to[i] - from[i]) * step / 6;
            }
            touch(MotionEvent.ACTION_MOVE, at);
        }
        touch(from.length > 2 ? MotionEvent.ACTION_POINTER_2_UP : MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
        idle(600);
    }

    @Test
    public void mainScreenShowsOneContentFragmentAndReleasesResourcesOnDestroy() {
        // After recreate there is still exactly one fragment tagged NewsMainFragment, and
        // getInstance returns a new object, so the old one was released.
        assertEquals("NewsMainFragment", content().getTag());
        ResourceManager before = ResourceManager.getInstance();

        main.recreate();

        assertEquals("NewsMainFragment", content().getTag());
        assertNotSame(before, ResourceManager.getInstance());
    }

    @Test
    public void backClosesMainScreenOnlyOnASecondPressWithin2000Ms() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // as a real clock
        // Presses come at 0 ms, then 2500 ms later and 1500 ms after that: the first two show the
        // back-again toast and stay open, since 2500 is past the window, and only the third
        // finishes, with no new toast.
        for (int wait : new int[] {0, 2500, 1500}) {
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            main.get().onBackPressed();
            assertEquals(wait == 1500, main.get().isFinishing());
            assertEquals(wait == 1500 ? null : main.get().getString(R.string.back_again_to_exit), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cacheClearedRecreatesMainScreenAndRefreshReloadsContent() {
        // onCacheCleared empties the pool, and a plain refresh or recreate keeps it; setting
        // clearCache on the new content fragment makes the next refresh empty it.
        assertFalse(cacheKeptThrough(main.get()::onCacheCleared));
        assertTrue(cacheKeptThrough(main.get()::onRefreshRequested));
        assertTrue(cacheKeptThrough(main::recreate));
        content().setClearCache(true);
        assertFalse(cacheKeptThrough(main.get()::onRefreshRequested));
    }

    @Test
    public void galleryOpensOnIndexWithStatusCaptionAndPictureAndKeepsThemOnRecreate() throws Exception {
        ImageGalleryActivity activity = open(1, "a", "<b>Rain</b> &amp; wind ", "c");

        // The outer pager shows the given index, while the inner pager is one ahead because of a
        // page before the items; the status is one-based, so index 1 reads 2/3.
        assertEquals(1, outer.getCurrentItem());
        assertEquals(2, inner.getCurrentItem());
        View page = page();
        assertEquals("2/3", text(page, R.id.tv_status));
        assertEquals("Rain & wind", text(page, R.id.tv_desc));
        assertEquals(View.GONE, page.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(1f, ((TouchImageView) page.findViewById(R.id.iv_thumb)).getCurrentZoom(), 0f);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & 1024); // FLAG_FULLSCREEN
        assertEquals(R.style.NewsAppGallery, activity.getThemeResId());

        activity = gallery.recreate().get();
        // After recreate, the gallery fragment is the one found under the pager's switcher tag for
        // page 1, and no duplicate was added.
        assertSame(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.outer_pager + ":1"),
                activity.getGalleryFragment());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ImageGalleryFragment).count());
        assertEquals("2/3", text(page(), R.id.tv_status));
    }

    @Test
    public void pageButtonsShareAndCloseAndCaptionFadesOnTapOrHidesWhenBlank() throws Exception {
        open(0, "");
        assertEquals(View.GONE, page().findViewById(R.id.tv_desc).getVisibility());
        open(0, (String) null);
        View page = page();
        View desc = page.findViewById(R.id.layout_desc);
        assertEquals(View.GONE, page.findViewById(R.id.tv_desc).getVisibility());

        // A tap on the picture starts a 150 ms caption fade, and the caption is hidden once the
        // looper runs; two clicks on the caption in a row end with it shown at full alpha.
        page.findViewById(R.id.iv_thumb).performClick();
        assertEquals(150, desc.animate().getDuration());
        assertEquals(View.VISIBLE, desc.getVisibility());
        idle(10);
        assertEquals(View.INVISIBLE, desc.getVisibility());
        desc.performClick();
        desc.performClick();
        idle(10);
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertEquals(1f, desc.getAlpha(), 0f);

        page.findViewById(R.id.ib_share).performClick();
        // Share starts a chooser whose wrapped send intent carries the subject [News] and the
        // item's link.
        Intent send = shadowOf(gallery.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("[News]", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(link(0), send.getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.ib_back).performClick();
        assertTrue(gallery.get().isFinishing());
    }

    @Test
    public void galleryClosesOnAnEmptyPageWithoutAnimationAndWithoutItems() throws Exception {
        // Way 0 scrolls the inner pager to its leading empty page; way 1 drags up the outer pager
        // from y 440 to 60, past the two items. Either way the gallery finishes with no exit
        // animation.
        for (int way = 0; way < 2; way++) {
            ImageGalleryActivity activity = open(0, "a", "b");
            if (way == 0) {
                inner.setCurrentItem(0, true);
                idle(1000);
            } else {
                gesture(new float[] {160, 440}, 160, 60);
                assertEquals(2, outer.getCurrentItem());
            }
            assertTrue(activity.isFinishing());
            assertEquals(0, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        }
        // An empty item list, or an Intent with no items at all, also finishes the gallery during
        // setup.
        assertTrue(open(0).isFinishing());
        assertTrue(Robolectric.buildActivity(ImageGalleryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void pinchZoomsNeverBelowOneAndZoomedPictureTakesDragsAndTaps() throws Exception {
        open(0, "a", "b");
        View page = page();
        TouchImageView thumb = page.findViewById(R.id.iv_thumb);
        float[] matrix = new float[9];
        float[] tap = {160, 235};

        // Two fingers 20 px apart spread to 300 px apart, zooming in.
        gesture(new float[] {150, 235, 170, 235}, 10, 235, 310, 235);
        assertTrue(thumb.getCurrentZoom() > 1f);
        thumb.getImageMatrix().getValues(matrix);
        // matrix[2] is the matrix's x translation.
        float x = matrix[2];
        // While zoomed, a leftward drag pans the picture left and a tap leaves the caption shown;
        // neither moves the inner pager off page 1.
        gesture(new float[] {250, 235}, 50, 235);
        gesture(tap, tap);
        thumb.getImageMatrix().getValues(matrix);
        assertTrue(matrix[2] < x);
        assertEquals(1, inner.getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_desc).getVisibility());

        thumb.setZoom(1f);
        thumb.getImageMatrix().getValues(matrix);
        // Back at zoom 1 the pan resets, so the fitted picture has no x offset.
        assertEquals(0f, matrix[2], 0.5f);
        // Fingers 318 px apart pinch in to 175 px, and zoom stays at its floor of 1.
        gesture(new float[] {1, 235, 319, 235}, 72, 235, 247, 235);
        assertEquals(1f, thumb.getCurrentZoom(), 0f);
        // At zoom 1 a tap hides the caption, and the same leftward drag turns the inner pager to
        // the next item without moving the outer one.
        gesture(tap, tap);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.layout_desc).getVisibility());
        gesture(new float[] {250, 235}, 50, 235);
        assertEquals(2, inner.getCurrentItem());
        assertEquals(1, outer.getCurrentItem());
    }
}
