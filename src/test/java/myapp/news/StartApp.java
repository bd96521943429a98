/*
 * Starts the launcher activity named by the manifest's launch intent and prints its visible view
 * tree. If the images property lists links, it also opens the gallery on them with captions
 * "<i>Picture</i> 1", "<i>Picture</i> 2" and so on. It then waits for the first picture and prints
 * that page and the picture's size.
 */
package myapp.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import myapp.news.adapter.item.ImageItem;
import myapp.news.screen.gallery.ImageGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tinnhanh.vnexpress.mobile.R;

// Not a test: starts the app and prints its screens. mvn -q test -Dtest=StartApp [-Dimages=URL,URL]
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is looked up by name, so whichever activity the manifest marks as launcher is
        // built and brought to resumed.
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print(main.getWindow().getDecorView(), "");

        String images = System.getProperty("images");
        if (images == null) {
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String link : images.split(",")) {
            items.add(new ImageItem(link, "<i>Picture</i> " + (items.size() + 1)));
        }
        main.startActivity(new Intent(main, ImageGalleryActivity.class).putParcelableArrayListExtra("image_items", items).putExtra("img_index", 0));
        // Under Robolectric startActivity only records the Intent; the recorded one is taken back
        // and built here.
        Activity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView picture = gallery.findViewById(R.id.iv_thumb);
        // Polls up to 400 times 25 ms apart, draining the looper so the loaded picture is
        // delivered.
        for (int i = 0; i < 400 && picture.getDrawable() == null; i++, Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        print((View) picture.getParent(), "");
        System.out.println("picture: " + picture.getDrawable().getIntrinsicWidth() + "x" + picture.getDrawable().getIntrinsicHeight());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped with their whole subtree; each level indents two
        // more spaces, ids print by entry name, and TextViews add their text in quotes.
        if (view.getVisibility() == View.VISIBLE) {
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            System.out.println(indent + view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
